// Stand-in for Minecraft 1.6.4's Icon, not the real game.
package net.minecraft.util;

public interface Icon {
    /**
     * The game's Icon also has texture coordinate methods.
     */
    String getIconName();
}
