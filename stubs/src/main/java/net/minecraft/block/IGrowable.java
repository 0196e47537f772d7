// Stand-in for Minecraft 1.12.2 (host): marks a block that grows (grass, tall grass, crops).
package net.minecraft.block;

/**
 * No methods here, unlike Minecraft's bone meal hooks.
 */
public interface IGrowable {
}
