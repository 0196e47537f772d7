// Stand-in for Minecraft 1.12.2 (host): the state of a block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockStateBase implements IBlockState {
    private final Block block;

    public BlockStateBase(Block block) {
        this.block = block;
    }

    @Override
    public Block func_177230_c() {
        return block;
    }

    @Override
    public Material func_185904_a() {
        return block.func_149688_o(this);
    }

    @Override
    public float func_185887_b(World world, BlockPos pos) {
        return block.func_176195_g(this, world, pos);
    }

    @Override
    public String toString() {
        return String.valueOf(block.getRegistryName());
    }
}
