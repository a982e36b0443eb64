// Stand-in for Minecraft 1.6.4's PlayerCapabilities, not the real game.
package net.minecraft.entity.player;

/**
 * Holds only two of the game's flags.
 */
public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75098_d;
}
