package ru.bririvik.rpg.arrows;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;

/**
 * Данные эффекта стрелы.
 *
 * Основной источник — NBT-тег стека {@code ArrowEffect}. Если его нет,
 * данные читаются из метаданных, упакованных так:
 *
 *   бит 0..4  : id зелья  (0..31)
 *   бит 5..6  : усилитель (0..3 → уровни I..IV)
 *   бит 7..14 : длительность в секундах (0..255)
 */
public final class TippedArrows {

    /**
     * The ArrowEffect compound on the stack takes priority over the metadata bits.
     */
    public static final String TAG_ROOT = "ArrowEffect";
    public static final String TAG_ID = "Id";
    public static final String TAG_AMPLIFIER = "Amplifier";
    public static final String TAG_DURATION = "Duration";

    /** Маска для id зелья. */
    public static final int EFFECT_MASK = 0x1F;
    /**
     * Amplifier occupies bits 5..6 and duration bits 7..14, right above the 5-bit id, with no
     * overlap.
     */
    public static final int AMPLIFIER_SHIFT = 5;
    public static final int AMPLIFIER_MASK = 0x3;
    public static final int DURATION_SHIFT = 7;
    public static final int DURATION_MASK = 0xFF;

    public static final int VANILLA_DURATION_DIVIDER = 8;

    private TippedArrows() {
    }

    // ---- работа с чистым metadata ----

    /** Упаковывает id, усилитель и секунды в metadata. */
    public static int encode(int effectId, int amplifier, int durationSeconds) {
        // The id wraps rather than clamps: 33 becomes 1. The amplifier is clamped to 0..3 and the
        // seconds to 0..255.
        int id = effectId & EFFECT_MASK;
        int amp = amplifier < 0 ? 0 : (amplifier > AMPLIFIER_MASK ? AMPLIFIER_MASK : amplifier);
        int dur = durationSeconds < 0 ? 0 : (durationSeconds > DURATION_MASK ? DURATION_MASK : durationSeconds);
        // Example: encode(3, 1, 30) = 3 | 32 | 3840 = 3875.
        return id | (amp << AMPLIFIER_SHIFT) | (dur << DURATION_SHIFT);
    }

    public static int effectId(int damage) {
        return damage & EFFECT_MASK;
    }

    public static int amplifier(int damage) {
        return (damage >> AMPLIFIER_SHIFT) & AMPLIFIER_MASK;
    }

    /** Секунды из битов metadata. */
    public static int durationSeconds(int damage) {
        return (damage >> DURATION_SHIFT) & DURATION_MASK;
    }

    public static int durationTicks(int damage) {
        return durationSeconds(damage) * 20;
    }

    /** true, если metadata описывает стрелу с эффектом (id зелья известен). */
    public static boolean isTipped(int damage) {
        // Id 0, the vanilla arrow's metadata, is never tipped.
        return isKnownEffect(effectId(damage));
    }

    // ---- ItemStack с NBT ----

    /** Тег эффекта стека (или {@code null}). */
    private static NBTTagCompound tagOf(ItemStack stack) {
        if (stack == null || !stack.func_77942_o()) {
            return null;
        }
        NBTTagCompound root = stack.func_77978_p();
        // A stack with NBT but no ArrowEffect key falls back to metadata.
        return root.func_74764_b(TAG_ROOT) ? root.func_74775_l(TAG_ROOT) : null;
    }

    /**
     * Записывает эффект стрелы в NBT стека (id, усилитель, длительность в тиках).
     */
    public static void write(ItemStack stack, int effectId, int amplifier, int durationTicks) {
        if (stack == null) {
            return;
        }
        // Creates the root compound on demand; any existing ArrowEffect tag is replaced whole.
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a(TAG_ID, effectId);
        tag.func_74768_a(TAG_AMPLIFIER, amplifier);
        tag.func_74768_a(TAG_DURATION, durationTicks);
        stack.func_77978_p().func_74782_a(TAG_ROOT, tag);
    }

    /** Снимает тег эффекта со стека. */
    public static void clear(ItemStack stack) {
        if (stack == null || !stack.func_77942_o()) {
            return;
        }
        stack.func_77978_p().func_82580_o(TAG_ROOT);
    }

    /** id зелья стека. Предпочитает NBT, при отсутствии читает metadata. */
    public static int effectId(ItemStack stack) {
        NBTTagCompound tag = tagOf(stack);
        if (tag != null) {
            return tag.func_74762_e(TAG_ID);
        }
        // A null stack reads as 0, so it is never tipped.
        return stack == null ? 0 : effectId(stack.func_77960_j());
    }

    public static int amplifier(ItemStack stack) {
        NBTTagCompound tag = tagOf(stack);
        if (tag != null) {
            return tag.func_74762_e(TAG_AMPLIFIER);
        }
        return stack == null ? 0 : amplifier(stack.func_77960_j());
    }

    /** Длительность в тиках. */
    public static int durationTicks(ItemStack stack) {
        NBTTagCompound tag = tagOf(stack);
        if (tag != null) {
            return tag.func_74762_e(TAG_DURATION);
        }
        return stack == null ? 0 : durationTicks(stack.func_77960_j());
    }

    /** true, если стек — стрела с зельем (id зелья известен). */
    public static boolean isTipped(ItemStack stack) {
        return isKnownEffect(effectId(stack));
    }

    // ---- вспомогательное ----

    /** id зелья существует в реестре. */
    public static boolean isKnownEffect(int effectId) {
        // Ids 0 and below, and ids past the end of the registry array or with an empty slot, count
        // as unknown.
        return effectId > 0 && effectId < Potion.field_76425_a.length
                && Potion.field_76425_a[effectId] != null;
    }

    /** Объект эффекта или {@code null}, если id неизвестен. */
    public static Potion potion(int effectId) {
        return isKnownEffect(effectId) ? Potion.field_76425_a[effectId] : null;
    }

    /** Цвет зелья (RGB) для окрашивания стрелы; белый, если id неизвестен. */
    public static int colorOf(int effectId) {
        Potion potion = potion(effectId);
        if (potion == null) {
            return 0xFFFFFF;
        }
        // Any failure reading the colour falls back to white, the same as an unknown id.
        try {
            return potion.func_76401_j();
        } catch (Throwable t) {
            return 0xFFFFFF;
        }
    }
}
