/*
 * Drives the quiver screen end to end. A quiver placed in hotbar index 0 is right-clicked to open
 * a QuiverContainer whose first 36 slots are the player's inventory and whose later slots are the
 * quiver's own. The tests check shift-click transfers both ways, saving to the stack's "Items" NBT
 * on close and reading it back, the locked slot of the held quiver, slot layouts of large quivers,
 * closing when the held item changes, and the client GUI path with unknown ids.
 */
package ru.bririvik.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Test;

import ru.bririvik.rpg.container.GuiContainer;
import ru.bririvik.rpg.container.QuiverContainer;
import ru.bririvik.rpg.container.slot.HotBarSlotQuiver;
import ru.bririvik.rpg.container.slot.QuiverSlot;

public class QuiverGuiTest extends ModFixture {

    /**
     * Lets the item's own right-click code open the screen; the cast fails if anything other than
     * a QuiverContainer ends up open.
     */
    private QuiverContainer open(ItemStack quiver) {
        player.field_71071_by.field_70462_a[0] = quiver;
        quiver.func_77973_b().func_77659_a(quiver, world, player);
        return (QuiverContainer) player.openContainer;
    }

    @Test
    public void arrowsShiftClickedInAreSavedInTheQuiverAndReadBack() {
        ItemStack quiver = new ItemStack(quiver(7));
        player.field_71071_by.field_70462_a[9] = arrows(20);
        QuiverContainer container = open(quiver);
        assertEquals(36 + 7, container.field_75151_b.size());

        // Container slot 0 is inventory index 9, the first main-inventory slot, so shift-clicking
        // it moves all 20 arrows into the quiver and empties index 9.
        assertEquals(20, container.func_82846_b(player, 0).field_77994_a);
        assertNull(player.field_71071_by.field_70462_a[9]);
        // Closing the screen is what writes the contents into the quiver stack's NBT; the saved
        // entry must carry Slot byte 0.
        player.func_71053_j();
        assertNull(player.openContainer);
        assertEquals(0, ((NBTTagCompound) quiver.func_77978_p().func_74761_m("Items").func_74743_b(0)).func_74771_c("Slot"));
        assertEquals(20, stored(quiver, 0).field_77994_a);

        // Reopening reads the Items list back, and slot 36 is quiver index 0.
        assertEquals(20, open(quiver).getSlot(36).func_75211_c().field_77994_a);
    }

    @Test
    public void onlyArrowsGoInAndShiftClickTakesThemBack() {
        player.field_71071_by.field_70462_a[10] = new ItemStack(Item.stick, 5);
        QuiverContainer container = open(quiverWith(3, arrows(7)));
        // The stick at inventory index 10 is container slot 1; the quiver slots refuse it, so
        // shift-click returns null and all 5 sticks stay.
        assertNull(container.func_82846_b(player, 1));
        assertEquals(5, player.field_71071_by.field_70462_a[10].field_77994_a);
        assertTrue(container.getSlot(36) instanceof QuiverSlot);
        assertFalse(container.getSlot(36).func_75214_a(new ItemStack(Item.stick)));
        assertTrue(container.getSlot(36).func_75214_a(arrows(1)));

        // Shift-clicking a quiver slot sends its 7 arrows to the first free main-inventory index,
        // 9.
        assertEquals(7, container.func_82846_b(player, 36).field_77994_a);
        assertNull(container.getSlot(36).func_75211_c());
        assertEquals(7, player.field_71071_by.field_70462_a[9].field_77994_a);
    }

    @Test
    public void heldQuiverSlotIsLockedAndOtherHotbarSlotsAreNot() {
        QuiverContainer container = open(new ItemStack(quiver(5)));
        // Hotbar index 0 follows the 27 main-inventory slots, so the held quiver is container slot
        // 27; it can be neither taken nor filled while its own screen is open.
        Slot held = container.getSlot(27);
        assertTrue(held instanceof HotBarSlotQuiver);
        assertFalse(held.func_82869_a(player));
        assertFalse(held.func_75214_a(arrows(1)));
        assertFalse(container.getSlot(28) instanceof HotBarSlotQuiver);
    }

    @Test
    public void largeQuiversLaySlotsOnTheirRows() {
        // size, slot number, x, y, quiver index: first and last slot of each row
        int[][] rows = {
            { 12, 36, 8, 16, 0 }, { 12, 44, 152, 16, 8 }, { 12, 45, 62, 34, 9 }, { 12, 47, 98, 34, 11 },
            { 16, 45, 26, 34, 9 }, { 16, 51, 134, 34, 15 },
            { 21, 36, 26, 16, 0 }, { 21, 43, 26, 34, 7 }, { 21, 56, 134, 52, 20 } };
        // Each row is size, slot, x, y, index: a 12-quiver lays indices 0–8 at y 16 in 18-pixel
        // steps from x 8 to 152, then 9–11 at y 34 from x 62 to 98; 16- and 21-quivers use rows of
        // 7 from x 26.
        for (int[] row : rows) {
            QuiverContainer container = open(new ItemStack(quiver(row[0])));
            assertEquals(36 + row[0], container.field_75151_b.size());
            Slot slot = container.getSlot(row[1]);
            assertEquals(row[2], slot.xDisplayPosition);
            assertEquals(row[3], slot.yDisplayPosition);
            assertEquals(row[4], slot.getSlotIndex());
            // Each quiver is closed before the next one is opened from the same hotbar slot.
            player.func_71053_j();
        }
    }

    @Test
    public void changingTheHeldItemClosesTheScreen() {
        ItemStack quiver = new ItemStack(quiver(3));
        // Arrows put into slot 36 while the screen is open; one entity tick with the same item
        // held leaves the screen up.
        open(quiver).getSlot(36).func_75215_d(arrows(4));
        world.tickEntities();
        assertTrue(player.openContainer instanceof QuiverContainer);
        ItemStack other = quiverWith(5, arrows(5));
        player.field_71071_by.field_70462_a[1] = other;
        // Switching the selected hotbar index to 1 changes the held item, so the next tick closes
        // the screen, saving the first quiver's 4 arrows and leaving the new quiver's 5 as they
        // were.
        player.field_71071_by.field_70461_c = 1;
        world.tickEntities();
        assertNull(player.openContainer);
        assertEquals(5, stored(other, 0).field_77994_a);
        assertEquals(4, stored(quiver, 0).field_77994_a);
    }

    @Test
    public void clientScreenUnknownIdAndOutOfRangeSlots() {
        ItemStack quiver = quiverWith(3, arrows(1), arrows(2), arrows(3), arrows(4), arrows(5));
        player.field_71071_by.field_70462_a[0] = quiver;
        // The client handler builds a screen for a 3-slot quiver that holds five stored stacks:
        // the container still has 39 slots, and slot 38, quiver index 2, shows the third stack's
        // count of 3.
        Object screen = new GuiHandler().getClientGuiElement(QuiverType.QUIVER3.getId(), player, world, 0, 0, 0);
        QuiverContainer container = (QuiverContainer) ((GuiContainer) screen).field_74193_d;
        assertEquals(36 + 3, container.field_75151_b.size());
        assertEquals(3, container.getSlot(38).func_75211_c().field_77994_a);

        // GUI id 99 opens nothing, and the server handler returns null for id 14.
        player.openGui(Main.INSTANCE, 99, world, 0, 0, 0);
        assertNull(player.openContainer);
        assertSame(null, new GuiHandler().getServerGuiElement(14, player, world, 0, 0, 0));
    }
}
