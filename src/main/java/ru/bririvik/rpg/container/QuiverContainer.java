/*
 * Builds the slot list for a quiver screen: 27 main-inventory slots, 9 hotbar slots, then the
 * QuiverInventory's slots laid out per QuiverType from container index 36 on. At construction it
 * keeps a copy of the held stack, which func_75145_c checks against the held item. Shift-click
 * transfer moves only the Item.field_77704_l item between player and quiver slots, and closing
 * hands off to the inventory's func_70305_f to write the contents into item NBT.
 */
package ru.bririvik.rpg.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import ru.bririvik.rpg.QuiverType;
import ru.bririvik.rpg.container.slot.HotBarSlotQuiver;
import ru.bririvik.rpg.container.slot.QuiverSlot;

public class QuiverContainer extends Container
{

	private final EntityPlayer player;
	private final QuiverType type;
	private final QuiverInventory inventory;
	/**
	 * Snapshot of the held stack taken at open, with the same item, damage and tag compound, which
	 * areItemStacksEqual uses to tell whether the player still holds this quiver.
	 */
	private final ItemStack originalItem;
	private int size;

	public QuiverContainer(QuiverType type, EntityPlayer player, QuiverInventory quiverinventory, int textureWidth, int textureHeight, ItemStack item)
	{
		this.inventory = quiverinventory;
		if (item != null)
		{
			ItemStack is = new ItemStack(item.func_77973_b());
			is.func_77964_b(item.func_77960_j());
			is.func_77982_d(item.field_77990_d);
			this.originalItem = is;
		}
		else
			this.originalItem = null;
		this.type = type;
		this.player = player;
		addSlots(textureWidth, textureHeight);
	}

	private void addSlots(int textureWidth, int textureHeight)
	{
		// Container slot j + i*9 maps to player inventory index j + i*9 + 9, so these rows skip
		// hotbar indices 0 to 8; e.g. i=1, j=2 gives inventory index 20 drawn at x 44, y 101.
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, 8 + j * 18, 83 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++)
		{
			// Only the selected hotbar index whose stack matches originalItem gets a
			// HotBarSlotQuiver; every other hotbar index gets a plain Slot.
			if (player.field_71071_by.field_70461_c == i && areItemStacksEqual(player.field_71071_by.func_70301_a(i), originalItem))
			{
				func_75146_a(new HotBarSlotQuiver(player.field_71071_by, i, 8 + i * 18, 141));
			}
			else
			{
				func_75146_a(new Slot(player.field_71071_by, i, 8 + i * 18, 141));
			}
		}

