/*
 * Exercises the mod's bow. Client ticks of BowInputClientTicker, or rpgbow packets sent directly
 * (a start, then a release carrying the tick count), make the server fire the bow held in hotbar
 * index 0. The tests cover the worn quiver as ammo source, too short a draw, a release with no
 * start, a screen opened mid-draw, the order in which ammo sources are tried, tipped arrows, a
 * triple shot, free shots, quick draw, damage, knockback and fire, and the cancelling of Forge's
 * nock and loose events.
 */
package ru.bririvik.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.TickType;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

import org.junit.Before;
import org.junit.Test;

import ru.bririvik.rpg.arrows.EntityTippedArrow;
import ru.bririvik.rpg.arrows.TippedArrows;

public class ShootTest extends ModFixture {
    /**
     * Each test gets a fresh ticker, but calls within one test share it, so draw progress carries
     * from one clientTicks call to the next.
     */
    private final BowInputClientTicker ticker = new BowInputClientTicker();
    private ItemStack bow;

    @Before
    public void holdBow() {
        bow = new ItemStack(Item.bow);
        player.field_71071_by.field_70462_a[0] = bow;
    }

    /**
     * Sets the use key's pressed flag and runs that many CLIENT tick starts.
     */
    private void clientTicks(int count, boolean useKey) {
        Minecraft.func_71410_x().field_71474_y.field_74313_G.field_74513_e = useKey;
        for (int i = 0; i < count; i++) ticker.tickStart(EnumSet.of(TickType.CLIENT));
    }

    @Test
    public void heldUseKeyFiresFromTheWornQuiver() {
        ItemStack quiver = quiverWith(5, arrows(10));
        wear(quiver);
        // Twenty ticks with the key held keep the bow in use; the first tick after letting go
        // fires.
        clientTicks(20, true);
        assertEquals(bow, player.getItemInUse());
        clientTicks(1, false);

        List<EntityArrow> flying = arrowsInWorld();
        assertEquals(1, flying.size());
        // func_70241_g is true here, and the quick-draw test shows it set only after a full draw.
        assertTrue(flying.get(0).func_70241_g());
        assertEquals(9, stored(quiver, 0).field_77994_a);
        // One arrow leaves the quiver's stored stack (10 to 9) and the quiver's damage rises from
        // 0 to 1, so its damage counts the arrows drawn from it.
        assertEquals(1, quiver.func_77960_j());
        assertNull(player.getItemInUse());
    }

    @Test
    public void weakChargeAndStrayStopFireNothing() throws IOException {
        ItemStack quiver = quiverWith(5, arrows(10));
        wear(quiver);
        // A one-tick draw is too weak to fire, and a release with no start before it fires nothing
        // too; the quiver keeps all 10 arrows and no damage.
        shoot(1);
        send(BowInputClientTicker.MODE_RELEASE, 20);
        assertTrue(arrowsInWorld().isEmpty());
        assertEquals(10, stored(quiver, 0).field_77994_a);
        assertEquals(0, quiver.func_77960_j());
    }

    @Test
    public void guiOpenedMidDrawCancels() {
        wear(quiverWith(5, arrows(10)));
        clientTicks(10, true);
        // A screen opened during the draw cancels it, so letting go after the screen closes fires
        // nothing.
        Minecraft.func_71410_x().field_71462_r = new GuiScreen();
        clientTicks(1, true);
        Minecraft.func_71410_x().field_71462_r = null;
        clientTicks(1, false);
        assertTrue(arrowsInWorld().isEmpty());
    }

    @Test
    public void ammoComesFromWornQuiverThenCarriedQuiverThenLooseArrows() throws IOException {
        ItemStack worn = quiverWith(3, arrows(5));
        ItemStack carried = quiverWith(3, arrows(5));
        ItemStack loose = arrows(5);
        wear(worn);
        player.field_71071_by.field_70462_a[1] = carried;
        player.field_71071_by.field_70462_a[2] = loose;

        // The worn quiver goes first (5 to 4); once its damage is set to its maximum it is skipped
        // for the carried quiver, and without that the loose arrows are used, giving three arrows
        // in all.
        shoot(20);
        assertEquals(4, stored(worn, 0).field_77994_a);
        worn.func_77964_b(worn.func_77958_k());
        shoot(20);
        assertEquals(4, stored(worn, 0).field_77994_a);
        assertEquals(4, stored(carried, 0).field_77994_a);
        player.field_71071_by.field_70462_a[1] = null;
        shoot(20);
        assertEquals(4, loose.field_77994_a);
        assertEquals(3, arrowsInWorld().size());

        // Entry 0 holds item id 4000, which is not an arrow, so the shot skips it and takes from
        // entry 1.
        ItemStack unknownFirst = quiverWith(3, new ItemStack(4000, 1, 0), arrows(5));
        player.field_71071_by.field_70462_a[1] = unknownFirst;
        shoot(20);
        assertEquals(4, stored(unknownFirst, 1).field_77994_a);
    }

