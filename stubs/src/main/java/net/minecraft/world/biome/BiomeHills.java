// Stand-in for Minecraft 1.12.2 (host): the hills biome kind.
package net.minecraft.world.biome;

public class BiomeHills extends Biome {
    public BiomeHills(Biome.BiomeProperties properties) {
        super(properties);
    }
}
