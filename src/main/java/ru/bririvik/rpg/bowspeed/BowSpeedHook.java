package ru.bririvik.rpg.bowspeed;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Runtime hook called from the ASM-patched ItemRenderer and EntityPlayer.
 *
 * Looks at the item the local player is currently holding, reads the
 * highest level of the two speed enchantments on it, and returns the
 * corresponding divisor:
 *
 *     divisor = VANILLA_DIVISOR / (1 + speedLevel)
 *
 * Falls back to the vanilla 20.0F divisor when anything is unavailable
 * (no held item, no enchant, mc not initialized, etc.).
 */
public class BowSpeedHook {

    /**
     * Enchantment IDs are not vanilla; if either is unregistered, its level reads as 0.
     */
    public static final int QUICK_RELOAD_ENCHANT_ID = 333;
    public static final int QUICKDRAW_ENCHANT_ID = 309;
    private static final float VANILLA_DIVISOR = 20.0F;

    public static float getBowDrawDivisor() {
        try {
            Minecraft mc = Minecraft.func_71410_x();
            // This is reached from ItemRenderer and EntityPlayer, which may run before the client
            // or player exists, so every missing piece yields the vanilla value.
            if (mc == null) return VANILLA_DIVISOR;
            EntityClientPlayerMP player = mc.field_71439_g;
            if (player == null) return VANILLA_DIVISOR;

            ItemStack held = player.func_71045_bC();
            if (held == null) return VANILLA_DIVISOR;

            int level = speedLevel(held);
            if (level <= 0) return VANILLA_DIVISOR;

            // For example, level 1 gives 20 / 2 = 10.0, so a full draw takes half as long; level 3
            // gives 5.0.
            return VANILLA_DIVISOR / (1 + level);
        } catch (Throwable t) {
            // Fall back to vanilla on any failure.
            return VANILLA_DIVISOR;
        }
    }

    public static int speedLevel(ItemStack held) {
        int quickReload = EnchantmentHelper.func_77506_a(QUICK_RELOAD_ENCHANT_ID, held);
        int quickdraw = EnchantmentHelper.func_77506_a(QUICKDRAW_ENCHANT_ID, held);
        // The two enchantments do not stack; only the higher level counts.
        return Math.max(quickReload, quickdraw);
    }

    /**
     * Returns the replacement for the vanilla bipush 18 bow icon threshold.
     *
     * Scales the divisor by 0.9 (18/20) and clamps the result to >= 1.
     */
    public static int getBowIconFullThreshold() {
        try {
            float divisor = getBowDrawDivisor();
            // Examples: divisor 20 gives 18 as in vanilla; 10 gives 9; 5 gives round(4.5) = 5.
            int threshold = Math.round(divisor * 0.9F);
            return threshold < 1 ? 1 : threshold;
        } catch (Throwable t) {
            return 18;
        }
    }

    /**
     * Returns the replacement for the vanilla bipush 13 bow icon threshold.
     *
     * Scales the divisor by 0.65 (13/20) and keeps it below the full threshold.
     */
    public static int getBowIconMediumThreshold() {
        try {
            float divisor = getBowDrawDivisor();
            int full = getBowIconFullThreshold();
            int medium = Math.round(divisor * 0.65F);
            // Keeps medium strictly below full. For example, divisor 10 gives 7 < 9, divisor 1
            // gives medium 1 >= full 1, so 0 is returned.
            return medium >= full ? full - 1 : medium;
        } catch (Throwable t) {
            return 13;
        }
    }
}
