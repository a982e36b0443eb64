// Stand-in for Minecraft 1.6.4's InventoryPlayer, not the real game: 36 main slots (0-8 the hotbar) and 4 armour.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public EntityPlayer player;

    public InventoryPlayer(EntityPlayer player) { this.player = player; }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    private int slotOf(int id) {
        for (int i = 0; i < field_70462_a.length; i++) {
            if (field_70462_a[i] != null && field_70462_a[i].field_77993_c == id) return i;
        }
        return -1;
    }

    public boolean func_70450_e(int id) { return slotOf(id) >= 0; }

    /** Takes one item of that id from the first slot holding it. */
    public boolean func_70435_d(int id) {
        int slot = slotOf(id);
        if (slot < 0) return false;
        if (--field_70462_a[slot].field_77994_a <= 0) field_70462_a[slot] = null;
        return true;
    }

    /** Puts the stack onto equal stacks, then into empty slots; what fits leaves the stack. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a == 0) return false;
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            ItemStack in = field_70462_a[i];
            if (in != null && in.field_77993_c == stack.field_77993_c && in.func_77960_j() == stack.func_77960_j()
                    && in.func_77985_e() && ItemStack.func_77970_a(in, stack)) {
                int moved = Math.min(stack.field_77994_a, Math.min(in.func_77976_d(), func_70297_j_()) - in.field_77994_a);
                if (moved > 0) {
                    in.field_77994_a += moved;
                    stack.field_77994_a -= moved;
                }
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77946_l();
                stack.field_77994_a = 0;
            }
        }
        // Success here needs the whole stack stored; the game also answers true when only part
        // fits and lets a creative player take the whole stack.
        return stack.field_77994_a == 0;
    }

    public int func_70302_i_() { return field_70462_a.length + field_70460_b.length; }

    public ItemStack func_70301_a(int i) {
        return i < field_70462_a.length ? field_70462_a[i] : field_70460_b[i - field_70462_a.length];
    }

    public void func_70299_a(int i, ItemStack stack) {
        if (i < field_70462_a.length) field_70462_a[i] = stack;
        else field_70460_b[i - field_70462_a.length] = stack;
    }

    public ItemStack func_70298_a(int i, int count) {
        ItemStack stack = func_70301_a(i);
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            func_70299_a(i, null);
            return stack;
        }
        return stack.func_77979_a(count);
    }

    public ItemStack func_70304_b(int i) {
        ItemStack stack = func_70301_a(i);
        func_70299_a(i, null);
        return stack;
    }

    public String func_70303_b() { return "container.inventory"; }

    public boolean func_94042_c() { return false; }

    public int func_70297_j_() { return 64; }

    public void func_70296_d() {}

    /**
     * The asking player is ignored here; the game also requires that player within 8 blocks of the
     * owner.
     */
    public boolean func_70300_a(EntityPlayer entityPlayer) { return !player.field_70128_L; }

    public void func_70295_k_() {}

    public void func_70305_f() {}

    public boolean func_94041_b(int i, ItemStack stack) { return true; }
}
