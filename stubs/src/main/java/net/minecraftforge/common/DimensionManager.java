// Stand-in for Forge 1.12.2 (host): the registered dimensions with their provider type, and the loaded world of each.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.DimensionType;
import net.minecraft.world.World;

public class DimensionManager {
    private static final Map<Integer, DimensionType> dimensions = new LinkedHashMap<>();
    private static final Map<Integer, World> worlds = new LinkedHashMap<>();

    public static void registerDimension(int id, DimensionType type) {
        if (dimensions.containsKey(id)) {
            throw new IllegalArgumentException("Failed to register dimension for id " + id + ", One is already registered");
        }
        dimensions.put(id, type);
    }

    public static void unregisterDimension(int id) {
        if (!dimensions.containsKey(id)) {
            throw new IllegalArgumentException("Failed to unregister dimension for id " + id + "; No provider registered");
        }
        dimensions.remove(id);
    }

    public static boolean isDimensionRegistered(int dim) {
        return dimensions.containsKey(dim);
    }

    /**
     * An unregistered id gives null in this stub, unlike Forge, which throws
     * IllegalArgumentException.
     */
    public static DimensionType getProviderType(int dim) {
        return dimensions.get(dim);
    }

    public static Map<Integer, DimensionType> getDimensions() {
        return dimensions;
    }

    public static void setWorld(int id, World world) {
        if (world == null) {
            worlds.remove(id);
        } else {
            worlds.put(id, world);
        }
    }

    public static World getWorld(int id) {
        return worlds.get(id);
    }

    public static Collection<World> getWorlds() {
        List<World> out = new ArrayList<>(worlds.values());
        return out;
    }
}
