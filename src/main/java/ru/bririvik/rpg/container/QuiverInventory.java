/*
 * Holds a fixed number of stacks for one quiver, sized by its QuiverType, and fills them at
 * construction from the "Items" NBT list of the given item stack. Container code edits the array
 * through the IInventory methods. On close, func_70305_f writes the whole array back as a fresh
 * "Items" list.
 */
package ru.bririvik.rpg.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import ru.bririvik.rpg.QuiverType;

public class QuiverInventory implements IInventory
{
	/**
	 * QuiverContainer clears this once the held item stops matching, so func_70305_f falls back to
	 * the construction stack instead of whatever is now held.
	 */
	public boolean saveToHeldItem;
	private final String name;
	private final EntityPlayer player;
	private final ItemStack itemstack;
	private final int size;
	private ItemStack[] inventory;

	public QuiverInventory(QuiverType type, ItemStack itemStack, EntityPlayer player)
	{
		this.saveToHeldItem = true;
		this.inventory = new ItemStack[type.getSize()];
		this.name = type.getName();
		this.player = player;
		this.itemstack = itemStack;
		this.size = type.getSize();
		loadFromNBT();
	}

	private void loadFromNBT()
	{

		if (this.itemstack == null || !this.itemstack.func_77942_o())
			return;
		NBTTagList tagList = (this.itemstack.func_77978_p()).func_74761_m("Items");
		if (tagList == null)
			return;
		for (int i = 0; i < tagList.func_74745_c(); i++)
		{
			NBTTagCompound tagCompound = (NBTTagCompound) tagList.func_74743_b(i);
			// The slot byte is masked back to 0 to 255, and entries at or beyond the array length
			// are dropped.
			int j = tagCompound.func_74771_c("Slot") & 0xFF;
			if (j >= 0 && j < this.inventory.length)
				this.inventory[j] = ItemStack.func_77949_a(tagCompound);
		}
	}

	public int func_70302_i_()
	{
		return this.inventory.length;
	}

	public ItemStack func_70301_a(int i)
	{
		return this.inventory[i];
	}

	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		// Accepts only the Item.field_77704_l item, for every slot index.
		return itemstack.func_77973_b() == Item.field_77704_l;
	}

	public ItemStack func_70298_a(int i, int j)
	{
		ItemStack itemstack = func_70301_a(i);
		// When the stack holds more than j, j items are split off and returned; otherwise the
		// whole stack is removed and returned.
		if (itemstack != null)
			if (itemstack.field_77994_a > j)
			{
				itemstack = itemstack.func_77979_a(j);
				func_70296_d();
			}
			else
			{
				func_70299_a(i, null);
			}
		return itemstack;
	}

	public ItemStack func_70304_b(int i)
	{
		ItemStack itemstack = func_70301_a(i);
		func_70299_a(i, null);
		return itemstack;
	}

	public void func_70299_a(int i, ItemStack itemstack)
	{
		this.inventory[i] = itemstack;
		// The stored stack is clamped to the 64 limit.
		if (itemstack != null && itemstack.field_77994_a > func_70297_j_())
			itemstack.field_77994_a = func_70297_j_();
		func_70296_d();
	}

	public String func_70303_b()
	{
		return this.name;
	}

	public boolean func_94042_c()
	{
		return this.name.length() > 0;
	}

	public int func_70297_j_()
	{
		return 64;
	}

	public void func_70296_d()
	{
		// Replaces stacks whose count reached 0 with null, so empty stacks do not stay in the
		// array.
		for (int i = 0; i < func_70302_i_(); i++)
		{
			if (func_70301_a(i) != null && (func_70301_a(i)).field_77994_a == 0)
				this.inventory[i] = null;
		}
	}

	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		return true;
	}

	public void func_70295_k_()
	{}

	public void func_70305_f()
	{
		NBTTagCompound tagCompound;
		// Saves into the currently held item while saveToHeldItem holds, else (or with nothing held) into
		// the stack given at construction; with neither, nothing is saved.
		ItemStack target = (this.player != null && this.saveToHeldItem) ? this.player.func_71045_bC() : null;
		if (target == null)
			target = this.itemstack;
		if (target == null)
			return;
		if (target.func_77942_o())
		{
			tagCompound = target.func_77978_p();
		}
		else
		{
			tagCompound = new NBTTagCompound();
			target.func_77982_d(tagCompound);
		}
		// Rebuilding the list from scratch drops emptied slots, while other keys in the existing
		// tag compound are kept. An index like 200 is written as byte -56 and read back as 200
		// through the 0xFF mask.
		NBTTagList tagList = new NBTTagList();
		for (int i = 0; i < this.inventory.length; i++)
		{
			if (this.inventory[i] != null)
			{
				NBTTagCompound data = new NBTTagCompound();
				data.func_74774_a("Slot", (byte) i);
				this.inventory[i].func_77955_b(data);
				tagList.func_74742_a(data);
			}
		}
		tagCompound.func_74782_a("Items", tagList);
	}

}
