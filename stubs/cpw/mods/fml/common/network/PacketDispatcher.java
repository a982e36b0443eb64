// Stand-in for FML's PacketDispatcher (Minecraft 1.6.4), not the real loader: one world, so the
// client's packet reaches the channel's handler with the same player.
package cpw.mods.fml.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketDispatcher {

    public static void sendPacketToServer(Packet packet) {
        if (!(packet instanceof Packet250CustomPayload)) return;
        Packet250CustomPayload payload = (Packet250CustomPayload) packet;
        IPacketHandler handler = NetworkRegistry.instance().channels.get(payload.field_73630_a);
        if (handler != null) handler.onPacketData(null, payload, Minecraft.func_71410_x().field_71439_g);
    }
}
