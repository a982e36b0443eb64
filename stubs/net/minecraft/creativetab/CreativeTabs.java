// Stand-in for Minecraft 1.6.4's CreativeTabs, not the real game.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public class CreativeTabs {
    public static final CreativeTabs field_78037_j = new CreativeTabs("combat") {
        @Override
        public Item func_78016_d() { return Item.bow; }
    };

    private final String tabLabel;

    public CreativeTabs(String label) { this.tabLabel = label; }

    public String getTabLabel() { return tabLabel; }

    /** The item shown on the tab. */
    public Item func_78016_d() { return null; }
}
