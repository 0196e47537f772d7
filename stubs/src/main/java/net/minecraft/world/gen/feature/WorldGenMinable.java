// Stand-in for Minecraft 1.12.2 (host): an ore vein: about blockCount blocks of the ore, in a blob stretched along a
// random horizontal direction through the middle of the chunk area that starts at pos (pos + 8), replacing only
// blocks the predicate accepts.
package net.minecraft.world.gen.feature;

import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class WorldGenMinable extends WorldGenerator {
    private final IBlockState oreBlock;
    private final int numberOfBlocks;
    private final Predicate<IBlockState> predicate;

    public WorldGenMinable(IBlockState state, int blockCount, Predicate<IBlockState> target) {
        this.oreBlock = state;
        this.numberOfBlocks = blockCount;
        this.predicate = target;
    }

    @Override
    public boolean func_180709_b(World worldIn, Random rand, BlockPos position) {
        double angle = rand.nextDouble() * Math.PI;
        double half = numberOfBlocks / 8.0D;
        double cx = position.func_177958_n() + 8;
        double cz = position.func_177952_p() + 8;
        double x0 = cx + Math.sin(angle) * half;
        double x1 = cx - Math.sin(angle) * half;
        double z0 = cz + Math.cos(angle) * half;
        double z1 = cz - Math.cos(angle) * half;
        double y0 = position.func_177956_o() + rand.nextInt(3) - 2;
        double y1 = position.func_177956_o() + rand.nextInt(3) - 2;
        int placed = 0;
        // Centres step along the segment; each adds a small ball, widest in the middle of the vein.
        for (int i = 0; i < numberOfBlocks && placed < numberOfBlocks; ++i) {
            double t = (double) i / numberOfBlocks;
            double x = x0 + (x1 - x0) * t;
            double y = y0 + (y1 - y0) * t;
            double z = z0 + (z1 - z0) * t;
            double r = (rand.nextDouble() * numberOfBlocks / 16.0D + 1.0D) * (Math.sin(Math.PI * t) + 1.0D) / 2.0D;
            for (int bx = MathHelper.func_76128_c(x - r); bx <= MathHelper.func_76128_c(x + r); ++bx) {
                for (int by = MathHelper.func_76128_c(y - r); by <= MathHelper.func_76128_c(y + r); ++by) {
                    for (int bz = MathHelper.func_76128_c(z - r); bz <= MathHelper.func_76128_c(z + r); ++bz) {
                        double dx = (bx + 0.5D - x) / r;
                        double dy = (by + 0.5D - y) / r;
                        double dz = (bz + 0.5D - z) / r;
                        BlockPos p = new BlockPos(bx, by, bz);
                        // The placed cap exists only in this stub; the game's vein has no such
                        // limit.
                        if (placed < numberOfBlocks && dx * dx + dy * dy + dz * dz < 1.0D && predicate.apply(worldIn.func_180495_p(p))) {
                            worldIn.func_180501_a(p, oreBlock, 2);
                            ++placed;
                        }
                    }
                }
            }
        }
        return true;
    }
}
