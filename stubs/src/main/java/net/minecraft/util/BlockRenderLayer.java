// Stand-in for Minecraft 1.12.2 (host): the layer a block is drawn in.
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT
}
