// Stand-in for Minecraft 1.6.4's Vec3, not the real game.
package net.minecraft.util;

public class Vec3 {
    public double xCoord, yCoord, zCoord;

    protected Vec3(double x, double y, double z) {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    public static Vec3 func_72443_a(double x, double y, double z) { return new Vec3(x, y, z); }

    public double squareDistanceTo(Vec3 v) {
        double dx = v.xCoord - xCoord, dy = v.yCoord - yCoord, dz = v.zCoord - zCoord;
        return dx * dx + dy * dy + dz * dz;
    }
}
