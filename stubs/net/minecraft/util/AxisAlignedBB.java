// Stand-in for Minecraft 1.6.4's AxisAlignedBB, not the real game.
package net.minecraft.util;

public class AxisAlignedBB {
    public double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        setBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
        return this;
    }

    /** A new box grown by the amounts on every side. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean func_72318_a(Vec3 v) {
        return v.xCoord > minX && v.xCoord < maxX && v.yCoord > minY && v.yCoord < maxY
                && v.zCoord > minZ && v.zCoord < maxZ;
    }

    /** The nearest point where the segment from a to b crosses a face of the box, or null. */
    public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
        double[] from = { a.xCoord, a.yCoord, a.zCoord };
        double[] to = { b.xCoord, b.yCoord, b.zCoord };
        double[] min = { minX, minY, minZ };
        double[] max = { maxX, maxY, maxZ };
        Vec3 best = null;
        for (int axis = 0; axis < 3; axis++) {
            for (double plane : new double[] { min[axis], max[axis] }) {
                double d = to[axis] - from[axis];
                if (d * d < 1.0E-7D) continue;
                double t = (plane - from[axis]) / d;
                if (t < 0.0D || t > 1.0D) continue;
                double[] p = new double[3];
                boolean inside = true;
                for (int i = 0; i < 3; i++) {
                    p[i] = i == axis ? plane : from[i] + (to[i] - from[i]) * t;
                    if (i != axis && (p[i] < min[i] || p[i] > max[i])) inside = false;
                }
                if (!inside) continue;
                Vec3 hit = Vec3.func_72443_a(p[0], p[1], p[2]);
                if (best == null || a.squareDistanceTo(hit) < a.squareDistanceTo(best)) best = hit;
            }
        }
        // The game's result also records which face was hit (sideHit); this stub keeps only the
        // point.
        return best == null ? null : new MovingObjectPosition(best);
    }
}