    @Test
    public void tippedArrowFromQuiverCarriesItsEffect() throws IOException {
        ItemStack tipped = arrows(2);
        // Effect 19, amplifier 1 and 200 ticks are written to the arrow stack, and the fired
        // EntityTippedArrow carries all three.
        TippedArrows.write(tipped, 19, 1, 200);
        wear(quiverWith(5, tipped));
        shoot(20);
        EntityTippedArrow arrow = (EntityTippedArrow) arrowsInWorld().get(0);
        assertEquals(19, arrow.getEffectId());
        assertEquals(1, arrow.getAmplifier());
        assertEquals(200, arrow.getEffectDurationTicks());
    }

    @Test
    public void tripleShotAtFullChargeSpendsThree() throws IOException {
        // With enchantment 335 a full draw fires three arrows, costing 3 stored arrows and 3
        // quiver damage; a 15-tick draw fires just one (4 in all).
        enchant(bow, 335, 1);
        ItemStack quiver = quiverWith(5, arrows(10));
        wear(quiver);
        shoot(20);
        assertEquals(3, arrowsInWorld().size());
        assertEquals(7, stored(quiver, 0).field_77994_a);
        assertEquals(3, quiver.func_77960_j());
        shoot(15);
        assertEquals(4, arrowsInWorld().size());

        player.field_71071_by.field_70462_a[1] = arrows(1);
        // With the quiver spent and one loose arrow left, a full draw fires a single arrow (4 to
        // 5) and empties that slot.
        quiver.func_77964_b(quiver.func_77958_k());
        shoot(20);
        assertEquals(5, arrowsInWorld().size());
        assertNull(player.field_71071_by.field_70462_a[1]);
    }

    @Test
    public void infinityOrNoDamageShootsFree() throws IOException {
        // With enchantment 51 the shot leaves the loose stack at 5.
        enchant(bow, 51, 1);
        ItemStack loose = arrows(5);
        player.field_71071_by.field_70462_a[1] = loose;
        shoot(20);
        assertEquals(5, loose.field_77994_a);

        player.field_71071_by.field_70462_a[1] = null;
        player.field_71071_by.field_70462_a[0] = bow = new ItemStack(Item.bow);
        // A plain bow with no ammo at all still fires while this capability flag is set; both
        // arrows fired in this test get field_70251_a of 2.
        player.field_71075_bZ.field_75102_a = true;
        shoot(20);
        assertEquals(2, arrowsInWorld().size());
        for (EntityArrow arrow : arrowsInWorld()) assertEquals(2, arrow.field_70251_a);
    }

    @Test
    public void quickDrawMakesTenTicksAFullDraw() throws IOException {
        // Without an enchantment a 10-tick draw is not full; with 309 or 333 on the bow it is, and
        // the arrow list keeps spawn order.
        player.field_71071_by.field_70462_a[1] = arrows(10);
        shoot(10);
        assertFalse(arrowsInWorld().get(0).func_70241_g());
        for (int id : new int[] { 309, 333 }) {
            player.field_71071_by.field_70462_a[0] = enchant(new ItemStack(Item.bow), id, 1);
            shoot(10);
        }
        assertTrue(arrowsInWorld().get(1).func_70241_g());
        assertTrue(arrowsInWorld().get(2).func_70241_g());
    }

    @Test
    public void powerPunchAndFlameSetDamageKnockbackAndFire() throws IOException {
        // Enchantments 48 at level 1, 49 at level 2 and 50 at level 1 yield damage 3.0, knockback
        // 2, a burning arrow and field_70251_a of 1.
        enchant(enchant(enchant(bow, 48, 1), 49, 2), 50, 1);
        player.field_71071_by.field_70462_a[1] = arrows(10);
        shoot(20);
        EntityArrow arrow = arrowsInWorld().get(0);
        assertEquals(3.0D, arrow.func_70242_d(), 1e-9);
        assertEquals(2, arrow.getKnockbackStrength());
        assertTrue(arrow.func_70027_ad());
        assertEquals(1, arrow.field_70251_a);
    }

    @Test
    public void vanillaNockAndLooseAreCancelled() {
        // post returns true for a cancelled event, and the loose event's charge is also reset to
        // 0.
        assertTrue(MinecraftForge.EVENT_BUS.post(new ArrowNockEvent(player, bow)));
        ArrowLooseEvent loose = new ArrowLooseEvent(player, bow, 20);
        assertTrue(MinecraftForge.EVENT_BUS.post(loose));
        assertEquals(0, loose.charge);
    }
}
