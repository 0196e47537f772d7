// Stand-in for Forge 1.12.2 (host): the registries by entry type, created on first use.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<Class<?>, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <V extends IForgeRegistryEntry<V>> ForgeRegistry<V> getRegistry(Class<V> type) {
        // Creates missing registries; Forge gives null.
        return (ForgeRegistry<V>) registries.computeIfAbsent(type, t -> new ForgeRegistry<>(type));
    }

    public Map<Class<?>, ForgeRegistry<?>> getRegistries() {
        return registries;
    }
}
