// Stand-in for Minecraft 1.6.4's StatCollector, not the real game: no language data, so a key comes back as it is.
package net.minecraft.util;

public class StatCollector {
    public static String func_74838_a(String key) { return key; }
}
