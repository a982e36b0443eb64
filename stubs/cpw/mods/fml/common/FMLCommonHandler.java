// Stand-in for FML's FMLCommonHandler (Minecraft 1.6.4), not the real loader: runs as a dedicated server.
package cpw.mods.fml.common;

import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.world.World;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() { return INSTANCE; }

    public Side getSide() { return Side.SERVER; }

    /** One server tick: SERVER tick handlers around the world's entity updates. */
    public void tickServer(World world) {
        TickRegistry.tick(Side.SERVER, TickType.SERVER, true);
        world.tickEntities();
        TickRegistry.tick(Side.SERVER, TickType.SERVER, false);
    }
}
