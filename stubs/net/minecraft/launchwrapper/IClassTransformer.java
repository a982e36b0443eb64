// Stand-in for the launcher's IClassTransformer (LaunchWrapper for Minecraft 1.6.4), not the real launcher.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
