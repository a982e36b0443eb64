// Stand-in for Minecraft 1.6.4's MathHelper, not the real game.
package net.minecraft.util;

public class MathHelper {
    public static final float func_76133_a(double value) { return (float) Math.sqrt(value); }

    public static int func_76143_f(double value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }
}
