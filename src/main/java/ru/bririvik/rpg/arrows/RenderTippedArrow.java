/*
 * Draws EntityTippedArrow instances with a known effect using the rpgitems tipped_arrow texture,
 * and every other arrow with the texture chosen by RenderArrow.
 */
package ru.bririvik.rpg.arrows;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.ResourceLocation;

/**
 * Рендер снаряда {@link EntityTippedArrow}: стрела с эффектом рисуется
 * собственной текстурой, остальные — ванильной.
 */
@SideOnly(Side.CLIENT)
public class RenderTippedArrow extends RenderArrow {

    /** Текстура стрелы с эффектом. */
    private static final ResourceLocation TIPPED_ARROW_TEXTURE =
        new ResourceLocation("rpgitems:textures/entity/tipped_arrow.png");

    @Override
    protected ResourceLocation func_110779_a(EntityArrow arrow) {
        // hasEffect is checked per arrow, so a tipped entity with id 0 or an unregistered potion
        // still gets the inherited texture.
        if (arrow instanceof EntityTippedArrow
                && ((EntityTippedArrow) arrow).hasEffect()) {
            return TIPPED_ARROW_TEXTURE;
        }
        return super.func_110779_a(arrow);
    }
}
