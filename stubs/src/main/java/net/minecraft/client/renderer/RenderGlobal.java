// Stand-in for Minecraft 1.12.2 (host): the world renderer; it holds no chunks, so drawing a block
// layer draws nothing and counts none.
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;

public class RenderGlobal {
    public int func_174977_a(BlockRenderLayer layer, double partialTicks, int pass, Entity entity) {
        return 0;
    }
}
