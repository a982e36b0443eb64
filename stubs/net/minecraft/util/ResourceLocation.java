// Stand-in for Minecraft 1.6.4's ResourceLocation, not the real game: "domain:path", domain minecraft by default.
package net.minecraft.util;

public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.resourceDomain = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.resourcePath = colon < 0 ? location : location.substring(colon + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return resourceDomain + ":" + resourcePath; }
}
