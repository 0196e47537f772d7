package net.renvizo.thetitans.world;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/**
 * Moves an entity into the Void without a portal: it keeps its x and z and stands on the highest
 * block of that column. An empty column first gets a 5x5 obsidian platform at the average ground
 * level, with three blocks of air above it, as the End builds for arrivals.
 */
public class TeleporterNull extends Teleporter {
    public TeleporterNull(WorldServer worldIn) {
        super(worldIn);
    }

    @Override
    public void func_180266_a(Entity entityIn, float rotationYaw) {
        int x = MathHelper.func_76128_c(entityIn.field_70165_t);
        int z = MathHelper.func_76128_c(entityIn.field_70161_v);
        // Top of the column at x, z; a column with no blocks reports height 0.
        BlockPos ground = this.field_85192_a.func_175672_r(new BlockPos(x, 0, z));
        // A height of 0 or less means there is nothing to stand on, so a platform is built.
        if (ground.func_177956_o() <= 0) {
            ground = new BlockPos(x, this.field_85192_a.field_73011_w.func_76557_i(), z);
            for (int i = -2; i <= 2; ++i) {
                for (int j = -2; j <= 2; ++j) {
                    // Obsidian goes one below the arrival height; the air loop clears the three
                    // layers from that height up.
                    this.field_85192_a.func_175656_a(ground.func_177982_a(i, -1, j), Blocks.field_150343_Z.func_176223_P());
                    for (int k = 0; k < 3; ++k) {
                        this.field_85192_a.func_175656_a(ground.func_177982_a(i, k, j), Blocks.field_150350_a.func_176223_P());
                    }
                }
            }
        }
        // Feet at the top of the column, centred on the block.
        entityIn.func_70012_b(x + 0.5D, ground.func_177956_o(), z + 0.5D, rotationYaw, 0.0F);
        entityIn.field_70159_w = 0.0D;
        entityIn.field_70181_x = 0.0D;
        entityIn.field_70179_y = 0.0D;
        entityIn.field_70143_R = 0.0F;
    }
}
