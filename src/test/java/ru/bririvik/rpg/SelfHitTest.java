/*
 * Covers arrows that come back down and hit their own shooter. Server ticks run through
 * FMLCommonHandler.tickServer, which drives the mod's handlers, and health starting at a full 20
 * is the measure of a hit. The tests check a real shot straight up, the delay before a fresh arrow
 * can hit, a shooter that takes no damage, the Main.SELF_DAMAGE switch, a shooter whose attack
 * method refuses every hit, and arrows that stop counting after halting or growing old.
 */
package ru.bririvik.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.IOException;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

import org.junit.Test;

public class SelfHitTest extends ModFixture {

    private void serverTicks(int count) {
        for (int i = 0; i < count; i++) FMLCommonHandler.instance().tickServer(world);
    }

    /**
     * Spawns an arrow owned by the shooter at (x, y, 0) with no horizontal motion and only the
     * given vertical speed.
     */
    private EntityArrow spawnArrow(EntityPlayer shooter, double x, double y, double motionY) {
        EntityArrow arrow = new EntityArrow(world, shooter, 1.0F);
        arrow.func_70107_b(x, y, 0);
        arrow.field_70159_w = arrow.field_70179_y = 0;
        arrow.field_70181_x = motionY;
        world.func_72838_d(arrow);
        return arrow;
    }

    /** Puts the arrow above its shooter, falling through him on the next tick. */
    private boolean hitsWhenDroppedThrough(EntityArrow arrow) {
        // Moves the arrow to y 3 above the player at the origin with a downward speed of 2, so a
        // single tick carries it through him.
        arrow.func_70107_b(0, 3, 0);
        arrow.field_70181_x = -2;
        serverTicks(1);
        return player.func_110143_aJ() < 20.0F;
    }

    @Test
    public void ownArrowShotStraightUpHitsTheShooterOnItsWayDown() throws IOException {
        // A pitch of -90 aims straight up; shoot(20) is a full draw, and the loop gives the arrow
        // up to 200 ticks to fall back and die.
        player.field_70125_A = -90;
        player.field_71071_by.field_70462_a[0] = new ItemStack(Item.bow);
        player.field_71071_by.field_70462_a[1] = arrows(5);
        shoot(20);
        EntityArrow arrow = arrowsInWorld().get(0);
        for (int i = 0; i < 200 && !arrow.field_70128_L; i++) serverTicks(1);
        assertTrue(arrow.field_70128_L);
        assertTrue(player.func_110143_aJ() < 20.0F);
    }

    @Test
    public void noHitBeforeArmedNorOnAShooterThatTakesNoDamage() {
        // Rising from y 0.2 at speed 1, the arrow does no damage on its first tick but hits on the
        // second, once it is armed.
        spawnArrow(player, 0, 0.2, 1.0);
        serverTicks(1);
        assertEquals(20.0F, player.func_110143_aJ(), 0);
        serverTicks(1);
        assertTrue(player.func_110143_aJ() < 20.0F);

        makeWorld();
        // With this capability flag set on the shooter, three ticks leave health at exactly 20.
        player.field_71075_bZ.field_75102_a = true;
        spawnArrow(player, 0, 0.2, 1.0);
        serverTicks(3);
        assertEquals(20.0F, player.func_110143_aJ(), 0);
    }

    @Test
    public void selfDamageOffTracksNothing() {
        // An arrow spawned while the switch is off is never taken up, so turning the switch back
        // on before the drop still gives no hit; finally restores the static for the other tests.
        Main.SELF_DAMAGE = false;
        try {
            EntityArrow arrow = spawnArrow(player, 100, 0, -1);
            serverTicks(2);
            Main.SELF_DAMAGE = true;
            assertFalse(hitsWhenDroppedThrough(arrow));
        } finally {
            Main.SELF_DAMAGE = true;
        }
    }

    @Test
    public void refusedAttackStillDamagesDirectly() {
        // The overridden attack method refuses every hit, yet the drop still lowers health and
        // sets field_70172_ad to field_70771_an.
        player = new EntityClientPlayerMP(world) {
            @Override
            public boolean func_70097_a(DamageSource source, float amount) { return false; }
        };
        world.func_72838_d(player);
        EntityArrow arrow = spawnArrow(player, 100, 0, -1);
        serverTicks(2);
        assertTrue(hitsWhenDroppedThrough(arrow));
        assertEquals(player.field_70771_an, player.field_70172_ad);
    }

    @Test
    public void stoppedOrOldArrowsAreDropped() throws Exception {
        EntityArrow stopped = spawnArrow(player, 100, 0, -1);
        serverTicks(2);
        // Lying in the ground with zero vertical speed for one tick drops the arrow from tracking,
        // so clearing inGround again afterwards does not restore the hit.
        setInGround(stopped, true);
        stopped.field_70181_x = 0;
        serverTicks(1);
        setInGround(stopped, false);
        assertFalse(hitsWhenDroppedThrough(stopped));

        EntityArrow old = spawnArrow(player, 100, 0, -1);
        // After 201 ticks the arrow is too old to hit, while the young one after 2 ticks still
        // hits, which shows that spawning it at x 100 is not what stops the others.
        serverTicks(201);
        assertFalse(hitsWhenDroppedThrough(old));

        EntityArrow young = spawnArrow(player, 100, 0, -1);
        serverTicks(2);
        assertTrue(hitsWhenDroppedThrough(young));
    }
}
