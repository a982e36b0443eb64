// Stand-in for FML's @NetworkMod (Minecraft 1.6.4), not the real loader.
package cpw.mods.fml.common.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMod {
    boolean clientSideRequired() default false;
    boolean serverSideRequired() default false;
    String[] channels() default {};
}
