// Stand-in for FML's network Player marker (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.network;

public interface Player {}
