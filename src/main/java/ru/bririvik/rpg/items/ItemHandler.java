/*
 * Builds the seven quiver items and registers each with the game under a name made from its type's
 * size. Each item also gets that type's durability and a display name. The constructor stores the
 * instance in a static field so other code can reach the items. Quiver detection compares a
 * stack's item against these exact instances.
 */
package ru.bririvik.rpg.items;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraft.item.ItemStack;

import ru.bririvik.rpg.QuiverType;

public class ItemHandler {
	
	private final QuiverItem quiver3;
	private final QuiverItem quiver5;
	private final QuiverItem quiver7;
	private final QuiverItem quiver9;
	private final QuiverItem quiver12;
	private final QuiverItem quiver16;
	private final QuiverItem quiver21;
	
	/**
	 * Set when the constructor runs and null until then, so isQuiver and getIconQuiver are
	 * reachable only after an ItemHandler exists.
	 */
	public static ItemHandler ITEM;
	
	public ItemHandler()
	{
		ITEM = this;
		// Each item gets an item id, the size later used to look up its QuiverType, an unlocalized
		// name and a texture path.
		quiver3 = new QuiverItem(1344, 3, "quiver3", "quiver/3");
		quiver5 = new QuiverItem(1345, 5, "quiver5", "quiver/5");
		quiver7 = new QuiverItem(1346, 7, "quiver7", "quiver/7");
		quiver9 = new QuiverItem(1347, 9, "quiver9", "quiver/9");
		quiver12 = new QuiverItem(1348, 12,"quiver12", "quiver/12");
		quiver16 = new QuiverItem(1349, 16,"quiver16", "quiver/16");
		quiver21 = new QuiverItem(1350, 21, "quive21", "quiver/21");
		
		RegisterItem( quiver3, QuiverType.QUIVER3, "Малый кожанный колчан");
		RegisterItem( quiver5, QuiverType.QUIVER5, "Малый деревянный колчан");
		RegisterItem( quiver7, QuiverType.QUIVER7, "Стальной колчан");
		RegisterItem( quiver9, QuiverType.QUIVER9, "Орочий колчан");
		RegisterItem( quiver12, QuiverType.QUIVER12, "Эльфийский колчан");
		RegisterItem( quiver16, QuiverType.QUIVER16, "Чародейский колчан");
		RegisterItem( quiver21, QuiverType.QUIVER21, "Колчан бессмертных");
	}
	
	public QuiverItem getIconQuiver()
	{
		return quiver21;
	}
	
	/**
	 * The registry name is "quiver" plus the type's size, so each type passed in must report a
	 * distinct size.
	 */
	private void RegisterItem( QuiverItem quiverItem, QuiverType quiverType, String name )
	{
		GameRegistry.registerItem(quiverItem, "quiver"+quiverType.getSize());
		quiverItem.func_77656_e(quiverType.getDurability());
		LanguageRegistry.addName(quiverItem, name);
	}
	
	/**
	 * Matches by instance identity against the seven fields and dereferences the stack, so it must
	 * be non-null.
	 */
	public boolean isQuiver( ItemStack itemStack )
	{
		return itemStack.func_77973_b() == quiver3 
				|| itemStack.func_77973_b() == quiver5 
				|| itemStack.func_77973_b() == quiver7 
				|| itemStack.func_77973_b() == quiver9 
				|| itemStack.func_77973_b() == quiver12 
				|| itemStack.func_77973_b() == quiver16
				|| itemStack.func_77973_b() == quiver21;
	}

}
