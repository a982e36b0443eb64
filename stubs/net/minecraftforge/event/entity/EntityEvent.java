// Stand-in for Forge's EntityEvent (Minecraft 1.6.4), not the real Forge.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.event.Event;

public class EntityEvent extends Event {
    public final Entity entity;

    public EntityEvent(Entity entity) { this.entity = entity; }

    public static class EntityConstructing extends EntityEvent {
        public EntityConstructing(Entity entity) { super(entity); }
    }
}
