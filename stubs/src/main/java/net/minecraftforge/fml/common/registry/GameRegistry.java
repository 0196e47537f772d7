// Stand-in for Forge 1.12.2 (host): the world generators by weight, and the registries by entry type.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.RegistryManager;

public class GameRegistry {
    private static final List<IWorldGenerator> worldGenerators = new ArrayList<>();
    private static final List<Integer> weights = new ArrayList<>();

    public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        // A generator added twice runs twice here, with its first weight; Forge keeps it once.
        worldGenerators.add(generator);
        weights.add(modGenerationWeight);
    }

    /** The registered generators, lightest weight first. */
    public static List<IWorldGenerator> getWorldGenerators() {
        List<IWorldGenerator> sorted = new ArrayList<>(worldGenerators);
        sorted.sort(Comparator.comparingInt(g -> weights.get(worldGenerators.indexOf(g))));
        return sorted;
    }

    /** Runs every generator on one chunk, each with a random seeded from the world seed and the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        long seed = world.func_72905_C();
        Random random = new Random(seed);
        long xSeed = random.nextLong() >> 2 + 1L;
        long zSeed = random.nextLong() >> 2 + 1L;
        long chunkSeed = (xSeed * chunkX + zSeed * chunkZ) ^ seed;
        for (IWorldGenerator generator : getWorldGenerators()) {
            random.setSeed(chunkSeed);
            generator.generate(random, chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }

    public static <K extends IForgeRegistryEntry<K>> IForgeRegistry<K> findRegistry(Class<K> registryType) {
        return RegistryManager.ACTIVE.getRegistry(registryType);
    }
}
