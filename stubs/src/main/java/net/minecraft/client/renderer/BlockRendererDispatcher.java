// Stand-in for Minecraft 1.12.2 (host): draws block states; does nothing here.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;

public class BlockRendererDispatcher {
    public void func_175016_a(IBlockState state, float brightness) {
    }
}
