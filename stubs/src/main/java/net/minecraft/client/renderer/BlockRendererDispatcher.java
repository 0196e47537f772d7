// Stand-in for Minecraft 1.12.2 (host): draws block states; does nothing here, and holds the block
// model shapes.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;

public class BlockRendererDispatcher {
    private final BlockModelShapes blockModelShapes = new BlockModelShapes();

    public BlockModelShapes func_175023_a() {
        return blockModelShapes;
    }

    public void func_175016_a(IBlockState state, float brightness) {
    }
}
