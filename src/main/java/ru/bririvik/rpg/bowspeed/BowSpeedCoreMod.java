package ru.bririvik.rpg.bowspeed;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

/**
 * Loading plugin of the bow-draw-speed core mod, named in the jar's manifest: hands
 * {@link BowPullTransformer} to the game.
 */
public class BowSpeedCoreMod implements IFMLLoadingPlugin {

    @Override
    public String[] getLibraryRequestClass() {
        return null;
    }

    @Override
    public String[] getASMTransformerClass() {
        // The loader builds the transformer from this name. It is the only transformer here, and
        // the null returns mean there is no library, container or setup class.
        return new String[] { BowPullTransformer.class.getName() };
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }
}
