/*
 * Maps a GUI id to a QuiverType and builds the matching container on the server or screen on the
 * client, each wrapping a new QuiverInventory over the player's held stack. Ids with no quiver
 * type give null on both sides, so only ids 15 to 21 open anything.
 */
package ru.bririvik.rpg;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import ru.bririvik.rpg.container.GuiContainer;
import ru.bririvik.rpg.container.QuiverContainer;
import ru.bririvik.rpg.container.QuiverInventory;

public class GuiHandler implements IGuiHandler
{
   @Override
   public Object getServerGuiElement(int ID, EntityPlayer player, World world,
                    int x, int y, int z) {
       if (QuiverType.getQuiver(ID)==null) return null;
        QuiverType type = QuiverType.getQuiver(ID);
        return new QuiverContainer(type,player,new QuiverInventory(type,player.func_71045_bC(),player),type.getTextureWidth(), type.getTextureHeight(),player.func_71045_bC());
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world,
                    int x, int y, int z) {
        if (QuiverType.getQuiver(ID)==null) return null;
        QuiverType type = QuiverType.getQuiver(ID);
        return new GuiContainer(type,player,new QuiverInventory(type,player.func_71045_bC(),player));
    }
}
