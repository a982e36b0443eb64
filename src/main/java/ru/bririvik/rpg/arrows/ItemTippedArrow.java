package ru.bririvik.rpg.arrows;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.Icon;
import net.minecraft.util.StatCollector;

/**
 * Замещает стрелу (id 262) на способную нести эффект зелья.
 *
 * Эффект хранится в NBT стека (см. {@link TippedArrows}); без эффекта
 * предмет выглядит и ведёт себя как обычная ванильная стрела.
 */
public class ItemTippedArrow extends Item {

    /** id предмета ванильной стрелы (262). */
    public static final int ARROW_ITEM_ID = 262;

    /** Длительности эффекта в творческой вкладке (в секундах). */
    private static final int[] CREATIVE_DURATIONS_SECONDS = { 22 };

    /** Обычный ванильный спрайт стрелы (без зелья). */
    @SideOnly(Side.CLIENT)
    private Icon arrowIcon;

    /** Основа стрелы с эффектом (проход 0). */
    @SideOnly(Side.CLIENT)
    private Icon tippedBaseIcon;

    /** Наконечник, окрашиваемый в цвет зелья (проход 1). */
    @SideOnly(Side.CLIENT)
    private Icon tippedHeadIcon;

    public ItemTippedArrow() {
        // Argument 6 maps to item slot 262 (256 + 6); registerReplacement checks that this instance
        // actually landed there.
        super(6);
        this.func_77655_b("arrow");
        this.func_111206_d("arrow");
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.func_77627_a(true);
        this.func_77656_e(0);
    }

    /**
     * Подменяет стрелу в реестре предметов. Возвращает true, если в слоте
     * {@code field_77698_e[262]} теперь лежит новый предмет.
     */
    public static boolean registerReplacement() {
        try {
            ItemTippedArrow replacement = new ItemTippedArrow();
            Item.field_77704_l = replacement;
            // Item.field_77704_l is set even if this check fails.
            return Item.field_77698_e[ARROW_ITEM_ID] == replacement;
        } catch (Throwable t) {
            System.out.println("[rpgitems] Не удалось подменить стрелу (262): " + t);
            return false;
        }
    }

    // ---- общие свойства предмета ----

    @Override
    public boolean func_77614_k() {
        return true;
    }

    @Override
    public boolean func_77645_m() {
        return false;
    }

