// Stand-in's example (not part of the mod): does the game's part, loading the mod and driving a player.
package example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.item.Item;

import ru.bririvik.rpg.Main;

public class Example {
    public static void main(String[] args) throws Exception {
        Loader.loadMod(Main.class);
        System.out.println("item 262: " + Item.field_77698_e[262].getClass().getSimpleName());
        for (String name : GameRegistry.items.keySet()) {
            Item item = GameRegistry.items.get(name);
            System.out.println("item " + name + " (id " + item.field_77779_bT + "): " + LanguageRegistry.names.get(item)
                    + ", durability " + item.getMaxDamage());
        }
        System.out.println("creative tab " + Main.creativeRpg.getTabLabel() + ", icon " + GameRegistry.items.get("quiver21").func_77667_c(null));
        System.out.println("channels: " + NetworkRegistry.instance().channels.keySet()
                + ", GUI handler: " + NetworkRegistry.instance().guiHandlers.get(Main.INSTANCE).getClass().getSimpleName());
        System.out.println("entities: " + EntityRegistry.entities.keySet());
        for (Side side : Side.values()) {
            for (Object handler : TickRegistry.handlers.get(side)) {
                System.out.println("tick handler (" + side + "): " + handler.getClass().getSimpleName());
            }
        }
    }
}
