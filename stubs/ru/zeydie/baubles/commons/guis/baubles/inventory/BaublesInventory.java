// Stand-in for the baubles mod's BaublesInventory, not the real baubles mod.
package ru.zeydie.baubles.commons.guis.baubles.inventory;

import net.minecraft.item.ItemStack;

import ru.zeydie.baubles.api.BaubleType;

public class BaublesInventory {
    private final ItemStack[] itemStacks = new ItemStack[BaubleType.values().length];

    public ItemStack[] getItemStacks() { return itemStacks; }
}
