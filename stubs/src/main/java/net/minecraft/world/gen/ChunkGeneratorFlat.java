// Stand-in for Minecraft 1.12.2 (host): the generator of flat worlds from a layer preset. No chunks are generated
// here, so it holds nothing.
package net.minecraft.world.gen;

import net.minecraft.world.World;

public class ChunkGeneratorFlat implements IChunkGenerator {
    public ChunkGeneratorFlat(World worldIn, long seed, boolean generateStructures, String flatGeneratorSettingsIn) {
    }
}
