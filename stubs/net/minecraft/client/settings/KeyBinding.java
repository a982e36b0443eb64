// Stand-in for Minecraft 1.6.4's KeyBinding, not the real game.
package net.minecraft.client.settings;

public class KeyBinding {
    public boolean field_74513_e;
}
