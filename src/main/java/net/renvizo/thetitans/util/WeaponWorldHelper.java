/*
 * Picks random block cells inside a box and breaks those that isBreakable accepts, counting how
 * many breaks succeed. isBreakable rejects three specific blocks and any state with negative
 * hardness. The four-argument overload supplies the world's random source.
 */
package net.renvizo.thetitans.util;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

/**
 * Small shared world-interaction helpers for handheld weapons.
 */
public final class WeaponWorldHelper {

    private WeaponWorldHelper() { }

    public static boolean isBreakable(World world, BlockPos pos, IBlockState state) {
        if (world == null || pos == null || state == null) {
            return false;
        }
        Block b = state.func_177230_c();
        if (b == Blocks.field_150350_a) {
            return false;
        }
        if (b == Blocks.field_150357_h) {
            return false;
        }
        if (b == Blocks.field_180401_cv) {
            return false;
        }
        float hardness = state.func_185887_b(world, pos);
        return hardness >= 0.0f;
    }

    public static int destroyRandomBlocks(World world, AxisAlignedBB box, int attempts, boolean drop) {
        // When world is null, a new Random is passed, but the full overload then returns 0 anyway.
        return destroyRandomBlocks(world, box, attempts, drop, world != null ? world.field_73012_v : new Random());
    }

    public static int destroyRandomBlocks(World world, AxisAlignedBB box, int attempts, boolean drop, Random rand) {
        if (world == null || box == null || attempts <= 0) {
            return 0;
        }
        if (rand == null) {
            rand = new Random();
        }
        int broken = 0;
        // Bounds are floored and treated as inclusive, so a box from 0 to 2.5 covers cells 0, 1
        // and 2 (size 3); the max with 1 keeps each nextInt bound positive.
        int minX = MathHelper.func_76128_c(box.field_72340_a);
        int minY = MathHelper.func_76128_c(box.field_72338_b);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxX = MathHelper.func_76128_c(box.field_72336_d);
        int maxY = MathHelper.func_76128_c(box.field_72337_e);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f);
        int sx = Math.max(1, maxX - minX + 1);
        int sy = Math.max(1, maxY - minY + 1);
        int sz = Math.max(1, maxZ - minZ + 1);
        // Each attempt samples one cell on its own, so the same cell can be drawn more than once,
        // and the result never exceeds attempts.
        for (int i = 0; i < attempts; i++) {
            int x = minX + rand.nextInt(sx);
            int y = minY + rand.nextInt(sy);
            int z = minZ + rand.nextInt(sz);
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = world.func_180495_p(pos);
            if (!isBreakable(world, pos, state)) {
                continue;
            }
            // Only breaks that the call reports as done are counted.
            if (world.func_175655_b(pos, drop)) {
                broken++;
            }
        }
        return broken;
    }
}
