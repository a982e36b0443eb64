package ru.bririvik.rpg;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.EnumSet;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Edge-detects the use key while holding a bow. It sends one START on press and one RELEASE or
 * CANCEL on release. The mode bytes and the optional int form the wire format read by
 * BowInputPacketHandler, so both sides must change together.
 */
public class BowInputClientTicker implements ITickHandler {

    /** Client → server: начало натяжения. */
    static final byte MODE_START   = 0;
    /** Client → server: отпустил — посчитать заряд по длительности удержания. */
    static final byte MODE_RELEASE = 1;
    /** Client → server: отпустил там, где стрелять нельзя (GUI/без стрелы). */
    static final byte MODE_CANCEL  = 2;

    private boolean wasDrawing   = false;
    /** Тик клиента в момент нажатия — оттуда считается заряд. */
    private int     drawStartTick = 0;
    /** Счётчик тиков клиента (только для дельты на клиенте). */
    private int     tickCounter  = 0;

    /**
     * Счётчик использования предмета, который мы сами выставляем игроку
     * во время натяжения (-1 = не ведём).
     */
    private int ownCount = -1;

    @Override
    public void tickStart(EnumSet<TickType> type, Object... tickData) {
        // only reacting on client-side
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // The counter may wrap past Integer.MAX_VALUE; the int subtraction on release still gives
        // the right delta.
        tickCounter++;

        ItemStack held = mc.field_71439_g.func_71045_bC();
        boolean holdingBow = held != null && held.func_77973_b() instanceof ItemBow;
        // Shooting is allowed with field_75102_a set, with Item.field_77704_l in the inventory, or
        // with an arrow in the quiver.
        boolean canShoot = holdingBow
            && (mc.field_71439_g.field_71075_bZ.field_75102_a
                || mc.field_71439_g.field_71071_by.func_70450_e(Item.field_77704_l.field_77779_bT)
                || CustomShotBow.arrowInQuiver(mc.field_71439_g));
        boolean guiOpen = mc.field_71462_r != null;

        // Удержание кнопки использования с луком, если можно стрелять и не открыт GUI
        boolean pressed = mc.field_71474_y.field_74313_G.field_74513_e
            && canShoot && !guiOpen;

        // ownCount starts at 72000 and counts down one per tick, stopping at 0.
        if (pressed && !wasDrawing) {
            wasDrawing = true;
            drawStartTick = tickCounter;
            ownCount = 72000;
            sendPacket(MODE_START, 0);
        } else if (!pressed && wasDrawing) {
            wasDrawing = false;
            ownCount = -1;
            // прекращаем использование предмета на клиенте перед отправкой пакета
            mc.field_71439_g.func_71041_bz();
            // A release caused by an open GUI or by losing the means to shoot sends CANCEL with no
            // charge. Otherwise the charge is the release tick minus the press tick, e.g. 120 -
            // 100 = 20.
            if (guiOpen || !canShoot)
                sendPacket(MODE_CANCEL, 0);
            else
                sendPacket(MODE_RELEASE, tickCounter - drawStartTick);
        }

        // пока натягиваем, сами ведём счётчик использования, уменьшая его до 0
        if (wasDrawing && held != null && ownCount >= 0) {
            // If held becomes null while drawing, the count is neither decremented nor reapplied.
            if (ownCount > 0) ownCount--;
            mc.field_71439_g.func_71008_a(held, ownCount);
        }
    }

    private void sendPacket(byte mode, int chargeTicks) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.writeByte(mode);
            // Only RELEASE carries the 4-byte charge; START and CANCEL are a single byte.
            if (mode == MODE_RELEASE) out.writeInt(chargeTicks);
            PacketDispatcher.sendPacketToServer(
                new Packet250CustomPayload(BowInputPacketHandler.CHANNEL, bos.toByteArray()));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void tickEnd(EnumSet<TickType> type, Object... tickData) {
    }

    @Override
    public EnumSet<TickType> ticks() {
        return EnumSet.of(TickType.CLIENT);
    }

    @Override
    public String getLabel() {
        return "QuiverBowInputClientTick";
    }
}
