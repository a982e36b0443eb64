// Stand-in for Forge's Event (Minecraft 1.6.4), not the real Forge.
package net.minecraftforge.event;

public class Event {
    private boolean isCanceled;

    public boolean isCanceled() { return isCanceled; }

    /**
     * Unlike Forge, never throws for a non-cancelable event.
     */
    public void setCanceled(boolean cancel) { this.isCanceled = cancel; }
}
