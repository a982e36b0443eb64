// Stand-in for Minecraft 1.6.4's Container, not the real game.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75151_b = new ArrayList();

    protected Slot func_75146_a(Slot slot) {
        slot.slotNumber = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return (Slot) field_75151_b.get(index); }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = getSlot(index);
        return slot != null ? slot.func_75211_c() : null;
    }

    /**
     * Does nothing in this stub; the game drops any stack the player carries on the cursor when a
     * container closes.
     */
    public void func_75134_a(EntityPlayer player) {}

    /** Moves the stack into slots start to end - 1 (backwards when reverse): onto equal stacks first, then into the first empty slot. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77985_e()) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = getSlot(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.func_75211_c();
                if (in == null || in.field_77993_c != stack.field_77993_c
                        || stack.func_77981_g() && stack.func_77960_j() != in.func_77960_j()
                        || !ItemStack.func_77970_a(stack, in)) continue;
                int room = Math.min(in.func_77976_d(), slot.func_75219_a()) - in.field_77994_a;
                if (room <= 0) continue;
                int count = Math.min(room, stack.field_77994_a);
                in.field_77994_a += count;
                stack.field_77994_a -= count;
                slot.func_75218_e();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
            Slot slot = getSlot(reverse ? end - 1 - n : start + n);
            if (slot.func_75211_c() != null) continue;
            slot.func_75215_d(stack.func_77946_l());
            stack.field_77994_a = 0;
            moved = true;
        }
        return moved;
    }
}
