// Stand-in for Minecraft 1.12.2 (host): a block-breaking particle showing a block state.
package net.minecraft.client.particle;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ParticleDigging extends Particle {
    private final IBlockState field_174847_a;
    private BlockPos field_181019_az;

    protected ParticleDigging(World world, double x, double y, double z, double vx, double vy, double vz, IBlockState state) {
        super(world, x, y, z, vx, vy, vz);
        this.field_174847_a = state;
        // Fixed gravity; Minecraft uses the block's and sets sprite and colour.
        this.field_70545_g = 1.0F;
    }

    public ParticleDigging func_174846_a(BlockPos pos) {
        this.field_181019_az = pos;
        return this;
    }
}
