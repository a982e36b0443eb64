// Stand-in for Forge's RenderPlayerEvent (Minecraft 1.6.4), not the real Forge.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    public RenderPlayerEvent(EntityPlayer player) { super(player); }

    public static class Specials extends RenderPlayerEvent {
        public Specials(EntityPlayer player) { super(player); }

        /**
         * Lacks the game's renderHelmet, renderCape and renderItem flags.
         */
        public static class Pre extends Specials {
            public Pre(EntityPlayer player) { super(player); }
        }
    }
}
