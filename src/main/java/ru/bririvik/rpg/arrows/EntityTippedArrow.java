/*
 * Extends the vanilla arrow with a potion effect id, amplifier and duration in ticks, saved in
 * entity NBT and sent in the spawn packet. After each inherited update it emits mobSpell particles
 * tinted with the TippedArrows colour: two per tick while not stuck, one every fifth tick once
 * stuck. Pickup is replaced for arrows with a known effect, handing back an arrow stack that
 * carries the same effect. The stuck flag is read from the first boolean field declared in
 * EntityArrow, held in the static IN_GROUND_FIELD.
 */
package ru.bririvik.rpg.arrows;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;
import cpw.mods.fml.common.registry.IThrowableEntity;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Снаряд с эффектом зелья. Дополнительные данные (id зелья, усилитель,
 * длительность, скорость и поворот) передаются клиенту в
 * {@code writeSpawnData} / {@code readSpawnData}.
 * {@link IThrowableEntity} отдаёт стрелка через {@code getThrower()}.
 *
 * Поле {@code inGround} ванильной стрелы приватное, поэтому оно ищется
 * рефлексией по типу {@code boolean}.
 */
public class EntityTippedArrow extends EntityArrow implements IEntityAdditionalSpawnData, IThrowableEntity {

    /** Поле inGround ванильной стрелы, если удалось найти рефлексией. */
    private static final Field IN_GROUND_FIELD = findInGroundField();

    /** Находит первое поле типа {@code boolean} в EntityArrow. */
    private static Field findInGroundField() {
        // getDeclaredFields and setAccessible can throw; any throwable leaves the result null.
        try {
            for (Field candidate : EntityArrow.class.getDeclaredFields()) {
                // Takes the first boolean field in declaration order with no name check, so it
                // relies on that field being the stuck flag.
                if (candidate.getType() == boolean.class) {
                    candidate.setAccessible(true);
                    return candidate;
                }
            }
        } catch (Throwable ignored) {
            // поле недоступно: остаётся ванильный подбор
        }
        // null makes isInGround report false and sends every pickup to the inherited code.
        return null;
    }

    /**
     * isKnownEffect counts this id only if it is above 0 and indexes a non-null slot of
     * Potion.field_76425_a; otherwise the arrow has no effect.
     */
    private int effectId;
    private int amplifier;
    /**
     * Kept in ticks and copied unchanged into picked-up stacks and the hit's PotionEffect.
     */
    private int effectDurationTicks;
    /**
     * Used only by the stuck-particle throttle; it is not saved or sent, so it starts at 0 on each
     * new instance.
     */
    private int inGroundParticleTicks;

    /** Конструктор для спавна на клиенте и загрузки из мира. */
    public EntityTippedArrow(World world) {
        // Effect fields stay 0, meaning no effect, until func_70037_a or readSpawnData fill them.
        super(world);
    }

    public EntityTippedArrow(World world, EntityLivingBase shooter, float velocity,
            int effectId, int amplifier, int effectDurationTicks) {
        // Effect values are stored as given without range checks; hasEffect decides later whether
        // the id counts.
        super(world, shooter, velocity);
        this.effectId = effectId;
        this.amplifier = amplifier;
        this.effectDurationTicks = effectDurationTicks;
    }

    // ---- IThrowableEntity ----

    @Override
    public Entity getThrower() {
        // field_70250_c — ванильное поле «стрелок» (shootingEntity).
        return field_70250_c;
    }

    @Override
    public void setThrower(Entity entity) {
        field_70250_c = entity;
    }

    // ---- доступ к данным эффекта ----

    public int getEffectId() {
        return effectId;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public int getEffectDurationTicks() {
        return effectDurationTicks;
    }

    public boolean hasEffect() {
        return TippedArrows.isKnownEffect(effectId);
    }

    /** inGround через рефлексию; false, если поле недоступно. */
    private boolean isInGround() {
        // With no field found the arrow always counts as flying, so particles stay at two per
        // tick.
        if (IN_GROUND_FIELD == null) {
            return false;
        }
        try {
            // Any reflective failure is also reported as not stuck.
            return IN_GROUND_FIELD.getBoolean(this);
        } catch (Throwable ignored) {
            return false;
        }
    }

    // ---- поведение ----

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Particles need both field_72995_K and a known effect; arrows without an effect emit
        // none.
        if (this.field_70170_p.field_72995_K && hasEffect()) {
            if (isInGround()) {
                // Воткнулась в блок: частица раз в 5 тиков.
                if (this.inGroundParticleTicks++ % 5 == 0) {
                    // The post-increment spawns on stuck ticks 0, 5, 10 and so on: counter 0 gives
                    // 0 % 5 == 0, counters 1 to 4 skip.
                    spawnParticles(1);
                }
            } else {
                // В полёте: несколько частиц каждый тик.
                spawnParticles(2);
            }
        }
    }

