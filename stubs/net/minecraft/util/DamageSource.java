// Stand-in for Minecraft 1.6.4's DamageSource, not the real game.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;

public class DamageSource {
    public static final DamageSource magic = new DamageSource("magic", null);

    public final String damageType;
    private final Entity sourceOfDamage;

    public DamageSource(String damageType, Entity sourceOfDamage) {
        this.damageType = damageType;
        this.sourceOfDamage = sourceOfDamage;
    }

    public static DamageSource func_76353_a(EntityArrow arrow, Entity shooter) {
        // Unlike the game, drops the shooter.
        return new DamageSource("arrow", arrow);
    }

    /** The thing that hit directly (the arrow). */
    public Entity func_76364_f() { return sourceOfDamage; }
}
