// Stand-in for Minecraft 1.12.2 (host): the desert biome kind.
package net.minecraft.world.biome;

public class BiomeDesert extends Biome {
    public BiomeDesert(Biome.BiomeProperties properties) {
        super(properties);
    }
}
