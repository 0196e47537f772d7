// Stand-in for Minecraft 1.12.2 (host): a small tree: a trunk of wood with leaves around its top, placed where
// the trunk's column is free. Vines are not grown here.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldGenTrees extends WorldGenAbstractTree {
    private final int minTreeHeight;
    private final IBlockState metaWood;
    private final IBlockState metaLeaves;

    public WorldGenTrees(boolean notify, int minTreeHeight, IBlockState wood, IBlockState leaves, boolean growVines) {
        super(notify);
        this.minTreeHeight = minTreeHeight;
        this.metaWood = wood;
        this.metaLeaves = leaves;
    }

    @Override
    public boolean func_180709_b(World worldIn, Random rand, BlockPos position) {
        int height = minTreeHeight + rand.nextInt(3);
        if (position.func_177956_o() < 1 || position.func_177956_o() + height + 1 > 256) {
            return false;
        }
        // Soil below is not checked; the game needs ground that can hold a sapling and turns it to
        // dirt.
        for (int y = 0; y <= height; ++y) {
            if (!worldIn.func_175623_d(position.func_177981_b(y))) {
                return false;
            }
        }
        // Leaves: two wide layers below the top, then two narrow ones.
        for (int dy = height - 3; dy <= height; ++dy) {
            int r = dy >= height - 1 ? 1 : 2;
            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    BlockPos p = position.func_177982_a(dx, dy, dz);
                    if (worldIn.func_175623_d(p)) {
                        func_175903_a(worldIn, p, metaLeaves);
                    }
                }
            }
        }
        for (int y = 0; y < height; ++y) {
            func_175903_a(worldIn, position.func_177981_b(y), metaWood);
        }
        return true;
    }
}
