// Stand-in for Minecraft 1.12.2 (host): a dimension type: id, name and the provider class that makes its worlds.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

public final class DimensionType {
    private static final List<DimensionType> VALUES = new ArrayList<>();
    public static final DimensionType OVERWORLD = register("overworld", "", 0, WorldProviderSurface.class, true);
    public static final DimensionType NETHER = register("the_nether", "_nether", -1, WorldProviderHell.class, false);
    public static final DimensionType THE_END = register("the_end", "_end", 1, WorldProviderEnd.class, false);

    private final int id;
    private final String name;
    private final String suffix;
    private final Class<? extends WorldProvider> clazz;

    private DimensionType(int id, String name, String suffix, Class<? extends WorldProvider> clazz) {
        this.id = id;
        this.name = name;
        this.suffix = suffix;
        this.clazz = clazz;
    }

    /** Forge: adds a dimension type. */
    public static DimensionType register(String name, String suffix, int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        // keepLoaded is dropped here, while Forge stores it as whether the dimension keeps its
        // spawn loaded.
        DimensionType type = new DimensionType(id, name, suffix, provider);
        VALUES.add(type);
        return type;
    }

    public int func_186068_a() {
        return id;
    }

    public WorldProvider func_186070_d() {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new Error("Could not create new dimension", e);
        }
    }

    public static DimensionType func_186069_a(int id) {
        for (DimensionType type : VALUES) {
            if (type.id == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid dimension id " + id);
    }

    /**
     * Prints the lower-case name, such as overworld, while the Minecraft enum prints its constant,
     * OVERWORLD.
     */
    @Override
    public String toString() {
        return name;
    }
}
