// Stand-in for FML's TickType (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common;

public enum TickType {
    CLIENT, PLAYER, SERVER
}
