// Stand-in for Minecraft 1.12.2 (host): glass: a full block that is not opaque.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Drops itself here; Minecraft's glass drops nothing.
 */
public class BlockGlass extends Block {
    public BlockGlass(Material material) {
        super(material);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }
}
