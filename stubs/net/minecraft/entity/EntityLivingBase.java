// Stand-in for Minecraft 1.6.4's EntityLivingBase, not the real game: health, hurt resistance, potion effects.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    public int field_70771_an = 20;
    public int field_70737_aN;
    public int field_70738_aO;
    public float field_70739_aP;
    protected float lastDamage;
    private float health = getMaxHealth();
    private final Map<Integer, PotionEffect> activePotionsMap = new HashMap<Integer, PotionEffect>();

    public EntityLivingBase(World world) {
        super(world);
    }

    /**
     * Fixed at 20 in this stub; the game reads max health from the entity's attribute.
     */
    public float getMaxHealth() { return 20.0F; }

    public final float func_110143_aJ() { return health; }

    public void setHealth(float value) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), value)); }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (field_70172_ad > 0) --field_70172_ad;
        if (field_70737_aN > 0) --field_70737_aN;
        for (Iterator<PotionEffect> it = activePotionsMap.values().iterator(); it.hasNext();) {
            if (!it.next().onUpdate()) it.remove();
        }
    }

    /** The game's attack: refused while dead or still resistant to as much damage; else hurts. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || health <= 0.0F) return false;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= lastDamage) return false;
            func_70665_d(source, amount - lastDamage);
            lastDamage = amount;
        } else {
            lastDamage = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = field_70738_aO = 10;
        }
        return true;
    }

    /** Posts LivingHurtEvent, then takes what is left of the damage from health. */
    protected void func_70665_d(DamageSource source, float amount) {
        // No armour, resistance potion or absorption lowers the damage here, as they do in the
        // game.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.ammount <= 0.0F) return;
        setHealth(health - event.ammount);
    }

    /**
     * Knockback does nothing in this stub; the game pushes the entity away from the attacker.
     */
    public void func_70653_a(Entity attacker, float strength, double dx, double dz) {}

    public PotionEffect func_70660_b(Potion potion) { return activePotionsMap.get(potion.id); }

    /**
     * Replaces an effect of the same id outright, where the game merges the two.
     */
    public void func_70690_d(PotionEffect effect) { activePotionsMap.put(effect.getPotionID(), effect); }

    public void func_71001_a(Entity entity, int count) {}

    @Override
    public void func_70014_b(NBTTagCompound tag) { tag.func_74768_a("Health", (int) health); }

    @Override
    public void func_70037_a(NBTTagCompound tag) { setHealth(tag.func_74762_e("Health")); }
}
