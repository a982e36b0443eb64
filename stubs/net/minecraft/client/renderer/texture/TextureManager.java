// Stand-in for Minecraft 1.6.4's TextureManager, not the real game: binding a texture needs OpenGL and does nothing here.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {}
}
