// Stand-in for the baubles mod's BaubleType, not the real baubles mod: the quiver slot only.
package ru.zeydie.baubles.api;

public enum BaubleType {
    QUIVER(0);

    private final int slot;

    BaubleType(int slot) { this.slot = slot; }

    public int getSlot() { return slot; }
}
