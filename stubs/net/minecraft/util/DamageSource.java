// Stand-in for Minecraft 1.6.4's DamageSource, not the real game.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;

public class DamageSource {
    public static final DamageSource magic = new DamageSource("magic", null, null);

    public final String damageType;
    private final Entity sourceOfDamage;
    private final Entity entity;

    public DamageSource(String damageType, Entity sourceOfDamage, Entity entity) {
        this.damageType = damageType;
        this.sourceOfDamage = sourceOfDamage;
        this.entity = entity;
    }

    public static DamageSource func_76353_a(EntityArrow arrow, Entity shooter) {
        return new DamageSource("arrow", arrow, shooter == null ? arrow : shooter);
    }

    /** The thing that hit directly (the arrow). */
    public Entity func_76364_f() { return sourceOfDamage; }

    /** Who is to blame (the shooter). */
    public Entity getEntity() { return entity; }
}
