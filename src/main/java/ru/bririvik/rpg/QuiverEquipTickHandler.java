/*
 * Runs at the end of each player tick on the server and mirrors whether the baubles quiver slot
 * holds a quiver item into data watcher slot 19. CustomShotBow registers that slot on each player,
 * and RenderQuiver reads it to decide whether to draw the quiver model.
 */
package ru.bririvik.rpg;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import ru.bririvik.rpg.items.ItemHandler;
import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;
import ru.zeydie.baubles.commons.guis.baubles.inventory.BaublesInventory;

public class QuiverEquipTickHandler implements ITickHandler
{

    @Override
    public void tickStart(EnumSet<TickType> type, Object... data) {}

    @Override
    public void tickEnd(EnumSet<TickType> type, Object... data) {
        // Player ticks pass the player as the first data element; any other payload is ignored.
        if (data.length==0 || !(data[0] instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer)data[0];

        if (player.field_70170_p.field_72995_K) return;

        // Sync the "quiver equipped" datawatcher byte with the baubles quiver slot.
        boolean hasQuiver = false;
        // A missing or failing baubles API leaves hasQuiver false, so the byte falls to 0.
        try
        {
            final BaublesInventory baubles = BaublesHandlerAPI._getBaublesInventory(player);
            final ItemStack baubleStack = baubles != null ? baubles.getItemStacks()[BaubleType.QUIVER.getSlot()] : null;
            // Unlike isUsableQuiver in CustomShotBow, durability is not checked, so a worn-out
            // quiver still counts as equipped.
            hasQuiver = baubleStack != null && ItemHandler.ITEM.isQuiver(baubleStack);
        }
        catch (Throwable ignored) {}

        final byte equipped = (byte) (hasQuiver ? 1 : 0);
        // Writes only when the stored byte differs from the computed one.
        if (player.func_70096_w().func_75683_a(19) != equipped) {
            player.func_70096_w().func_75692_b(19, equipped);
        }
    }

    @Override
    public EnumSet<TickType> ticks() {
        return EnumSet.of(TickType.PLAYER);
    }

    @Override
    public String getLabel() {
        return "quiver_equip";
    }
}
