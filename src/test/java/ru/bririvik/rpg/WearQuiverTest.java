/*
 * Checks that each server tick sets the player's data-watcher byte 19 to 1 only while the baubles
 * quiver slot holds a quiver item. Also checks that RenderQuiver.parseModel turns OBJ text into a
 * flat float array, eight floats per face vertex.
 */
package ru.bririvik.rpg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;

public class WearQuiverTest extends ModFixture {

    private byte quiverByteAfterTick() {
        FMLCommonHandler.instance().tickServer(world);
        return player.func_70096_w().func_75683_a(19);
    }

    @Test
    public void watcherByte19FollowsTheBaublesQuiverSlot() {
        assertEquals(0, player.func_70096_w().func_75683_a(19));
        wear(new ItemStack(quiver(9)));
        assertEquals(1, quiverByteAfterTick());
        wear(null);
        assertEquals(0, quiverByteAfterTick());
        wear(new ItemStack(quiver(3)));
        assertEquals(1, quiverByteAfterTick());
        // A bow in the quiver slot reads 0, so only quiver items count.
        wear(new ItemStack(Item.bow));
        assertEquals(0, quiverByteAfterTick());
    }

    @Test
    public void parseModelFlattensFacesUntilTheFirstBlankLine() {
        // Only the face before the blank line is read: 3 vertices × (3 position + 2 texture + 3
        // normal) = 24 floats; vertex 2/2/2 gives (1,2,3), texture V 0.25 flipped to 1 − 0.25 =
        // 0.75, and normal (0,1,0).
        String obj = "v 0 0 0\nv 1 2 3\nvt 0 0\nvt 0.5 0.25\nvn 0 0 1\nvn 0 1 0\n"
                + "f 1/1/1 2/2/2 1/1/1\n\nf 2/2/2 2/2/2 2/2/2\n";
        float[] data = RenderQuiver.parseModel(new ByteArrayInputStream(obj.getBytes()));
        assertEquals(24, data.length);
        assertArrayEquals(new float[] { 1, 2, 3, 0.5F, 0.75F, 0, 1, 0 }, Arrays.copyOfRange(data, 8, 16), 0);
        assertArrayEquals(new float[] { 0, 0, 0, 0, 1, 0, 0, 1 }, Arrays.copyOfRange(data, 16, 24), 0);
        // A null stream yields an empty array rather than an error.
        assertEquals(0, RenderQuiver.parseModel(null).length);
    }
}
