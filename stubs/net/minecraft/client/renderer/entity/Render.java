// Stand-in for Minecraft 1.6.4's entity Render, not the real game: no drawing.
package net.minecraft.client.renderer.entity;

public abstract class Render {}