    /**
     * Splits the packed colour into 0..1 channels, e.g. 0x4E9331 gives r = 78/255 ≈ 0.31, g =
     * 147/255 ≈ 0.58, b = 49/255 ≈ 0.19, passed as the last three particle arguments.
     */
    private void spawnParticles(int count) {
        int color = TippedArrows.colorOf(this.effectId);
        double r = ((color >> 16) & 0xFF) / 255.0;
        double g = ((color >> 8) & 0xFF) / 255.0;
        double b = (color & 0xFF) / 255.0;
        for (int i = 0; i < count; i++) {
            // Offsets each particle by up to half of field_70130_N on x and z and up to
            // field_70131_O on y, using the entity's own random.
            this.field_70170_p.func_72869_a("mobSpell",
                    this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                    this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O,
                    this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N,
                    r, g, b);
        }
    }

    @Override
    public void func_70100_b_(EntityPlayer entityPlayer) {
        // The custom path needs both a readable stuck flag and a known effect.
        if (IN_GROUND_FIELD == null || !hasEffect()) {
            // Стрела без эффекта или рефлексия недоступна: ванильный подбор.
            super.func_70100_b_(entityPlayer);
            return;
        }
        // Nothing happens on the field_72995_K side, while not stuck, or while field_70249_b is
        // positive.
        if (this.field_70170_p.field_72995_K
                || !isInGround()
                || this.field_70249_b > 0) {
            return;
        }
        // Mode 1 puts the arrow into the inventory; mode 2 allows pickup only when field_75098_d
        // is set, and then adds no item.
        boolean pickable = this.field_70251_a == 1
                || (this.field_70251_a == 2 && entityPlayer.field_71075_bZ.field_75098_d);
        // If func_70441_a returns false the pickup is cancelled and the arrow stays.
        if (this.field_70251_a == 1 && !entityPlayer.field_71071_by.func_70441_a(toItemStack())) {
            pickable = false;
        }
        if (pickable) {
            // Pitch is ((a - b) * 0.7 + 1) * 2 with a and b in [0, 1), so it falls between about
            // 0.6 and 3.4.
            this.func_85030_a("random.pop", 0.2F,
                    ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7F + 1.0F)
                            * 2.0F);
            entityPlayer.func_71001_a(this, 1);
            // Removed only after the item was given or mode 2 applied.
            this.func_70106_y();
        }
    }

    /**
     * Damage 0 plus the NBT tag makes TippedArrows read the effect from the tag, not metadata
     * bits; duration stays in ticks.
     */
    private ItemStack toItemStack() {
        ItemStack stack = new ItemStack(Item.field_77704_l, 1, 0);
        TippedArrows.write(stack, this.effectId, this.amplifier, this.effectDurationTicks);
        return stack;
    }

    // ---- NBT ----

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        // Keys must match func_70037_a; a missing key reads back as 0, giving an arrow with no
        // effect.
        super.func_70014_b(tag);
        tag.func_74768_a("ArrowEffectId", this.effectId);
        tag.func_74768_a("ArrowAmplifier", this.amplifier);
        tag.func_74768_a("ArrowDuration", this.effectDurationTicks);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        this.effectId = tag.func_74762_e("ArrowEffectId");
        this.amplifier = tag.func_74762_e("ArrowAmplifier");
        this.effectDurationTicks = tag.func_74762_e("ArrowDuration");
    }

    // ---- IEntityAdditionalSpawnData ----

    @Override
    public void writeSpawnData(ByteArrayDataOutput data) {
        // Write order is the contract with readSpawnData: three ints, three doubles, then two
        // floats.
        data.writeInt(this.effectId);
        data.writeInt(this.amplifier);
        data.writeInt(this.effectDurationTicks);
        data.writeDouble(this.field_70159_w);
        data.writeDouble(this.field_70181_x);
        data.writeDouble(this.field_70179_y);
        data.writeFloat(this.field_70177_z);
        data.writeFloat(this.field_70125_A);
    }

    @Override
    public void readSpawnData(ByteArrayDataInput data) {
        // The three ints are read outside the try, so a short buffer here fails the whole read.
        this.effectId = data.readInt();
        this.amplifier = data.readInt();
        this.effectDurationTicks = data.readInt();
        try {
            this.field_70159_w = data.readDouble();
            this.field_70181_x = data.readDouble();
            this.field_70179_y = data.readDouble();
            // Each float is written to both fields of its pair, so they start equal.
            this.field_70126_B = data.readFloat();
            this.field_70177_z = this.field_70126_B;
            this.field_70127_C = data.readFloat();
            this.field_70125_A = this.field_70127_C;
        } catch (Throwable ignored) {
            // нет данных о движении — остаются текущие значения
        }
    }
}
