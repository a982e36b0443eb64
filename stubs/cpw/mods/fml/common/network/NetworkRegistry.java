// Stand-in for FML's NetworkRegistry (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {
    private static final NetworkRegistry INSTANCE = new NetworkRegistry();

    public final Map<String, IPacketHandler> channels = new HashMap<String, IPacketHandler>();
    public final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();

    public static NetworkRegistry instance() { return INSTANCE; }

    public void registerChannel(IPacketHandler handler, String channelName) {
        channels.put(channelName, handler);
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }
}
