// Stand-in for Minecraft 1.6.4's custom-payload packet, not the real game.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet {
    public String field_73630_a;
    public byte[] field_73629_c;

    /**
     * The game throws above 32767 bytes; no such check here.
     */
    public Packet250CustomPayload(String channel, byte[] data) {
        this.field_73630_a = channel;
        this.field_73629_c = data;
    }
}
