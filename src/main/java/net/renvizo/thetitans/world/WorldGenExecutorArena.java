/*
 * Builds a fixed arena around a centre point. It has a round platform with a capped pillar and
 * four smaller round pads 48 blocks out along each horizontal direction, each pad with a tapering
 * fan above it. Lines of field_150411_aY run ten blocks up from the platform out towards the pads.
 * func_180709_b runs the builders in that order and then returns true. Each disc also fills empty
 * space below itself, stopping at the first block that is not field_150350_a.
 */
package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

public class WorldGenExecutorArena extends WorldGenerator {

    private static final int PLATFORM_RADIUS = 14;
    /**
     * Pad centres sit this far from the arena centre; the chains end at RING_RADIUS - 8 = 40.
     */
    private static final int RING_RADIUS = 48;

    @Override
    public boolean func_180709_b(World worldIn, Random rand, BlockPos center) {
        buildCentralPlatform(worldIn, center);
        buildRing(worldIn, center, EnumFacing.NORTH);
        buildRing(worldIn, center, EnumFacing.EAST);
        buildRing(worldIn, center, EnumFacing.SOUTH);
        buildRing(worldIn, center, EnumFacing.WEST);
        buildChains(worldIn, center);
        return true;
    }

    private static void buildCentralPlatform(World world, BlockPos center) {
        int cx = center.func_177958_n();
        int cy = center.func_177956_o();
        int cz = center.func_177952_p();
        for (int x = cx - PLATFORM_RADIUS; x <= cx + PLATFORM_RADIUS; x++) {
            for (int z = cz - PLATFORM_RADIUS; z <= cz + PLATFORM_RADIUS; z++) {
                int dx = x - cx;
                int dz = z - cz;
                int dist2 = dx * dx + dz * dz;
                BlockPos pos = new BlockPos(x, cy, z);
                // dist2 <= 169 (radius 13) gives field_150343_Z, and values up to 196 give the
                // field_150357_h rim. For example, dx = 14, dz = 0 gives 196, a rim block, while
                // dx = dz = 10 gives 200 and places nothing.
                if (dist2 <= (PLATFORM_RADIUS - 1) * (PLATFORM_RADIUS - 1)) {
                    world.func_180501_a(pos, Blocks.field_150343_Z.func_176223_P(), 2);
                } else if (dist2 <= PLATFORM_RADIUS * PLATFORM_RADIUS) {
                    world.func_180501_a(pos, Blocks.field_150357_h.func_176223_P(), 2);
                }
                // This fill runs for every column of the square, including the corners outside the
                // disc, and goes at most six blocks down.
                for (int y = cy - 1; y >= cy - 6; y--) {
                    BlockPos down = new BlockPos(x, y, z);
                    if (world.func_180495_p(down).func_177230_c() != Blocks.field_150350_a) break;
                    world.func_180501_a(down, Blocks.field_150343_Z.func_176223_P(), 2);
                }
            }
        }
        // Six field_150357_h blocks go from cy to cy + 5, replacing the centre platform block,
        // with a cap at cy + 6.
        for (int y = 0; y < 6; y++) {
            world.func_180501_a(new BlockPos(cx, cy + y, cz), Blocks.field_150357_h.func_176223_P(), 2);
        }
        world.func_180501_a(new BlockPos(cx, cy + 6, cz), Blocks.field_150461_bJ.func_176223_P(), 2);
        for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
            world.func_180501_a(new BlockPos(cx, cy + 1, cz).func_177972_a(facing), Blocks.field_185764_cQ.func_176223_P(), 2);
        }
    }

    private static void buildRing(World world, BlockPos center, EnumFacing dir) {
        // The facing's two offset components scale RING_RADIUS, so NORTH and SOUTH move along z,
        // and EAST and WEST move along x.
        BlockPos ringCenter = center.func_177982_a(dir.func_82601_c() * RING_RADIUS, 0, dir.func_82599_e() * RING_RADIUS);
        int cx = ringCenter.func_177958_n();
        int cy = ringCenter.func_177956_o();
        int cz = ringCenter.func_177952_p();
        int r = 7;
        for (int x = cx - r; x <= cx + r; x++) {
            for (int z = cz - r; z <= cz + r; z++) {
                int dx = x - cx;
                int dz = z - cz;
                int dist2 = dx * dx + dz * dz;
                BlockPos pos = new BlockPos(x, cy, z);
                // Same disc rule as the platform with r = 7: inside up to 36, rim up to 49; the
                // fill below stops after four blocks.
                if (dist2 <= (r - 1) * (r - 1)) {
                    world.func_180501_a(pos, Blocks.field_150343_Z.func_176223_P(), 2);
                } else if (dist2 <= r * r) {
                    world.func_180501_a(pos, Blocks.field_150357_h.func_176223_P(), 2);
                }
                for (int y = cy - 1; y >= cy - 4; y--) {
                    BlockPos down = new BlockPos(x, y, z);
                    if (world.func_180495_p(down).func_177230_c() != Blocks.field_150350_a) break;
                    world.func_180501_a(down, Blocks.field_150343_Z.func_176223_P(), 2);
                }
            }
        }
        world.func_180501_a(new BlockPos(cx, cy + 1, cz), Blocks.field_150461_bJ.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 2, cz), Blocks.field_150359_w.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx + 2, cy + 1, cz), Blocks.field_150379_bu.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx - 2, cy + 1, cz), Blocks.field_150379_bu.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 1, cz + 2), Blocks.field_150379_bu.func_176223_P(), 2);
        world.func_180501_a(new BlockPos(cx, cy + 1, cz - 2), Blocks.field_150379_bu.func_176223_P(), 2);
        // width = clamp(6 - (y - 3), 1, 6) gives 13 blocks at y = 3 and 3 blocks at y = 8. The
        // clamp keeps y = 9 and y = 10 at 3 blocks instead of none. The fan spans across the
        // facing, along x for NORTH and SOUTH.
        for (int y = 3; y <= 10; y++) {
            int width = MathHelper.func_76125_a(6 - (y - 3), 1, 6);
            for (int w = -width; w <= width; w++) {
                BlockPos p = new BlockPos(
                    cx + (dir.func_82599_e() != 0 ? w : 0),
                    cy + y,
                    cz + (dir.func_82601_c() != 0 ? w : 0)
                );
                world.func_180501_a(p, Blocks.field_150411_aY.func_176223_P(), 2);
            }
        }
    }

    private static void buildChains(World world, BlockPos center) {
        int cx = center.func_177958_n();
        int cy = center.func_177956_o() + 10;
        int cz = center.func_177952_p();
        for (EnumFacing dir : EnumFacing.Plane.HORIZONTAL) {
            // Each chain runs from the platform rim at 14 out to 40, which is 27 blocks per
            // direction. It stops one short of the pad rim at 48 - 7 = 41.
            for (int i = PLATFORM_RADIUS; i <= RING_RADIUS - 8; i++) {
                int x = cx + dir.func_82601_c() * i;
                int z = cz + dir.func_82599_e() * i;
                // gentle sine sag along the chain
                int y = cy + (int)(MathHelper.func_76126_a(i * 0.18F) * 3);
                world.func_180501_a(new BlockPos(x, y, z), Blocks.field_150411_aY.func_176223_P(), 2);
            }
        }
    }
}
