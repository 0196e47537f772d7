// Stand-in for Minecraft 1.12.2: a namespaced id, "namespace:path", lower case.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /** "namespace:path", or just "path" for the minecraft namespace. */
    public ResourceLocation(String location) {
        // A one-letter namespace is kept here; vanilla reads "a:b" as minecraft:b.
        this(location.indexOf(':') >= 0 ? location.substring(0, location.indexOf(':')) : null,
                location.substring(location.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace == null || namespace.isEmpty() ? "minecraft" : namespace.toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    public String func_110623_a() {
        return this.path;
    }

    public String func_110624_b() {
        return this.namespace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation r = (ResourceLocation) o;
        return this.namespace.equals(r.namespace) && this.path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
