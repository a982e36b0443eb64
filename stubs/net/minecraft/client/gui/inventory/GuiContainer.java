// Stand-in for Minecraft 1.6.4's GuiContainer, not the real game.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public Container field_74193_d;

    public GuiContainer(Container container) { this.field_74193_d = container; }

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

    protected boolean func_82319_a(int key) { return false; }
}
