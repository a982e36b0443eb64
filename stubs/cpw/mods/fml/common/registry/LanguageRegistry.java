// Stand-in for FML's LanguageRegistry (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry {
    public static final Map<Object, String> names = new HashMap<Object, String>();

    public static void addName(Object objectToName, String name) {
        names.put(objectToName, name);
    }
}
