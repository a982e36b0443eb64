// Stand-in for Minecraft 1.6.4's ItemBow, not the real game: only the item; the mod drives the shot.
package net.minecraft.item;

/**
 * Right-click does nothing here; the game starts drawing the bow.
 */
public class ItemBow extends Item {
    public ItemBow(int par1) {
        super(par1);
        this.maxStackSize = 1;
        this.func_77656_e(384);
    }
}
