// Stand-in for Minecraft 1.6.4's NBTBase, not the real game.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract NBTBase copy();
}
