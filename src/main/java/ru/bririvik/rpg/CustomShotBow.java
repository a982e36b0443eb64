/*
 * Replaces the stock bow cycle with an explicitly driven draw and release: the highest-priority
 * nock and loose handlers cancel the stock events, and callers invoke onDrawStart, then onDrawStop
 * or onDrawCancel. Players who are drawing sit in a weakly keyed set, and livingUpdate keeps
 * re-marking them as using the held bow on the server until the draw ends. On release,
 * onPlayerStoppedUsing turns held ticks into a power value, builds one or three plain or tipped
 * arrows with the bow's enchantments applied, and takes ammo from a quiver's stored "Items" list
 * or from loose arrow items. Quivers are looked up first in the baubles quiver slot, then in the
 * main inventory.
 */
package ru.bririvik.rpg;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.event.EventPriority;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

import ru.bririvik.rpg.arrows.EntityTippedArrow;
import ru.bririvik.rpg.arrows.TippedArrowEffects;
import ru.bririvik.rpg.arrows.TippedArrows;
import ru.bririvik.rpg.bowspeed.BowSpeedHook;
import ru.bririvik.rpg.items.ItemHandler;
import ru.zeydie.baubles.api.BaubleType;
import ru.zeydie.baubles.api.BaublesHandlerAPI;
import ru.zeydie.baubles.commons.guis.baubles.inventory.BaublesInventory;

public class CustomShotBow
{
    /**
     * Shared across instances; used only to vary the pitch of the shot sound.
     */
    protected static Random itemRand = new Random();
    /**
     * Players between onDrawStart and onDrawStop or onDrawCancel; membership is what lets
     * onDrawStop fire. Weak keys let a discarded player object drop out without an explicit
     * remove.
     */
    private final Set<EntityPlayer> drawingPlayers = Collections.newSetFromMap(new WeakHashMap<EntityPlayer, Boolean>());

    @ForgeSubscribe
    public void playerConstructing(EntityEvent.EntityConstructing e) {
        // Registers data watcher slot 19 with a zero byte on each player; QuiverEquipTickHandler
        // later writes that slot and RenderQuiver reads it.
        if (e.entity instanceof EntityPlayer) e.entity.func_70096_w().func_75682_a(19, (byte) 0);
    }

    @ForgeSubscribe(priority=EventPriority.HIGHEST)
    public void nock(ArrowNockEvent e)
    {
        // Cancelling at highest priority keeps the stock bow from starting its own use; drawing
        // goes through onDrawStart instead.
        e.setCanceled(true);
    }

    @ForgeSubscribe(priority=EventPriority.HIGHEST)
    public void shot(ArrowLooseEvent e)
    {
        // Zeroing charge as well as cancelling means any handler that still receives the cancelled
        // event sees no power.
        e.charge = 0;
        e.setCanceled(true);
    }

    /** Starts drawing the bow if the player is in creative mode or has arrows in the inventory or a quiver. */
    public void onDrawStart(EntityPlayer player)
    {
        // The enchantment that grants free shots in onPlayerStoppedUsing is not consulted here, so
        // drawing needs creative mode or real ammo.
        final boolean canDraw = player.field_71075_bZ.field_75102_a || player.field_71071_by.func_70450_e(Item.field_77704_l.field_77779_bT) || arrowInQuiver(player);
        if (canDraw)
        {
            // Added before marking so livingUpdate keeps re-marking from the next tick on.
            drawingPlayers.add(player);
            markUsingBow(player);
        }
    }

    /** Marks the player as using the held bow (server side only). Called every tick while drawing. */
    private void markUsingBow(EntityPlayer player)
    {
        // Client worlds return early, so the using state is only ever set on the server.
        if (player.field_70170_p.field_72995_K) return;
        final ItemStack held = player.func_71045_bC();
        // If the player has switched to a non-bow item, nothing is set and the use state is simply
        // not renewed this tick.
        if (held != null && held.func_77973_b() instanceof ItemBow)
        {
            player.func_71008_a(held, 72000);
        }
    }

    /** While drawing, re-asserts the using-item state every tick on the server. */
    @ForgeSubscribe
    public void livingUpdate(LivingEvent.LivingUpdateEvent event)
    {
        if (!(event.entityLiving instanceof EntityPlayer)) return;
        final EntityPlayer player = (EntityPlayer) event.entityLiving;
        // Client updates are skipped; markUsingBow would ignore them anyway.
        if (player.field_70170_p.field_72995_K) return;
        if (drawingPlayers.contains(player))
        {
            markUsingBow(player);
        }
    }

