// Stand-in for FML's Side (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }
}
