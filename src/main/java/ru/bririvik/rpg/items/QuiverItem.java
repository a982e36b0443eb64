/*
 * A quiver item that keeps its size. When used where world.field_72995_K is false, it opens the
 * GUI of the QuiverType that matches that size.
 */
package ru.bririvik.rpg.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import ru.bririvik.rpg.Main;
import ru.bririvik.rpg.QuiverType;

public class QuiverItem extends Item{
	
	/**
	 * The key passed to QuiverType.getQuiverBySize, fixed once in the constructor.
	 */
	private final int size;

	public QuiverItem(int itemId, int size, String name, String textureName) {
		super(itemId);
		this.size = size;
		this.func_77625_d(1);
		this.func_77655_b(name);
		this.func_111206_d(textureName);
		this.func_77637_a(Main.creativeRpg);
	}
	
	@Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        if (world.field_72995_K)
        {
            return super.func_77659_a(stack, world, player);
        }
        else
        {
        	QuiverType type = QuiverType.getQuiverBySize(size);
        	// A size with no matching type opens nothing, and both branches still return the
        	// superclass result.
        	if(type != null)
        		player.openGui(Main.INSTANCE, type.getId(), world, 0, 0, 0);
            return super.func_77659_a(stack, world, player);
        }
    }

}
