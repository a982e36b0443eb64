// Stand-in for Minecraft 1.6.4's GameSettings, not the real game.
package net.minecraft.client.settings;

public class GameSettings {
    public KeyBinding field_74313_G = new KeyBinding();
}
