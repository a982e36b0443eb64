// Stand-in for Minecraft 1.6.4's RenderArrow, not the real game: only the texture choice.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.ResourceLocation;

public class RenderArrow extends Render {
    private static final ResourceLocation arrowTextures = new ResourceLocation("textures/entity/arrow.png");

    protected ResourceLocation func_110779_a(EntityArrow arrow) { return arrowTextures; }
}
