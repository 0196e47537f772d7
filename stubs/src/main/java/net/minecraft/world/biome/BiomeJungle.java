// Stand-in for Minecraft 1.12.2 (host): the jungle biome kind.
package net.minecraft.world.biome;

public class BiomeJungle extends Biome {
    public BiomeJungle(Biome.BiomeProperties properties) {
        super(properties);
    }
}
