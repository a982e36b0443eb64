// Stand-in for Forge's EventBus (Minecraft 1.6.4), not the real Forge: @ForgeSubscribe listeners in priority order.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final class Listener {
        final Object owner;
        final Method method;
        final ForgeSubscribe subscribe;

        Listener(Object owner, Method method) {
            this.owner = owner;
            this.method = method;
            this.subscribe = method.getAnnotation(ForgeSubscribe.class);
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            // Forge throws IllegalArgumentException for a @ForgeSubscribe method without exactly
            // one Event parameter, and it ignores a second register of the same object; this stub
            // skips such a method and adds duplicate listeners.
            if (m.isAnnotationPresent(ForgeSubscribe.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(target, m));
            }
        }
    }

    /** Calls the event's listeners, HIGHEST first; true when the event ends cancelled. */
    public boolean post(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener l : new ArrayList<Listener>(listeners)) {
                if (l.subscribe.priority() != priority || !l.method.getParameterTypes()[0].isInstance(event)) continue;
                if (event.isCanceled() && !l.subscribe.receiveCanceled()) continue;
                try {
                    l.method.invoke(l.owner, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
