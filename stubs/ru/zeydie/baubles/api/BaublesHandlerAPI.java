// Stand-in for the baubles mod's BaublesHandlerAPI, not the real baubles mod: one baubles inventory a player.
package ru.zeydie.baubles.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;

import ru.zeydie.baubles.commons.guis.baubles.inventory.BaublesInventory;

public class BaublesHandlerAPI {
    private static final Map<EntityPlayer, BaublesInventory> inventories = new WeakHashMap<EntityPlayer, BaublesInventory>();

    public static BaublesInventory _getBaublesInventory(EntityPlayer player) {
        BaublesInventory inventory = inventories.get(player);
        if (inventory == null) inventories.put(player, inventory = new BaublesInventory());
        return inventory;
    }
}
