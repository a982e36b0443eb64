/*
 * Covers tipped arrows. The entity applies its potion to what it hits, and TippedArrows reads an
 * effect from NBT first and from packed item damage otherwise. The tests also check the arrow
 * item's tooltip, creative variants, icons and colours, pickup of arrows stuck in the ground,
 * survival of the effect through NBT saves and spawn data, and the renderer's texture choice.
 */
package ru.bririvik.rpg.arrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Icon;

import org.junit.Test;

import ru.bririvik.rpg.ModFixture;

public class TippedArrowTest extends ModFixture {

    /**
     * A tipped arrow shot by the fixture player with the given effect, amplifier and duration in
     * ticks.
     */
    private EntityTippedArrow arrow(int effect, int amplifier, int ticks) {
        return new EntityTippedArrow(world, player, 1.0F, effect, amplifier, ticks);
    }

    /**
     * Hits a bare living entity with a 1.0 arrow attack from that arrow and requires the attack to
     * be accepted.
     */
    private EntityLivingBase hitWith(EntityArrow arrow) {
        EntityLivingBase target = new EntityLivingBase(world) {};
        assertTrue(target.func_70097_a(DamageSource.func_76353_a(arrow, player), 1.0F));
        return target;
    }

    private static ItemStack tipped(int effect, int amplifier, int ticks) {
        ItemStack stack = arrows(1);
        TippedArrows.write(stack, effect, amplifier, ticks);
        return stack;
    }

    @Test
    public void hitAppliesTheArrowsPotion() {
        // Effect 19 comes back as Potion.poison with amplifier 1 and 200 ticks.
        PotionEffect poison = hitWith(arrow(19, 1, 200)).func_70660_b(Potion.poison);
        assertEquals(1, poison.getAmplifier());
        assertEquals(200, poison.getDuration());

        // Effect 7 acts even with zero duration and leaves health below 19, while effect 19 with
        // zero ticks adds nothing and a plain arrow none.
        assertTrue(hitWith(arrow(7, 0, 0)).func_110143_aJ() < 19.0F);
        assertNull(hitWith(arrow(19, 0, 0)).func_70660_b(Potion.poison));
        assertNull(hitWith(new EntityArrow(world, player, 1.0F)).func_70660_b(Potion.poison));
    }

    @Test
    public void effectComesFromNbtBeforeMetadataAndPacksIntoMetadata() {
        // encode(3, 1, 30) is 3875, which reads back as effect 3, amplifier 1 and 30 × 20 = 600
        // ticks; out-of-range input (33, 9, 300) encodes like (1, 3, 255), and negative input
        // gives 0.
        assertEquals(3875, TippedArrows.encode(3, 1, 30));
        assertEquals(TippedArrows.encode(1, 3, 255), TippedArrows.encode(33, 9, 300));
        assertEquals(0, TippedArrows.encode(-32, -1, -5));

        ItemStack stack = new ItemStack(Item.field_77704_l, 1, 3875);
        assertEquals(3, TippedArrows.effectId(stack));
        assertEquals(1, TippedArrows.amplifier(stack));
        assertEquals(600, TippedArrows.durationTicks(stack));
        // NBT written on the stack wins over the packed damage; once clear removes it, effect 3
        // from the damage value shows again.
        TippedArrows.write(stack, 19, 0, 100);
        assertEquals(19, TippedArrows.effectId(stack));
        assertEquals(0, TippedArrows.amplifier(stack));
        assertEquals(100, TippedArrows.durationTicks(stack));
        TippedArrows.clear(stack);
        assertEquals(3, TippedArrows.effectId(stack));
        // Damage 0 with no NBT counts as not tipped.
        assertFalse(TippedArrows.isTipped(new ItemStack(Item.field_77704_l, 1, 0)));
    }