    /** Fires the arrow with the given charge if the player was drawing. */
    public void onDrawStop(EntityPlayer player, int chargeTicks)
    {
        // Set.remove reports whether the player was present, so a stop without a prior successful
        // start clears the use state but fires nothing.
        final boolean wasDrawing = drawingPlayers.remove(player);

        // Clear the server-side using-item state.
        if (!player.field_70170_p.field_72995_K) player.func_71041_bz();

        if (!wasDrawing) return;

        ItemStack bow = player.func_71045_bC();
        // With no held stack, the inventory's func_70448_g result is tried; if both are null
        // nothing fires.
        if (bow == null) bow = player.field_71071_by.func_70448_g();
        if (bow == null) return;

        // The tick count is passed through unchanged; quick-draw scaling happens inside
        // onPlayerStoppedUsing.
        onPlayerStoppedUsing(bow, player.field_70170_p, player, chargeTicks);
    }

    /** Same as onDrawStop but without actually firing. */
    public void onDrawCancel(EntityPlayer player)
    {
        // The removal result is ignored here because nothing fires either way.
        drawingPlayers.remove(player);
        if (!player.field_70170_p.field_72995_K) player.func_71041_bz();
    }

    public void onPlayerStoppedUsing(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer, int par4)
    {
        boolean freeShot;

        // Free shots come from the creative flag or any level of the enchantment read from
        // Enchantment.field_77342_w; they use no ammo and their arrows get pickup value 2.
        freeShot = par3EntityPlayer.field_71075_bZ.field_75102_a
            || EnchantmentHelper.func_77506_a(Enchantment.field_77342_w.field_77352_x, par1ItemStack) > 0;

        if (freeShot || par3EntityPlayer.field_71071_by.func_70450_e(Item.field_77704_l.field_77779_bT) || arrowInQuiver(par3EntityPlayer))
        {
            // Enchantments 333 and 309 both boost draw speed: +100% per level.
            int quickLevel = Math.max(EnchantmentHelper.func_77506_a(BowSpeedHook.QUICK_RELOAD_ENCHANT_ID, par1ItemStack),
                                      EnchantmentHelper.func_77506_a(BowSpeedHook.QUICKDRAW_ENCHANT_ID, par1ItemStack));
            if (quickLevel>0)
            {
               // Each level adds the base ticks once more, truncated: level 1 turns 10 ticks into
               // 20, level 2 turns 10 into 30.
               par4 = (int)(par4*(1.0F+quickLevel));
            }
            float f = par4 / 20.0F;
            // Worked values: 20 ticks gives f = 1.0 and (1 + 2) / 3 = 1.0; 10 ticks gives 0.5 and
            // (0.25 + 1) / 3 ≈ 0.417; 2 ticks gives 0.1 and 0.07.
            f = (f * f + f * 2.0F) / 3.0F;

            // Weak shots return before anything spawns or any ammo is used; with no quick level, 2
            // ticks (0.07) fails while 3 ticks (0.1075) fires.
            if (f<0.1) return;

            if (f > 1.0F)
            {
                // Clamping makes f exactly 1.0 for 20 or more effective ticks, which the f == 1.0F
                // checks for multishot and critical arrows rely on.
                f = 1.0F;
            }

            // Enchantment 335: fully charged shots fire three arrows.
            int arrowCount = 1;
            if (f == 1.0F && EnchantmentHelper.func_77506_a(335, par1ItemStack) > 0)
            {
                arrowCount = 3;
            }

            // Each pass spawns, wears the bow and takes ammo on its own, so a triple shot costs up
            // to three arrows and three durability points.
            for (int shotIndex = 0; shotIndex < arrowCount; shotIndex++)
            {
                // arrowSlot stays -1 unless a loose inventory slot supplied the ammo; the
                // consumption branch below relies on that.
                int arrowSlot = -1;
                ItemStack arrowStack = null;
                if (!freeShot)
                {
                    // Prefer arrows stored in the equipped/carried quiver; fall back to loose arrow items.
                    arrowStack = peekQuiverArrow(par3EntityPlayer);
                    if (arrowStack == null)
                    {
                        arrowSlot = TippedArrowEffects.findArrowSlot(par3EntityPlayer);
                        if (arrowSlot >= 0) arrowStack = par3EntityPlayer.field_71071_by.field_70462_a[arrowSlot];
                    }
                    // No ammo left for a later arrow of a multishot: it is not fired.
                    if (arrowStack == null) break;
                }

                final EntityArrow entityarrow;
                // A free shot leaves arrowStack null, so it always spawns a plain arrow.
                if (arrowStack != null && TippedArrows.isTipped(arrowStack))
                {
                    // Speed is f * 2.0, so a full draw gives 2.0; the tipped arrow carries the
                    // effect id, amplifier and duration read from the ammo stack.
                    entityarrow = new EntityTippedArrow(par2World, par3EntityPlayer, f * 2.0F,
                            TippedArrows.effectId(arrowStack), TippedArrows.amplifier(arrowStack), TippedArrows.durationTicks(arrowStack));
                }
                else
                {
                    entityarrow = new EntityArrow(par2World, par3EntityPlayer, f * 2.0F);
                }

                // Only full-power arrows are flagged critical. The X shift that follows gives
                // offsets -1, 0 and +1 for three arrows and 0 for one.
                if (f == 1.0F) entityarrow.func_70243_d(true);

                // Spread multiple arrows apart along the X axis.
                entityarrow.field_70165_t += shotIndex - (arrowCount - 1) / 2.0;

                int power;
                if ((power = EnchantmentHelper.func_77506_a(Enchantment.field_77345_t.field_77352_x, par1ItemStack)) > 0)
                {
                    // Adds 0.5 per level plus 0.5 to the current damage, so level 2 adds 1.5.
                    entityarrow.func_70239_b(entityarrow.func_70242_d() + power * 0.5D + 0.5D);
                }

                int punch;
                if ((punch = EnchantmentHelper.func_77506_a(Enchantment.field_77344_u.field_77352_x, par1ItemStack)) > 0)
                {
                    entityarrow.func_70240_a(punch);
                }

                if (EnchantmentHelper.func_77506_a(Enchantment.field_77343_v.field_77352_x, par1ItemStack) > 0)
                {
                    entityarrow.func_70015_d(100);
                }

                par2World.func_72838_d(entityarrow);
                par1ItemStack.func_77972_a(1,par3EntityPlayer);
                // Pitch is 1 / (1.2 to 1.6) plus f * 0.5, so roughly 0.63 to 0.83 for a weak shot
                // and 1.13 to 1.33 at full power.
                par2World.func_72956_a(par3EntityPlayer, "random.bow", 1.0F, 1.0F / (itemRand.nextFloat() * 0.4F + 1.2F) + f * 0.5F);

                if (freeShot)
                {
                    // Pickup value 2 is written through reflection in setArrowPickup.
                    setArrowPickup(entityarrow, 2);
                }
                else if (arrowInQuiver(par3EntityPlayer))
                {
                    // arrowInQuiver is checked again after spawning and searches in the same order
                    // peekQuiverArrow did; quiver ammo is only removed when the world's
                    // field_72999_e is false, a test the loose-arrow branches do not make.
                    if (!par3EntityPlayer.field_70170_p.field_72999_e)
                    {
                        removeArrow(par3EntityPlayer);
                    }
                }
                else if (arrowSlot >= 0)
                {
                    // A loose slot chosen by TippedArrowEffects is consumed through the same
                    // class.
                    TippedArrowEffects.consumeArrowSlot(par3EntityPlayer, arrowSlot);
                }
                else
                {
                    // Last fallback removes one arrow item by its id from the inventory.
                    par3EntityPlayer.field_71071_by.func_70435_d(Item.field_77704_l.field_77779_bT);
                }
            }
        }
    }

