package ru.bririvik.rpg.arrows;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Применяет зелье из стрелы при попадании в существо и помогает
 * найти и израсходовать стрелу в инвентаре.
 */
public final class TippedArrowEffects {

    /**
     * Если урон нанесён стрелой с эффектом, на сервере накладывает её зелье
     * на цель: мгновенное — сразу, остальные — на записанное время.
     */
    @ForgeSubscribe
    public void onLivingHurt(LivingHurtEvent event) {
        // Events without a target or a source are ignored.
        if (event.entityLiving == null || event.source == null) {
            return;
        }
        // instanceof also rejects a null direct source.
        if (!(event.source.func_76364_f() instanceof EntityTippedArrow)) {
            return;
        }
        EntityTippedArrow arrow = (EntityTippedArrow) event.source.func_76364_f();
        // Effects are applied only where field_72995_K is false.
        if (arrow.field_70170_p.field_72995_K) {
            return;
        }
        Potion potion = TippedArrows.potion(arrow.getEffectId());
        if (potion == null) {
            return;
        }
        EntityLivingBase entity = event.entityLiving;
        int amplifier = arrow.getAmplifier();
        // A failure inside the potion code is logged, and the hurt event still goes on.
        try {
            if (potion.func_76403_b()) {
                // The shooter is passed only if it is a living entity, otherwise null; 1.0 is the
                // full-strength factor.
                potion.func_76402_a(arrow.field_70250_c instanceof EntityLivingBase
                        ? (EntityLivingBase) arrow.field_70250_c : null,
                        entity, amplifier, 1.0D);
            } else {
                int duration = arrow.getEffectDurationTicks();
                // A non-instant effect with no ticks, such as an old metadata stack with 0
                // seconds, applies nothing.
                if (duration <= 0) {
                    return; // эффект без длительности не вешаем
                }
                entity.func_70690_d(new PotionEffect(potion.func_76396_c(), duration, amplifier));
            }
        } catch (Throwable t) {
            // Сбой эффекта не должен прерывать обработку урона.
            System.out.println("[rpgitems] Не удалось наложить эффект стрелы: " + t);
        }
    }

    /**
     * Индекс первого слота основного инвентаря со стрелой или {@code -1}.
     */
    public static int findArrowSlot(EntityPlayer player) {
        ItemStack[] main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.length; i++) {
            ItemStack stack = main[i];
            // Matches by item id only, so plain and tipped arrows both count; the first slot wins.
            if (stack != null && stack.field_77993_c == Item.field_77704_l.field_77779_bT
                    && stack.field_77994_a > 0) {
                return i;
            }
        }
        return -1;
    }

    /** Расходует одну стрелу в указанном слоте, пустой стек убирает. */
    public static void consumeArrowSlot(EntityPlayer player, int slot) {
        // Accepts the -1 from findArrowSlot as "no arrow" and does nothing.
        if (slot < 0) {
            return;
        }
        ItemStack stack = player.field_71071_by.field_70462_a[slot];
        if (stack == null) {
            return;
        }
        // Decrement first; a stack that reaches 0 is removed from the slot.
        if (--stack.field_77994_a <= 0) {
            player.field_71071_by.field_70462_a[slot] = null;
        }
    }
}
