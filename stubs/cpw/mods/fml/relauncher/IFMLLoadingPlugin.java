// Stand-in for FML's IFMLLoadingPlugin (Minecraft 1.6.4), not the real loader: the five methods its loader calls.
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin {
    String[] getLibraryRequestClass();
    String[] getASMTransformerClass();
    String getModContainerClass();
    String getSetupClass();
    void injectData(Map<String, Object> data);
}
