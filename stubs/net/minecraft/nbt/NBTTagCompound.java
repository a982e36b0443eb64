// Stand-in for Minecraft 1.6.4's NBTTagCompound, not the real game: named values, equal by content.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tagMap = new HashMap<String, Object>();

    /**
     * Any stored number is read as the asked type and other values give 0; the game throws when
     * the stored tag has another type.
     */
    private int number(String key) {
        Object value = tagMap.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    public void func_82580_o(String key) { tagMap.remove(key); }

    public void func_74768_a(String key, int value) { tagMap.put(key, value); }

    public int func_74762_e(String key) { return number(key); }

    public void func_74774_a(String key, byte value) { tagMap.put(key, value); }

    public byte func_74771_c(String key) { return (byte) number(key); }

    public void setShort(String key, short value) { tagMap.put(key, value); }

    public short getShort(String key) { return (short) number(key); }

    public void func_74782_a(String key, NBTBase tag) { tagMap.put(key, tag); }

    /** The compound under the key, or a new empty one. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = tagMap.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** The list under the key, or a new empty one. */
    public NBTTagList func_74761_m(String key) {
        Object value = tagMap.get(key);
        return value instanceof NBTTagList ? (NBTTagList) value : new NBTTagList();
    }

    @Override
    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tagMap.entrySet()) {
            Object value = e.getValue();
            copy.tagMap.put(e.getKey(), value instanceof NBTBase ? ((NBTBase) value).copy() : value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap);
    }

    @Override
    public int hashCode() { return tagMap.hashCode(); }

    @Override
    public String toString() { return tagMap.toString(); }
}
