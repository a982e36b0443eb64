// Stand-in for Minecraft 1.6.4's INetworkManager, not the real game.
package net.minecraft.network;

public interface INetworkManager {}
