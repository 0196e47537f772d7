// Stand-in for Minecraft 1.12.2 (host): the empty void biome, where nothing spawns or grows.
package net.minecraft.world.biome;

public class BiomeVoid extends Biome {
    public BiomeVoid(Biome.BiomeProperties properties) {
        super(properties);
    }
}
