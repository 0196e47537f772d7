// Stand-in for Minecraft 1.12.2 (host): the mesa biome kind.
package net.minecraft.world.biome;

public class BiomeMesa extends Biome {
    public BiomeMesa(Biome.BiomeProperties properties) {
        super(properties);
    }
}
