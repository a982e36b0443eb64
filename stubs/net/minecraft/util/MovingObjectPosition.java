// Stand-in for Minecraft 1.6.4's MovingObjectPosition, not the real game: where a ray met a box.
package net.minecraft.util;

public class MovingObjectPosition {
    public final Vec3 hitVec;

    public MovingObjectPosition(Vec3 hitVec) { this.hitVec = hitVec; }
}
