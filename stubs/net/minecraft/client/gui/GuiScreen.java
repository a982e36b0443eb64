// Stand-in for Minecraft 1.6.4's GuiScreen, not the real game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    protected Minecraft field_73882_e = Minecraft.func_71410_x();
    public int field_73880_f;
    public int field_73881_g;
}
