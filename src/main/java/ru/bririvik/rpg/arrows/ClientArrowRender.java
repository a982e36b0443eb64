/*
 * Binds a new RenderTippedArrow to the EntityTippedArrow class through the FML rendering registry;
 * the class holds no state and exists only for register.
 */
package ru.bririvik.rpg.arrows;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * Регистрирует клиентский рендер для {@link EntityTippedArrow}.
 */
@SideOnly(Side.CLIENT)
public final class ClientArrowRender {

    /**
     * Private so the class is used only through the static register call.
     */
    private ClientArrowRender() {
    }

    public static void register() {
        RenderingRegistry.registerEntityRenderingHandler(EntityTippedArrow.class, new RenderTippedArrow());
    }
}
