// Stand-in for FML's IThrowableEntity (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.registry;

import net.minecraft.entity.Entity;

public interface IThrowableEntity {
    Entity getThrower();
    void setThrower(Entity entity);
}