    /** Reads the equipped quiver bauble from the baubles mod's inventory; null if absent or unavailable. */
    private static ItemStack getEquippedQuiverStack(EntityPlayer player)
    {
        // Catching Throwable also covers the baubles classes being absent at runtime; every
        // failure yields null, and callers fall back to the main inventory.
        try
        {
            final BaublesInventory baubles = BaublesHandlerAPI._getBaublesInventory(player);
            return baubles != null ? baubles.getItemStacks()[BaubleType.QUIVER.getSlot()] : null;
        }
        catch (Throwable ignored)
        {
            return null;
        }
    }

    private static boolean isUsableQuiver(ItemStack itemStack)
    {
        // Usable means durability left: max damage minus current damage must be positive, so a
        // quiver at 576 of 576 damage gives 0 and is rejected.
        return itemStack != null && ItemHandler.ITEM.isQuiver(itemStack) && (itemStack.func_77958_k() - itemStack.func_77960_j()) > 0;
    }

    public static boolean arrowInQuiver(EntityPlayer player)
    {
        final ItemStack equipped = getEquippedQuiverStack(player);
        // The equipped bauble is tried first; inventory quivers are then scanned in slot order
        // with the same usability test written inline.
        if (isUsableQuiver(equipped) && hasStoredArrow(equipped)) return true;

        final InventoryPlayer inventory = player.field_71071_by;
        for (ItemStack itemStack : inventory.field_70462_a)
            if (itemStack != null && ItemHandler.ITEM.isQuiver(itemStack) && (itemStack.func_77958_k() - itemStack.func_77960_j()) > 0 && hasStoredArrow(itemStack))
                return true;
        return false;
    }

