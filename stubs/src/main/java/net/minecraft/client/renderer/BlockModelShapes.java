// Stand-in for Minecraft 1.12.2 (host): the baked models of block states. There are no block models
// here, so every state's texture is the atlas's missing sprite.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BlockModelShapes {
    public TextureAtlasSprite func_178122_a(IBlockState state) {
        return Minecraft.func_71410_x().func_147117_R().func_110572_b("missingno");
    }
}
