// Stand-in for Minecraft 1.6.4's client (Minecraft), not the real game: its player, open screen and settings.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    private static final Minecraft theMinecraft = new Minecraft();

    public EntityClientPlayerMP field_71439_g;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    private final TextureManager renderEngine = new TextureManager();

    public static Minecraft func_71410_x() { return theMinecraft; }

    public TextureManager func_110434_K() { return renderEngine; }
}
