package ru.bririvik.rpg;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;

import org.junit.Before;

import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;

/** Loads Main once through the stand-in, then gives each test a server world with the client's player in it. */
public abstract class ModFixture {
    static {
        // Runs once per JVM, so every test class shares the loaded mod and its registries.
        try {
            Loader.loadMod(Main.class);
        } catch (Exception e) {
            // Rethrown as an initializer error, so a failed load stops every subclass from
            // running.
            throw new ExceptionInInitializerError(e);
        }
    }

    protected World world;
    protected EntityClientPlayerMP player;

    @Before
    public void makeWorld() {
        // Each test gets a fresh world and player. The client's player, open screen and use key
        // are reset too, since earlier tests leave them changed.
        world = new World(false);
        player = new EntityClientPlayerMP(world);
        world.func_72838_d(player);
        Minecraft.func_71410_x().field_71439_g = player;
        Minecraft.func_71410_x().field_71462_r = null;
        Minecraft.func_71410_x().field_71474_y.field_74313_G.field_74513_e = false;
    }

    /** Sends a bow input packet on rpgbow as the client does. */
    protected static void send(byte mode, int ticks) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(mode);
        // Only a release carries the tick count. A start is the mode byte alone.
        if (mode == BowInputClientTicker.MODE_RELEASE) out.writeInt(ticks);
        PacketDispatcher.sendPacketToServer(new Packet250CustomPayload("rpgbow", bytes.toByteArray()));
    }

    /** A draw started and let go after that many ticks. */
    protected static void shoot(int ticks) throws IOException {
        send(BowInputClientTicker.MODE_START, 0);
        send(BowInputClientTicker.MODE_RELEASE, ticks);
    }

    /** The quiver item of that size, as ItemHandler made it. */
    protected static Item quiver(int size) {
        return GameRegistry.items.get("quiver" + size);
    }

    protected static ItemStack arrows(int count) {
        return new ItemStack(Item.field_77704_l, count);
    }

    /** A quiver stack holding the given stacks in slots 0, 1, ... */
    protected static ItemStack quiverWith(int size, ItemStack... stacks) {
        ItemStack quiver = new ItemStack(quiver(size));
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.length; i++) {
            NBTTagCompound tag = new NBTTagCompound();
            // Entry i goes in slot i. stacks[i] must not be null, since each stack writes itself
            // into its tag.
            tag.func_74774_a("Slot", (byte) i);
            list.func_74742_a(stacks[i].func_77955_b(tag));
        }
        // Replaces any tag the new stack had, leaving only the Items list.
        quiver.func_77982_d(new NBTTagCompound());
        quiver.func_77978_p().func_74782_a("Items", list);
        return quiver;
    }

    /** The stack saved in a quiver's Items list at that entry. */
    protected static ItemStack stored(ItemStack quiver, int entry) {
        // entry is the position in the list, not the Slot byte. The two match for stacks built by
        // quiverWith.
        return ItemStack.func_77949_a((NBTTagCompound) quiver.func_77978_p().func_74761_m("Items").func_74743_b(entry));
    }

    /** Writes an enchantment level into the stack's "ench" list, as the game stores it. */
    protected static ItemStack enchant(ItemStack stack, int id, int level) {
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        // Adds to an existing ench list rather than replacing it, so nested calls stack several
        // enchantments.
        NBTTagList list = stack.func_77978_p().func_74761_m("ench");
        NBTTagCompound entry = new NBTTagCompound();
        entry.setShort("id", (short) id);
        entry.setShort("lvl", (short) level);
        list.func_74742_a(entry);
        stack.func_77978_p().func_74782_a("ench", list);
        return stack;
    }

    protected void wear(ItemStack stack) {
        // Writes straight into the baubles array. null empties the slot.
        BaublesHandlerAPI._getBaublesInventory(player).getItemStacks()[BaubleType.QUIVER.getSlot()] = stack;
    }

    /** Sets the arrow's inGround, its first boolean field (the stand-in has no blocks to stick in). */
    protected static void setInGround(EntityArrow arrow, boolean inGround) throws Exception {
        // Relies on inGround being the first boolean that EntityArrow declares. If there is none,
        // the call does nothing.
        for (Field f : EntityArrow.class.getDeclaredFields()) {
            if (f.getType() == boolean.class) {
                f.setAccessible(true);
                f.setBoolean(arrow, inGround);
                return;
            }
        }
    }

    protected List<EntityArrow> arrowsInWorld() {
        List<EntityArrow> arrows = new ArrayList<EntityArrow>();
        // Kept in loadedEntityList order, which the tests index by shot.
        for (Entity e : world.loadedEntityList) if (e instanceof EntityArrow) arrows.add((EntityArrow) e);
        return arrows;
    }
}
