/*
 * Checks that loading Main through the fixture leaves every registration in place: the tipped
 * arrow item in the arrow's id slot, one named quiver item per QuiverType with that type's
 * durability, the creative tab icon, the rpgbow packet channel, the GUI handler, the tipped-arrow
 * entity and a server tick handler for quivers. It is one test made only of assertions against the
 * FML and item registries.
 */
package ru.bririvik.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.item.Item;

import org.junit.Test;

import ru.bririvik.rpg.arrows.EntityTippedArrow;
import ru.bririvik.rpg.arrows.ItemTippedArrow;
import ru.bririvik.rpg.items.QuiverItem;

public class LoadTest extends ModFixture {

    @Test
    public void loadingRegistersArrowQuiversTabChannelGuiEntityAndTicker() {
        assertTrue(Item.field_77698_e[262] instanceof ItemTippedArrow);
        // The id-table entry and the Item.field_77704_l field must be the same object, so any code
        // that reads that field gets the tipped arrow item.
        assertSame(Item.field_77698_e[262], Item.field_77704_l);

        String[] names = { "Малый кожанный колчан", "Малый деревянный колчан", "Стальной колчан", "Орочий колчан",
                "Эльфийский колчан", "Чародейский колчан", "Колчан бессмертных" };
        QuiverType[] types = QuiverType.values();
        // Quiver items take consecutive ids from 256 + 1344 in QuiverType.values() order, so the
        // third type sits at 1600 + 2 = 1602.
        for (int i = 0; i < types.length; i++) {
            Item quiver = quiver(types[i].getSize());
            assertTrue(quiver instanceof QuiverItem);
            assertSame(quiver, Item.field_77698_e[256 + 1344 + i]);
            assertEquals(names[i], LanguageRegistry.names.get(quiver));
            assertEquals(types[i].getDurability(), quiver.getMaxDamage());
        }
        // The size-5 quiver's durability is pinned to 960 as a fixed number, apart from what its
        // enum entry says.
        assertEquals(960, quiver(5).getMaxDamage());
        assertSame(quiver(21), Main.creativeRpg.func_78016_d());

        assertTrue(NetworkRegistry.instance().channels.get("rpgbow") instanceof BowInputPacketHandler);
        assertTrue(NetworkRegistry.instance().guiHandlers.get(Main.INSTANCE) instanceof GuiHandler);
        assertSame(EntityTippedArrow.class, EntityRegistry.entities.get("TippedArrow"));
        boolean ticker = false;
        // The server side may list other tick handlers, so this only requires that at least one of
        // them is a QuiverEquipTickHandler.
        for (ITickHandler handler : TickRegistry.handlers.get(Side.SERVER)) ticker |= handler instanceof QuiverEquipTickHandler;
        assertTrue(ticker);
    }
}
