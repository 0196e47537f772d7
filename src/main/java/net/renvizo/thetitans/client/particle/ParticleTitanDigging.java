/*
 * A block-break particle that fades out and grows as it ages while a constant sideways drift
 * pushes it. The constructor clamps the scale and lifetime and stores the drift. Each tick saves
 * the previous position, checks the age, updates alpha, size and velocity, and then moves.
 */
package net.renvizo.thetitans.client.particle;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.particle.ParticleDigging;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ParticleTitanDigging extends ParticleDigging {
    private final double driftX;
    private final double driftZ;
    private final float baseScale;

    public ParticleTitanDigging(World world, double x, double y, double z, double vx, double vy, double vz, IBlockState state, BlockPos sourcePos, float scale, int lifetime, double driftX, double driftZ) {
        super(world, x, y, z, vx, vy, vz, state);
        if (sourcePos != null)
            func_174846_a(sourcePos);
        // Floors keep small inputs visible and long-lived: scale 0.3 becomes 0.6, and lifetime 3
        // becomes 8.
        this.baseScale = Math.max(0.6F, scale);
        this.field_70544_f = baseScale;
        this.field_70547_e = Math.max(8, lifetime);
        this.driftX = driftX;
        this.driftZ = driftZ;
        func_82338_g(0.95F);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age is compared before it is incremented, so a lifetime of 8 gives eight moving ticks
        // and expiry on the ninth.
        if (this.field_70546_d++ >= this.field_70547_e) {
            func_187112_i();
            return;
        }

        // With lifetime 20 at age 10, life is 0.5, alpha is 0.475 and scale is 1.125 times base;
        // on the last moving tick life is 1 and alpha is 0.
        float life = (float) this.field_70546_d / (float) this.field_70547_e;
        func_82338_g(0.95F * (1F - life));
        this.field_70544_f = this.baseScale * (1F + 0.25F * life);
        this.field_187129_i += driftX;
        this.field_187131_k += driftZ;
        // Drift is added before the 0.94 damping, so sideways speed settles at 0.94·d/0.06, about
        // 15.7 times the drift.
        this.field_187129_i *= 0.94D;
        this.field_187130_j *= 0.9D;
        this.field_187131_k *= 0.94D;
        this.field_187130_j -= 0.02D * (double) this.field_70545_g;

        func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
    }
}
