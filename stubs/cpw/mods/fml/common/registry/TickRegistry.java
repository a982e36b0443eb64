// Stand-in for FML's TickRegistry (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

public class TickRegistry {
    public static final Map<Side, List<ITickHandler>> handlers = new EnumMap<Side, List<ITickHandler>>(Side.class);
    static {
        for (Side side : Side.values()) handlers.put(side, new ArrayList<ITickHandler>());
    }

    public static void registerTickHandler(ITickHandler handler, Side side) {
        handlers.get(side).add(handler);
    }

    /** Calls the start or end of every handler of that side that asks for the tick type. */
    public static void tick(Side side, TickType type, boolean start, Object... data) {
        EnumSet<TickType> types = EnumSet.of(type);
        for (ITickHandler handler : new ArrayList<ITickHandler>(handlers.get(side))) {
            if (!handler.ticks().contains(type)) continue;
            if (start) handler.tickStart(types, data);
            else handler.tickEnd(types, data);
        }
    }
}
