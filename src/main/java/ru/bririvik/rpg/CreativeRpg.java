/*
 * Creative tab whose icon is ItemHandler.ITEM's quiver icon item, falling back to
 * Item.field_77704_l when the handler or its icon is null.
 */
package ru.bririvik.rpg;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import ru.bririvik.rpg.items.ItemHandler;

public class CreativeRpg extends CreativeTabs {

    public CreativeRpg(String label) {
        super(label);
    }

    @Override
    public Item func_78016_d() {
        ItemHandler it = ItemHandler.ITEM;
        if(it != null && it.getIconQuiver() != null) {
            return it.getIconQuiver();
        }
        // фоллбэк, на всяк случай
        return Item.field_77704_l;
    }
}
