// Stand-in for FML's pre-init event (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {}
