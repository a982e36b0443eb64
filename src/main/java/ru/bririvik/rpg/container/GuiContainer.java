/*
 * Draws the background for a QuiverContainer built from the type, player and inventory: it binds
 * the type's texture and draws a 176 by 168 region centered on screen.
 */
package ru.bririvik.rpg.container;

import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

import ru.bririvik.rpg.QuiverType;

public class GuiContainer extends net.minecraft.client.gui.inventory.GuiContainer
{
	private final QuiverType type;

	public GuiContainer(QuiverType type, EntityPlayer entityplayer, QuiverInventory inventory)
	{
		super(new QuiverContainer(type, entityplayer, inventory, type.getTextureWidth(), type.getTextureHeight(), entityplayer.func_71045_bC()));
		this.type = type;
	}

	protected void func_74185_a(float f, int i, int j)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_73882_e.func_110434_K().func_110577_a(this.type.getTexture());
		// The offsets are half the drawn size, 88 and 84, so the panel's center lands on the
		// screen's center.
		int k = this.field_73880_f / 2 - 88;
		int l = this.field_73881_g / 2 - 84;
		func_73729_b(k, l, 0, 0, 176, 168);
	}

	protected boolean func_82319_a(int i)
	{
		return false;
	}

}
