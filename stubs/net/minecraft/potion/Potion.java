// Stand-in for Minecraft 1.6.4's Potion, not the real game: the game's effect list; heal and harm act at once.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class Potion {
    public static final Potion[] field_76425_a = new Potion[32];

    public static final Potion moveSpeed = new Potion(1, "moveSpeed", 8171462);
    public static final Potion moveSlowdown = new Potion(2, "moveSlowdown", 5926017);
    public static final Potion digSpeed = new Potion(3, "digSpeed", 14270531);
    public static final Potion digSlowdown = new Potion(4, "digSlowDown", 4866583);
    public static final Potion damageBoost = new Potion(5, "damageBoost", 9643043);
    public static final Potion heal = new Potion(6, "heal", 16262179);
    public static final Potion harm = new Potion(7, "harm", 4393481);
    public static final Potion jump = new Potion(8, "jump", 7889559);
    public static final Potion confusion = new Potion(9, "confusion", 5578058);
    public static final Potion regeneration = new Potion(10, "regeneration", 13458603);
    public static final Potion resistance = new Potion(11, "resistance", 10044730);
    public static final Potion field_76426_n = new Potion(12, "fireResistance", 14981690);
    public static final Potion waterBreathing = new Potion(13, "waterBreathing", 3035801);
    public static final Potion field_76441_p = new Potion(14, "invisibility", 8356754);
    public static final Potion blindness = new Potion(15, "blindness", 2039587);
    public static final Potion nightVision = new Potion(16, "nightVision", 2039713);
    public static final Potion hunger = new Potion(17, "hunger", 5797459);
    public static final Potion weakness = new Potion(18, "weakness", 4738376);
    public static final Potion poison = new Potion(19, "poison", 5149489);
    public static final Potion wither = new Potion(20, "wither", 3484199);
    public static final Potion healthBoost = new Potion(21, "healthBoost", 16284963);
    public static final Potion absorption = new Potion(22, "absorption", 2445989);
    public static final Potion saturation = new Potion(23, "saturation", 16262179);

    public final int id;
    private final String name;
    private final int liquidColor;

    protected Potion(int id, String name, int liquidColor) {
        this.id = id;
        this.name = "potion." + name;
        this.liquidColor = liquidColor;
        field_76425_a[id] = this;
    }

    public int func_76396_c() { return id; }

    public String func_76393_a() { return name; }

    public int func_76401_j() { return liquidColor; }

    public boolean func_76403_b() { return this == heal || this == harm; }

    /** An instant effect's action: heal restores 4 << level, harm deals 6 << level as magic. */
    public void func_76402_a(EntityLivingBase source, EntityLivingBase target, int amplifier, double factor) {
        // Unlike the game, this stub ignores source, never reverses heal and harm on undead
        // targets and does not round the amount to a whole number; with a source, the game deals
        // indirect magic damage.
        if (this == heal) target.heal((float) ((4 << amplifier) * factor));
        else if (this == harm) target.func_70097_a(DamageSource.magic, (float) ((6 << amplifier) * factor));
    }
}