		if (type == QuiverType.QUIVER3)
		{
			size = type.getSize();

			// Single-row layouts center n slots by starting at 8 + 9*(9 - n): three slots start at
			// 62, five at 44, seven at 26 and nine at 8.
			int startX = 62;

			for (int i = 0; i < type.getSize(); i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX + 18 * i, 34));

			}
		}

		if (type == QuiverType.QUIVER5)
		{
			size = type.getSize();

			int startX = 44;

			for (int i = 0; i < type.getSize(); i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX + 18 * i, 34));
			}
		}

		if (type == QuiverType.QUIVER7)
		{
			size = type.getSize();

			int startX = 26;

			for (int i = 0; i < type.getSize(); i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX + 18 * i, 34));
			}
		}

		if (type == QuiverType.QUIVER9)
		{
			size = type.getSize();

			int startX = 8;

			for (int i = 0; i < type.getSize(); i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX + 18 * i, 34));
			}
		}

		// Quiver indices 0 to 8 fill a full row at y 16, and the rest continue from index 9 on a
		// centered row at y 34.
		if (type == QuiverType.QUIVER12)
		{
			size = type.getSize();

			int startX1 = 8;

			for (int i = 0; i < 9; i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX1 + 18 * i, 16));
			}

			int startX2 = 62;
			for (int j = 0; j < 3; j++)
			{
				func_75146_a(new QuiverSlot(inventory, j + 9, startX2 + 18 * j, 34));
			}
		}

		if (type == QuiverType.QUIVER16)
		{
			size = type.getSize();
			int startX1 = 8;
			for (int i = 0; i < 9; i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX1 + 18 * i, 16));
			}
			int startX2 = 26;
			for (int j = 0; j < 7; j++)
			{
				func_75146_a(new QuiverSlot(inventory, j + 9, startX2 + 18 * j, 34));
			}
		}

		// Three centered rows of seven at y 16, 34 and 52 hold quiver indices 0 to 6, 7 to 13 and
		// 14 to 20.
		if (type == QuiverType.QUIVER21)
		{
			size = type.getSize();
			int startX1 = 26;
			for (int i = 0; i < 7; i++)
			{
				func_75146_a(new QuiverSlot(inventory, i, startX1 + 18 * i, 16));
			}
			for (int i = 0; i < 7; i++)
			{
				func_75146_a(new QuiverSlot(inventory, i + 7, startX1 + 18 * i, 34));
			}
			for (int i = 0; i < 7; i++)
			{
				func_75146_a(new QuiverSlot(inventory, i + 7 + 7, startX1 + 18 * i, 52));
			}

		}
		this.inventory.func_70295_k_();
	}

	public boolean func_75145_c(EntityPlayer player)
	{
		ItemStack itemStack = player.func_71045_bC();
		// Closes the screen once the held item no longer matches the opened quiver, so contents
		// are not saved into a different item; clearing saveToHeldItem marks this.
		if (itemStack == null || !areItemStacksEqual(itemStack, originalItem))
		{
			inventory.saveToHeldItem = false;
			player.func_71053_j();
		}
		return inventory.func_70300_a(player);
	}

	/**
	 * Shift-click transfer works on the live stack in the slot and keeps a copy to compare
	 * against. Quiver slots drain into container indices 0 to 35, the player's slots, and player
	 * slots drain into 36 up to 36 + size. The copy is returned only when items moved; null means
	 * the stack was refused or nothing found room.
	 */
	public ItemStack func_82846_b(EntityPlayer entityplayer, int i)
	{
		ItemStack itemstack = null;
		Slot slot = (Slot) this.field_75151_b.get(i);
		if ((slot != null) && (slot.func_75216_d()))
		{
			ItemStack itemstack1 = slot.func_75211_c();
			itemstack = itemstack1.func_77946_l();

			if (itemstack != null)
			{
				// A stack that is not Item.field_77704_l is refused before any merge, whichever
				// side it sits on.
				if (itemstack.func_77973_b() != Item.field_77704_l)
				{
					return null;
				}
			}

			if (slot instanceof QuiverSlot)
			{
				if (!func_75135_a(itemstack1, 0, 36, false))
				{
					return null;
				}
			}
			else if ((slot instanceof Slot) && !func_75135_a(itemstack1, 36, 36 + this.size, false))
			{
				return null;
			}

			if (itemstack1.field_77994_a == 0)
			{
				slot.func_75215_d(null);
			}
			else
			{
				slot.func_75218_e();
			}

			// Equal counts before and after mean nothing moved, so null is returned and the slot's
			// pickup hook is skipped.
			if (itemstack1.field_77994_a == itemstack.field_77994_a)
			{
				return null;
			}

			slot.func_82870_a(entityplayer, itemstack1);
		}

		return itemstack;
	}

	/**
	 * Writes the quiver contents into item NBT through the inventory's func_70305_f after the base
	 * close handling runs.
	 */
	@Override
	public void func_75134_a(EntityPlayer entityplayer)
	{
		super.func_75134_a(entityplayer);
		this.inventory.func_70305_f();
	}

	/**
	 * Two nulls count as equal and a single null as unequal; stack sizes are never compared.
	 */
	public boolean areItemStacksEqual(ItemStack s1, ItemStack s2)
	{
		return ((s1 == null) && (s2 == null)) || ((s1 != null) && (s2 != null) && isItemStackEqual(s1, s2));
	}

	private boolean isItemStackEqual(ItemStack s1, ItemStack s2)
	{
		// Matches item id and damage; tags match only when both are null or the first tag equals
		// the second.
		return (s1.field_77993_c == s2.field_77993_c) && (s1.func_77960_j() == s2.func_77960_j()) && ((s1.field_77990_d != null) || (s2.field_77990_d == null)) && ((s1.field_77990_d == null) || (s1.field_77990_d.equals(s2.field_77990_d)));
	}

	/**
	 * Merges into slots i to j - 1, scanning backward when flag is set. The first pass tops up
	 * stacks with the same item, damage and tag up to the lower of the stack and slot limits. The
	 * second pass puts the remainder into the first empty slot that accepts it, then stops.
	 * Returns whether anything moved.
	 */
	@Deprecated
	protected boolean mergeItemStackAlt(ItemStack itemstack, int i, int j, boolean flag)
	{
		boolean flag1 = false;
		int k = i;
		if (flag)
		{
			k = j - 1;
		}
		Slot slot;
		ItemStack itemstack1;
		if (itemstack.func_77985_e())
		{
			do
			{
				if ((itemstack.field_77994_a <= 0) || ((flag) || (k >= j)) && ((!flag) || (k < i)))
				{
					break;
				}
				slot = (Slot) this.field_75151_b.get(k);
				itemstack1 = slot.func_75211_c();
				if (flag)
				{
					k--;
				}
				else
				{
					k++;
				}

				if ((!slot.func_75214_a(itemstack)) || (itemstack1 == null) || (itemstack1.func_77973_b() != itemstack.func_77973_b()) || ((itemstack.func_77981_g()) && (itemstack.func_77960_j() != itemstack1.func_77960_j())) || (!ItemStack.func_77970_a(itemstack, itemstack1)))
				{
					continue;
				}
				// E.g. 20 incoming onto 60 with a limit of 64 sums to 80, so the target becomes 64
				// and 16 remain in the incoming stack.
				int l = itemstack1.field_77994_a + itemstack.field_77994_a;
				int i1 = Math.min(itemstack1.func_77976_d(), slot.func_75219_a());
				if (l <= i1)
				{
					itemstack.field_77994_a = 0;
					itemstack1.field_77994_a = l;
					slot.func_75218_e();
					flag1 = true;
				}
				else if (itemstack1.field_77994_a < i1)
				{
					itemstack.field_77994_a -= i1 - itemstack1.field_77994_a;
					itemstack1.field_77994_a = i1;
					slot.func_75218_e();
					flag1 = true;
				}
			}
			while (true);
		}
		if (itemstack.field_77994_a > 0)
		{
			k = flag ? j - 1 : i;
			do
			{
				if (((flag) || (k >= j)) && ((!flag) || (k < i)))
				{
					break;
				}
				slot = (Slot) this.field_75151_b.get(k);
				itemstack1 = slot.func_75211_c();
				if (flag)
				{
					k--;
				}
				else
				{
					k++;
				}

				if ((!slot.func_75214_a(itemstack)) || (itemstack1 != null))
				{
					continue;
				}
				int j1 = Math.min(itemstack.field_77994_a, slot.func_75219_a());
				ItemStack itemstack2 = itemstack.func_77946_l();
				itemstack.field_77994_a -= j1;
				itemstack2.field_77994_a = j1;

				slot.func_75215_d(itemstack2);
				slot.func_75218_e();
				flag1 = true;
				break;
			}
			while (true);
		}
		return flag1;
	}

}
