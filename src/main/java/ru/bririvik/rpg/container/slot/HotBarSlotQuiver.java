/*
 * Container slot tied to one inventory index that keeps players from moving stacks into or out of
 * it.
 */
package ru.bririvik.rpg.container.slot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class HotBarSlotQuiver extends Slot{

	public HotBarSlotQuiver(IInventory iInventory, int index, int xPosition, int yPosition) {
		super(iInventory, index, xPosition, yPosition);
	}

	@Override
	public boolean func_82869_a(EntityPlayer player)//canTakeStack
    {
        return false;
    }

	/**
	 * Returns false for every stack, quivers included, so nothing can be placed here.
	 */
	@Override
	public boolean func_75214_a(ItemStack stack)//isItemValid
    {
        return false;
    }
}
