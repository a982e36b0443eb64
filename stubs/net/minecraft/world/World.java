// Stand-in for Minecraft 1.6.4's World, not the real game: a list of entities and no blocks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    public boolean field_72995_K;
    public boolean field_72999_e;
    public Random field_73012_v = new Random();
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();

    /** remote true stands for a client's world. */
    public World(boolean remote) { this.field_72995_K = remote; }

    /** Spawns the entity unless a listener of EntityJoinWorldEvent cancels it. */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        loadedEntityList.add(entity);
        return true;
    }

    /** Updates every entity once, a player between his PLAYER ticks; the dead are removed. */
    public void tickEntities() {
        Side side = field_72995_K ? Side.CLIENT : Side.SERVER;
        for (Entity entity : new ArrayList<Entity>(loadedEntityList)) {
            if (entity.field_70128_L) continue;
            if (entity instanceof EntityPlayer) TickRegistry.tick(side, TickType.PLAYER, true, entity);
            entity.func_70071_h_();
            if (entity instanceof EntityPlayer) TickRegistry.tick(side, TickType.PLAYER, false, entity);
        }
        for (int i = loadedEntityList.size() - 1; i >= 0; i--) {
            if (loadedEntityList.get(i).field_70128_L) loadedEntityList.remove(i);
        }
    }

    /**
     * Unlike the game, particles, sounds and entity states have no effect here.
     */
    public void func_72869_a(String name, double x, double y, double z, double vx, double vy, double vz) {}

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {}

    public void func_72960_a(Entity entity, byte state) {}
}
