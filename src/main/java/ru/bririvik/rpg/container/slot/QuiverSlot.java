package ru.bririvik.rpg.container.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Slot of a quiver inventory: takes only what the inventory accepts for that index.
 */
public class QuiverSlot extends Slot{

	private final IInventory quiverInventory;
	private final int index;

	public QuiverSlot(IInventory iInventory, int index, int xPosition, int yPosition) {
		super(iInventory, index, xPosition, yPosition);
		this.quiverInventory = iInventory;
		this.index = index;
	}

	/**
	 * Defers to the inventory's own check for this index, so this slot accepts exactly what
	 * func_94041_b allows and nothing more.
	 */
	@Override
	public boolean func_75214_a(ItemStack stack)//isItemValid
    {
        return quiverInventory.func_94041_b(index, stack);
    }
}
