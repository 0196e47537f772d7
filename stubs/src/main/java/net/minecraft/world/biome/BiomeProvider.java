// Stand-in for Minecraft 1.12.2 (host): where a world's biomes come from. The base one is the overworld's, which
// here is plains everywhere.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

public class BiomeProvider {
    private static final Biome PLAINS = new Biome(new Biome.BiomeProperties("Plains").func_185410_a(0.8F));

    public Biome func_180631_a(BlockPos pos) {
        return PLAINS;
    }
}
