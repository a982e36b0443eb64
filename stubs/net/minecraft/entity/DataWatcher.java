// Stand-in for Minecraft 1.6.4's DataWatcher, not the real game: numbered values kept in step with clients.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> watchedObjects = new HashMap<Integer, Object>();

    public void func_75682_a(int id, Object value) {
        if (watchedObjects.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        watchedObjects.put(id, value);
    }

    public byte func_75683_a(int id) { return (Byte) watchedObjects.get(id); }

    public void func_75692_b(int id, Object value) {
        if (!watchedObjects.containsKey(id)) throw new IllegalArgumentException("No watched object " + id);
        watchedObjects.put(id, value);
    }
}