    /** Returns (without consuming) the first arrow stored in the equipped quiver or, failing that,
     *  in a quiver in the inventory. Used to read a tipped arrow's effect before consuming it. */
    public static ItemStack peekQuiverArrow(EntityPlayer player)
    {
        // Uses the same search order as arrowInQuiver and removeArrow, so the arrow read here is
        // the one removeArrow takes while both see the same quivers.
        final ItemStack equipped = getEquippedQuiverStack(player);
        if (isUsableQuiver(equipped))
        {
            final ItemStack arrow = firstArrow(equipped);
            if (arrow != null) return arrow;
        }
        for (ItemStack itemStack : player.field_71071_by.field_70462_a)
        {
            if (itemStack != null && ItemHandler.ITEM.isQuiver(itemStack) && (itemStack.func_77958_k() - itemStack.func_77960_j()) > 0)
            {
                final ItemStack arrow = firstArrow(itemStack);
                if (arrow != null) return arrow;
            }
        }
        return null;
    }

    private static ItemStack firstArrow(ItemStack quiver)
    {
        // An untagged quiver holds no stored items.
        if (quiver == null || !quiver.func_77942_o()) return null;
        final NBTTagList tagList = quiver.func_77978_p().func_74761_m("Items");
        if (tagList == null) return null;
        for (int i = 0; i < tagList.func_74745_c(); ++i)
        {
            final NBTTagCompound arrowTag = (NBTTagCompound) tagList.func_74743_b(i);
            final ItemStack arrowStack = ItemStack.func_77949_a(arrowTag);
            // Only vanilla arrow items match; entries that fail to load or hold other items are
            // skipped.
            if (arrowStack != null && arrowStack.func_77973_b() == Item.field_77704_l) return arrowStack;
        }
        return null;
    }

    public static boolean hasStoredArrow(ItemStack itemStack)
    {
        // There is no null check on the stack itself; both callers have already made sure it is
        // non-null.
        NBTTagCompound nbtTagCompound = itemStack.func_77978_p();
        if (nbtTagCompound == null) return false;
        NBTTagList tagList = nbtTagCompound.func_74761_m("Items");
        if (tagList == null) return false;
        for(int i = 0; i < tagList.func_74745_c(); ++i)
        {
            NBTTagCompound nbtTagArrow = (NBTTagCompound)tagList.func_74743_b(i);
            ItemStack item = ItemStack.func_77949_a(nbtTagArrow);
            // An entry whose item no longer loads is null and is skipped, as in firstArrow.
            if (item != null && item.func_77973_b() == Item.field_77704_l) return true;
        }
        return false;
    }

    /**
     * Each removed arrow costs the quiver one durability point, which eventually makes
     * isUsableQuiver reject it.
     */
    private void damage(ItemStack itemStack,EntityPlayer player)
    {
        itemStack.func_77972_a(1,player);
    }

    private void removeArrow(EntityPlayer player)
    {
        final ItemStack equipped = getEquippedQuiverStack(player);
        // Stops after the first successful removal, so at most one arrow is taken per call.
        if (isUsableQuiver(equipped) && tryRemoveArrowFromStack(equipped, player)) return;
        for (ItemStack itemStack : player.field_71071_by.field_70462_a)
            if (itemStack != null && ItemHandler.ITEM.isQuiver(itemStack) && (itemStack.func_77958_k() - itemStack.func_77960_j()) > 0)
                if (tryRemoveArrowFromStack(itemStack, player)) return;
    }

    private boolean tryRemoveArrowFromStack(ItemStack itemStack, EntityPlayer player)
    {
        if (!itemStack.func_77942_o()) return false;
        NBTTagCompound nbtTagCompound = itemStack.func_77978_p();
        NBTTagList tagList = nbtTagCompound.func_74761_m("Items");
        if (tagList == null) return false;
        for (int i = 0; i < tagList.func_74745_c(); ++i)
        {
            NBTTagCompound nbtTagArrow = (NBTTagCompound) tagList.func_74743_b(i);
            ItemStack item = ItemStack.func_77949_a(nbtTagArrow);
            final boolean isArrow = item != null && item.func_77973_b() == Item.field_77704_l;
            if (!isArrow) continue;
            // A stack of several arrows is decremented and written back into its own list entry (5
            // becomes 4); a single arrow's entry is removed from the list.
            if (item.field_77994_a > 1)
            {
                --item.field_77994_a;
                item.func_77955_b(nbtTagArrow);
            }
            else tagList.func_74744_a(i);
            damage(itemStack, player);
            return true;
        }
        return false;
    }

    private static void setArrowPickup(EntityArrow arrow, int value)
    {
        try
        {
            // The field is looked up by name on each call; any reflection failure is printed and
            // the arrow keeps its existing pickup value.
            final Field f = EntityArrow.class.getDeclaredField("field_70251_a");
            f.setAccessible(true);
            f.setInt(arrow, value);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
