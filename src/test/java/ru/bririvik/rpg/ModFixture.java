package ru.bririvik.rpg;

import cpw.mods.fml.common.Loader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.Before;

import ru.bririvik.rpg.items.ItemHandler;
import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;

/** Loads Main once through the stand-in, then gives each test a server world with the client's player in it. */
public abstract class ModFixture {
    static {
        try {
            Loader.loadMod(Main.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected World world;
    protected EntityClientPlayerMP player;

    @Before
    public void makeWorld() {
        world = new World(false);
        player = new EntityClientPlayerMP(world);
        world.func_72838_d(player);
        Minecraft.func_71410_x().field_71439_g = player;
        Minecraft.func_71410_x().field_71462_r = null;
    }

    /** The quiver item of that size, as ItemHandler made it. */
    protected static Item quiver(int size) {
        return cpw.mods.fml.common.registry.GameRegistry.items.get("quiver" + size);
    }

    /** A quiver stack holding the given arrow stacks in slots 0, 1, ... */
    protected static ItemStack quiverWith(int size, ItemStack... arrows) {
        ItemStack quiver = new ItemStack(quiver(size));
        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        for (int i = 0; i < arrows.length; i++) {
            net.minecraft.nbt.NBTTagCompound tag = new net.minecraft.nbt.NBTTagCompound();
            tag.func_74774_a("Slot", (byte) i);
            list.func_74742_a(arrows[i].func_77955_b(tag));
        }
        quiver.func_77982_d(new net.minecraft.nbt.NBTTagCompound());
        quiver.func_77978_p().func_74782_a("Items", list);
        return quiver;
    }

    protected void wear(ItemStack stack) {
        BaublesHandlerAPI._getBaublesInventory(player).getItemStacks()[BaubleType.QUIVER.getSlot()] = stack;
    }

    protected static boolean isQuiver(ItemStack stack) {
        return ItemHandler.ITEM.quiver(stack);
    }
}
