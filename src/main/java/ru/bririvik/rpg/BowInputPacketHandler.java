/*
 * Server-side handler for bow input on CHANNEL, which the client sender also uses, so both sides
 * stay on the same name. Each payload starts with a mode byte; mode 0 calls onDrawStart, mode 1
 * reads one int of held ticks and calls onDrawStop, and every other byte value calls onDrawCancel.
 * A payload too short for its fields raises an IOException that is only printed, so no bow method
 * is called.
 */
package ru.bririvik.rpg;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Server-side приёмник пакетов ввода лука по каналу {@link #CHANNEL}.
 * Заряд приходит от клиента как длительность удержания в тиках.
 */
public class BowInputPacketHandler implements IPacketHandler {

    public static final String CHANNEL = "rpgbow";
    private final CustomShotBow customShotBow;

    public BowInputPacketHandler(CustomShotBow customShotBow) {
        this.customShotBow = customShotBow;
    }

    @Override
    public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        // Players of other types are ignored without reading the payload.
        if (!(player instanceof EntityPlayer)) return;
        EntityPlayer entityPlayer = (EntityPlayer) player;

        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
            byte mode = in.readByte();

            if (mode == BowInputClientTicker.MODE_START) {
                customShotBow.onDrawStart(entityPlayer);
            } else if (mode == BowInputClientTicker.MODE_RELEASE) {
                // The int is present only for mode 1, matching the sender, which writes it only
                // then.
                int chargeTicks = in.readInt();
                customShotBow.onDrawStop(entityPlayer, chargeTicks);
            } else {
                // Отпустил вне валидного контекста (открыт GUI/нет стрелы)
                customShotBow.onDrawCancel(entityPlayer);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
