// Stand-in for Minecraft 1.6.4's Entity, not the real game.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity {
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public boolean field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    protected Random field_70146_Z = new Random();
    public Entity field_70153_n;
    public int field_70172_ad;
    private int fire;
    private final DataWatcher dataWatcher = new DataWatcher();

    /** Makes the entity, then posts EntityConstructing as the game does. */
    public Entity(World world) {
        this.field_70170_p = world;
        func_70107_b(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public DataWatcher func_70096_w() { return dataWatcher; }

    protected void setSize(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** Moves the entity; its box follows, feet at y. */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        float w = field_70130_N / 2.0F;
        field_70121_D.setBounds(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public float getEyeHeight() { return field_70131_O * 0.85F; }

    public void func_70071_h_() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        if (fire > 0) --fire;
    }

    public void func_70015_d(int seconds) {
        if (fire < seconds * 20) fire = seconds * 20;
    }

    public boolean func_70027_ad() { return fire > 0; }

    public boolean func_70093_af() { return false; }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public void func_70100_b_(EntityPlayer player) {}

    public void func_70106_y() { this.field_70128_L = true; }

    public void func_85030_a(String sound, float volume, float pitch) {}

    public boolean shouldRiderSit() { return true; }

    protected abstract void func_70014_b(NBTTagCompound tag);

    protected abstract void func_70037_a(NBTTagCompound tag);
}
