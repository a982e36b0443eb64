// Stand-in's example (not part of the mod): does the game's part, loading the mod and driving a player.
package example;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import ru.bririvik.rpg.BowInputClientTicker;
import ru.bririvik.rpg.Main;
import ru.bririvik.rpg.arrows.EntityTippedArrow;
import ru.bririvik.rpg.bowspeed.BowSpeedCoreMod;
import ru.bririvik.rpg.bowspeed.BowSpeedHook;
import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;

public class Example {
    public static void main(String[] args) throws Exception {
        Loader.loadMod(Main.class);
        System.out.println("item 262: " + Item.field_77698_e[262].getClass().getSimpleName());
        for (String name : GameRegistry.items.keySet()) {
            Item item = GameRegistry.items.get(name);
            System.out.println("item " + name + " (id " + item.field_77779_bT + "): " + LanguageRegistry.names.get(item)
                    + ", durability " + item.getMaxDamage());
        }
        System.out.println("creative tab " + Main.creativeRpg.getTabLabel() + ", icon " + GameRegistry.items.get("quiver21").func_77667_c(null));
        System.out.println("channels: " + NetworkRegistry.instance().channels.keySet()
                + ", GUI handler: " + NetworkRegistry.instance().guiHandlers.get(Main.INSTANCE).getClass().getSimpleName());
        System.out.println("entities: " + EntityRegistry.entities.keySet());
        for (Side side : Side.values()) {
            for (Object handler : TickRegistry.handlers.get(side)) {
                System.out.println("tick handler (" + side + "): " + handler.getClass().getSimpleName());
            }
        }

        // A server world with the client's player in it.
        World world = new World(false);
        EntityClientPlayerMP player = new EntityClientPlayerMP(world);
        world.func_72838_d(player);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71439_g = player;

        // Shoot the bow: a bow in hand, a worn 5-slot quiver with 16 arrows, use held 20 client ticks.
        player.field_71071_by.field_70462_a[0] = new ItemStack(Item.bow);
        ItemStack quiver = new ItemStack(GameRegistry.items.get("quiver5"));
        NBTTagCompound arrows = new ItemStack(Item.field_77704_l, 16).func_77955_b(new NBTTagCompound());
        arrows.func_74774_a("Slot", (byte) 0);
        NBTTagList items = new NBTTagList();
        items.func_74742_a(arrows);
        quiver.func_77982_d(new NBTTagCompound());
        quiver.func_77978_p().func_74782_a("Items", items);
        BaublesHandlerAPI._getBaublesInventory(player).getItemStacks()[BaubleType.QUIVER.getSlot()] = quiver;
        BowInputClientTicker ticker = new BowInputClientTicker();
        for (int tick = 0; tick <= 20; tick++) {
            mc.field_71474_y.field_74313_G.field_74513_e = tick < 20;
            ticker.tickStart(EnumSet.of(TickType.CLIENT));
        }
        for (Entity e : world.loadedEntityList) {
            if (e != player) System.out.printf("shot: %s, critical %b, damage %.1f, motion (%.2f, %.2f, %.2f)%n",
                    e.getClass().getSimpleName(), ((EntityArrow) e).func_70241_g(),
                    ((EntityArrow) e).func_70242_d(), e.field_70159_w, e.field_70181_x, e.field_70179_y);
        }
        NBTTagCompound left = (NBTTagCompound) quiver.func_77978_p().func_74761_m("Items").func_74743_b(0);
        System.out.println("quiver left: " + ItemStack.func_77949_a(left).field_77994_a + " arrows, durability "
                + (quiver.func_77958_k() - quiver.func_77960_j()) + " of " + quiver.func_77958_k());

        // Wear a quiver: one server tick marks the worn quiver in the player's watcher byte 19.
        FMLCommonHandler.instance().tickServer(world);
        System.out.println("watcher byte 19 (quiver on the back): " + player.func_70096_w().func_75683_a(19));

        // Fill a quiver: right-click a held 7-slot quiver, shift-click 20 arrows in, close the screen.
        ItemStack quiver7 = new ItemStack(GameRegistry.items.get("quiver7"));
        player.field_71071_by.field_70462_a[0] = quiver7;
        player.field_71071_by.field_70462_a[9] = new ItemStack(Item.field_77704_l, 20);
        quiver7.func_77973_b().func_77659_a(quiver7, world, player);
        System.out.println("opened " + player.openContainer.getClass().getSimpleName() + " with "
                + player.openContainer.field_75151_b.size() + " slots");
        player.openContainer.func_82846_b(player, 0);
        player.func_71053_j();
        System.out.println("saved in the quiver: " + quiver7.func_77978_p());

        // Tipped arrow: a poison II arrow hits another player.
        EntityClientPlayerMP target = new EntityClientPlayerMP(world);
        target.func_70097_a(DamageSource.func_76353_a(new EntityTippedArrow(world, player, 1.0F, 19, 1, 200), player), 2.0F);
        PotionEffect poison = target.func_70660_b(Potion.poison);
        System.out.println("hit by a tipped arrow: health " + target.func_110143_aJ() + ", potion " + poison.getPotionID()
                + " level " + (poison.getAmplifier() + 1) + " for " + poison.getDuration() + " ticks");

        // Self-hit: the player looks straight up, draws fully and lets go; server ticks run until the arrow is gone.
        player.field_71071_by.field_70462_a[0] = new ItemStack(Item.bow);
        player.field_70125_A = -90;
        int before = world.loadedEntityList.size();
        for (int tick = 0; tick <= 20; tick++) {
            mc.field_71474_y.field_74313_G.field_74513_e = tick < 20;
            ticker.tickStart(EnumSet.of(TickType.CLIENT));
        }
        Entity up = world.loadedEntityList.get(before);
        int ticks = 0;
        while (!up.field_70128_L && ticks < 300) {
            FMLCommonHandler.instance().tickServer(world);
            ticks++;
        }
        System.out.println("arrow shot straight up came down on its shooter after " + ticks + " ticks: health "
                + player.func_110143_aJ() + ", arrow dead " + up.field_70128_L);

        // Bow-draw speed: the core mod's transformer, and what its hook answers for a bow with quick draw (309) I.
        System.out.println("core mod transformer: " + new BowSpeedCoreMod().getASMTransformerClass()[0]);
        NBTTagCompound quickDraw = new NBTTagCompound();
        quickDraw.setShort("id", (short) 309);
        quickDraw.setShort("lvl", (short) 1);
        NBTTagList ench = new NBTTagList();
        ench.func_74742_a(quickDraw);
        player.field_71071_by.field_70462_a[0].func_77982_d(new NBTTagCompound());
        player.field_71071_by.field_70462_a[0].func_77978_p().func_74782_a("ench", ench);
        System.out.println("bow-draw divisor " + BowSpeedHook.getBowDrawDivisor() + ", icon thresholds "
                + BowSpeedHook.getBowIconFullThreshold() + " and " + BowSpeedHook.getBowIconMediumThreshold());
    }
}
