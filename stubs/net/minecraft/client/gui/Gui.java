// Stand-in for Minecraft 1.6.4's Gui, not the real game: drawing needs OpenGL and does nothing here.
package net.minecraft.client.gui;

public class Gui {
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}
}
