// Stand-in for Minecraft 1.6.4's EntityArrow, not the real game: flies by its motion and falls; no blocks.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityArrow extends Entity {
    /** Stuck in a block; the first boolean field declared here. */
    private boolean inGround;
    /** 0 no pickup, 1 anyone, 2 creative players only. */
    public int field_70251_a;
    public int field_70249_b;
    public Entity field_70250_c;
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean critical;

    public EntityArrow(World world) {
        super(world);
        setSize(0.5F, 0.5F);
    }

    /** Set off from the shooter's eyes along his look at 1.5 times the velocity. */
    public EntityArrow(World world, EntityLivingBase shooter, float velocity) {
        this(world);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) this.field_70251_a = 1;
        float yaw = shooter.field_70177_z / 180.0F * (float) Math.PI;
        float pitch = shooter.field_70125_A / 180.0F * (float) Math.PI;
        this.field_70177_z = shooter.field_70177_z;
        this.field_70125_A = shooter.field_70125_A;
        func_70107_b(shooter.field_70165_t - Math.cos(yaw) * 0.16D,
                shooter.field_70163_u + shooter.getEyeHeight() - 0.1D,
                shooter.field_70161_v - Math.sin(yaw) * 0.16D);
        // No random scatter is added to the heading, unlike the game.
        double speed = velocity * 1.5D;
        this.field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * speed;
        this.field_70179_y = Math.cos(yaw) * Math.cos(pitch) * speed;
        this.field_70181_x = -Math.sin(pitch) * speed;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70249_b > 0) --field_70249_b;
        if (inGround) return;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // Here the arrow never slows and hits nothing; the game also scales its motion by 0.99
        // each tick in air and checks for blocks and entities.
        field_70181_x -= 0.05D;
    }

    /** Pickup of a stuck arrow, as the game does it. */
    @Override
    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || !inGround || field_70249_b > 0) return;
        boolean pickable = field_70251_a == 1 || field_70251_a == 2 && player.field_71075_bZ.field_75098_d;
        if (field_70251_a == 1 && !player.field_71071_by.func_70441_a(new ItemStack(Item.field_77704_l, 1))) pickable = false;
        if (pickable) {
            player.func_71001_a(this, 1);
            func_70106_y();
        }
    }

    public void func_70239_b(double damage) { this.damage = damage; }

    public double func_70242_d() { return damage; }

    public void func_70240_a(int strength) { this.knockbackStrength = strength; }

    public int getKnockbackStrength() { return knockbackStrength; }

    public void func_70243_d(boolean critical) { this.critical = critical; }

    public boolean func_70241_g() { return critical; }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74774_a("shake", (byte) field_70249_b);
        tag.func_74774_a("inGround", (byte) (inGround ? 1 : 0));
        tag.func_74774_a("pickup", (byte) field_70251_a);
        // Damage is kept as whole hundredths, so 1.999 comes back as 1.99; the game stores it as a
        // double.
        tag.func_74768_a("damage", (int) (damage * 100));
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        field_70249_b = tag.func_74771_c("shake");
        inGround = tag.func_74771_c("inGround") == 1;
        field_70251_a = tag.func_74771_c("pickup");
        damage = tag.func_74762_e("damage") / 100.0D;
    }
}