    @Test
    public void tooltipCreativeVariantsIconsAndColours() {
        Item item = Item.field_77704_l;
        List<String> lines = new ArrayList<String>();
        // 1300 ticks are 65 seconds, shown as 1:05 after amplifier II; the heal effect gets no
        // duration, and a plain arrow adds no line.
        item.func_77624_a(tipped(19, 1, 1300), player, lines, false);
        assertTrue(lines.get(0), lines.get(0).startsWith("§9potion.poison") && lines.get(0).endsWith("II §71:05"));
        item.func_77624_a(tipped(6, 0, 1300), player, lines, false);
        assertEquals("§9potion.heal", lines.get(1));
        item.func_77624_a(arrows(1), player, lines, false);
        assertEquals(2, lines.size());

        List<ItemStack> variants = new ArrayList<ItemStack>();
        // The creative list starts with an untagged plain arrow, then 23 variants with effect ids
        // 1 to 23; instant potions get 0 ticks and the others 440.
        item.func_77633_a(item.field_77779_bT, null, variants);
        assertFalse(variants.get(0).func_77942_o());
        assertEquals(24, variants.size());
        for (int i = 1; i < variants.size(); i++) {
            ItemStack v = variants.get(i);
            assertEquals(i, TippedArrows.effectId(v));
            assertEquals(TippedArrows.potion(i).func_76403_b() ? 0 : 440, TippedArrows.durationTicks(v));
        }

        // Registers icons with a lambda that makes each Icon return its own name, so the icon
        // choices below can be compared as strings.
        item.func_94581_a(name -> () -> name);
        ItemStack poison = tipped(19, 0, 20);
        // For a tipped stack, pass 0 is the base icon and pass 1 the head; a plain arrow uses
        // "arrow". The damage-based lookup reads the packed value, pass 1 takes the poison colour,
        // and everything else is white.
        assertEquals("rpgitems:tipped_arrow_base", item.getIcon(poison, 0).getIconName());
        assertEquals("rpgitems:tipped_arrow_head", item.getIcon(poison, 1).getIconName());
        assertEquals("rpgitems:tipped_arrow_base", item.func_77650_f(poison).getIconName());
        assertEquals("arrow", item.getIcon(arrows(1), 1).getIconName());
        Icon head = item.func_77618_c(TippedArrows.encode(19, 0, 1), 1);
        assertEquals("rpgitems:tipped_arrow_head", head.getIconName());
        assertEquals("arrow", item.func_77617_a(0).getIconName());
        assertEquals(Potion.poison.func_76401_j(), item.func_82790_a(poison, 1));
        assertEquals(0xFFFFFF, item.func_82790_a(poison, 0));
        assertEquals(0xFFFFFF, item.func_82790_a(arrows(1), 1));
    }

    @Test
    public void stuckTippedArrowIsPickedUpWithItsEffect() throws Exception {
        EntityTippedArrow flying = arrow(19, 1, 200);
        // A flying arrow that touches the player is not picked up.
        flying.func_70100_b_(player);
        assertFalse(flying.field_70128_L);

        EntityTippedArrow stuck = arrow(19, 1, 200);
        // A stuck arrow is picked up into inventory index 0 and keeps its effect and duration.
        setInGround(stuck, true);
        stuck.func_70100_b_(player);
        assertTrue(stuck.field_70128_L);
        ItemStack picked = player.field_71071_by.field_70462_a[0];
        assertEquals(19, TippedArrows.effectId(picked));
        assertEquals(200, TippedArrows.durationTicks(picked));

        EntityTippedArrow free = arrow(19, 1, 200);
        setInGround(free, true);
        // With field_70251_a set to 2 the arrow is not picked up until this capability flag is
        // set; then it disappears and no stack appears in index 1.
        free.field_70251_a = 2;
        free.func_70100_b_(player);
        assertFalse(free.field_70128_L);
        player.field_71075_bZ.field_75098_d = true;
        free.func_70100_b_(player);
        assertTrue(free.field_70128_L);
        assertNull(player.field_71071_by.field_70462_a[1]);
    }

    @Test
    public void nbtAndSpawnDataKeepTheEffect() {
        EntityTippedArrow shot = arrow(19, 1, 200);
        NBTTagCompound tag = new NBTTagCompound();
        // Saving to an NBT tag and loading into a fresh entity keep effect, amplifier and
        // duration.
        shot.func_70014_b(tag);
        EntityTippedArrow loaded = new EntityTippedArrow(world);
        loaded.func_70037_a(tag);
        assertEquals(19, loaded.getEffectId());
        assertEquals(1, loaded.getAmplifier());
        assertEquals(200, loaded.getEffectDurationTicks());

        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        // The spawn-data round trip keeps the duration and the motion in field_70179_y.
        shot.writeSpawnData(out);
        EntityTippedArrow spawned = new EntityTippedArrow(world);
        spawned.readSpawnData(ByteStreams.newDataInput(out.toByteArray()));
        assertEquals(200, spawned.getEffectDurationTicks());
        assertEquals(shot.field_70179_y, spawned.field_70179_y, 0);

        spawned = new EntityTippedArrow(world);
        spawned.field_70159_w = 0.5D;
        // A 12-byte prefix of the spawn data does not fail: the amplifier is restored, while
        // field_70159_w keeps the 0.5 it already had.
        spawned.readSpawnData(ByteStreams.newDataInput(Arrays.copyOf(out.toByteArray(), 12)));
        assertEquals(1, spawned.getAmplifier());
        assertEquals(0.5D, spawned.field_70159_w, 0);
    }

    @Test
    public void renderPicksTheTippedTextureForEffectArrows() {
        // An arrow with an effect renders with the tipped texture and one with effect 0 with the
        // plain arrow texture; the registry keeps the same renderer object.
        ClientArrowRender.register();
        RenderTippedArrow render = (RenderTippedArrow) RenderingRegistry.entityRenderers.get(EntityTippedArrow.class);
        assertEquals("rpgitems:textures/entity/tipped_arrow.png", render.func_110779_a(arrow(19, 0, 20)).toString());
        assertEquals("minecraft:textures/entity/arrow.png", render.func_110779_a(arrow(0, 0, 0)).toString());
        assertSame(render, RenderingRegistry.entityRenderers.get(EntityTippedArrow.class));
    }
}
