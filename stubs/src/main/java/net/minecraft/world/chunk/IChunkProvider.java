// Stand-in for Minecraft 1.12.2 (host): the provider of a world's loaded chunks.
package net.minecraft.world.chunk;

public interface IChunkProvider {
}