    @Override
    public String func_77667_c(ItemStack itemStack) {
        // Every stack, tipped or not, uses the vanilla arrow name key.
        return "item.arrow";
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {
        // isTipped implies a known effect id, so potion below is never null.
        if (!TippedArrows.isTipped(itemStack)) {
            return; // ванильная стрела — без подписи
        }
        Potion potion = TippedArrows.potion(TippedArrows.effectId(itemStack));
        StringBuilder line = new StringBuilder();
        line.append("\u00a79").append(StatCollector.func_74838_a(potion.func_76393_a()).trim());
        int amplifier = TippedArrows.amplifier(itemStack);
        // Amplifier 0 adds no level; amplifier 1 shows "II". Levels above 5 print as digits.
        if (amplifier > 0) {
            line.append(' ').append(romanLevel(amplifier + 1));
        }
        // Ticks to m:ss, e.g. 1300 ticks = 65 s gives "1:05". Instant effects and anything under
        // 20 ticks show no time.
        int seconds = TippedArrows.durationTicks(itemStack) / 20;
        if (seconds > 0 && !potion.func_76403_b()) {
            line.append(" \u00a77").append(seconds / 60).append(':');
            if (seconds % 60 < 10) {
                line.append('0');
            }
            line.append(seconds % 60);
        }
        list.add(line.toString());
    }

    private static String romanLevel(int level) {
        switch (level) {
            case 1: return "I";
            case 2: return "II";
            case 3: return "III";
            case 4: return "IV";
            case 5: return "V";
            default: return String.valueOf(level);
        }
    }

    // ---- текстуры ----

    /**
     * Регистрирует обычный ванильный спрайт стрелы и собственные спрайты
     * стрелы с эффектом.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IconRegister iconRegister) {
        this.arrowIcon = iconRegister.func_94245_a(this.func_111208_A());
        this.tippedBaseIcon = iconRegister.func_94245_a("rpgitems:tipped_arrow_base");
        this.tippedHeadIcon = iconRegister.func_94245_a("rpgitems:tipped_arrow_head");
        // Иконка по умолчанию — обычная стрела.
        this.field_77791_bV = this.arrowIcon;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Icon func_77617_a(int damage) {
        // Metadata only: a stack tipped through NBT with metadata 0 gets arrowIcon here. The
        // ItemStack overloads also read NBT.
        return TippedArrows.isTipped(damage) ? this.tippedBaseIcon : this.arrowIcon;
    }

    /** Иконка стека для указанного прохода рендера. */
    @SideOnly(Side.CLIENT)
    @Override
    public Icon getIcon(ItemStack itemStack, int renderPass) {
        if (!TippedArrows.isTipped(itemStack)) {
            return this.arrowIcon; // ванильная стрела — без изменений
        }
        // Must agree with func_77618_c; pass 1 is the head that func_82790_a tints.
        return renderPass == 1 ? this.tippedHeadIcon : this.tippedBaseIcon;
    }

    /** Основная иконка стека: база стрелы с эффектом или обычная стрела. */
    @SideOnly(Side.CLIENT)
    @Override
    public Icon func_77650_f(ItemStack itemStack) {
        return TippedArrows.isTipped(itemStack) ? this.tippedBaseIcon : this.arrowIcon;
    }

    /**
     * Иконка по метаданным и проходу: проход 0 — база, проход 1 — наконечник.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public Icon func_77618_c(int damage, int renderPass) {
        if (!TippedArrows.isTipped(damage)) {
            return this.arrowIcon; // ванильная стрела — без изменений
        }
        return renderPass == 1 ? this.tippedHeadIcon : this.tippedBaseIcon;
    }

    /** Нужны два прохода: pass 0 — база, pass 1 — наконечник с цветом эффекта. */
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77623_v() {
        return true;
    }

    /**
     * Two passes for every metadata. A plain arrow returns arrowIcon on both passes and its colour
     * stays white.
     */
    public int getRenderPasses(int metadata) {
        return 2;
    }

    /** Цвет стрелы в pass 1: цвет зелья. pass 0 — без изменений. */
    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack itemStack, int renderPass) {
        if (renderPass == 1 && TippedArrows.isTipped(itemStack)) {
            return TippedArrows.colorOf(TippedArrows.effectId(itemStack));
        }
        // White leaves the sprite untinted.
        return 0xFFFFFF;
    }

    /** Творческая вкладка: обычная стрела + каждый эффект × длительности. */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77633_a(int itemId, CreativeTabs creativeTabs, List list) {
        list.add(new ItemStack(itemId, 1, 0));
        // Id 0 is skipped because isKnownEffect rejects it anyway.
        for (int eid = 1; eid < Potion.field_76425_a.length; eid++) {
            Potion potion = Potion.field_76425_a[eid];
            // Ids above EFFECT_MASK (31) do not fit in metadata and are left out of the tab.
            if (potion == null || eid > TippedArrows.EFFECT_MASK) {
                continue;
            }
            for (int seconds : CREATIVE_DURATIONS_SECONDS) {
                // 22 s is stored as 22 * 20 = 440 ticks; instant effects get 0.
                int durationSeconds = potion.func_76403_b() ? 0 : seconds;
                ItemStack stack = new ItemStack(itemId, 1, 0);
                // Amplifier 0 always, so every tab entry is level I.
                TippedArrows.write(stack, eid, 0, durationSeconds * 20);
                list.add(stack);
                if (potion.func_76403_b()) {
                    break; /* мгновенный эффект — не плодить дубли */
                }
            }
        }
    }
}
