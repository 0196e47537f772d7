/*
 * A heavy ZOMBIE-variant minion of SPECIAL type. Its three attributes are raised to 48, 20000 and
 * 1, and its health is filled to the new max. It regains health every 20 updates and sizes itself
 * 3x12 where field_72995_K is true and 1.5x6 otherwise. Each func_180429_a call plays a sound and
 * hits living entities in a box around it, sparing titans, its master and minions of the same
 * master, and knocks them away. While it moves, block-crack particles spawn under it.
 */
package net.renvizo.thetitans.entity.minion;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;

public class EntityGiantZombieBetter extends EntityVariantMinion
{
    public EntityGiantZombieBetter(World worldIn)
    {
        super(worldIn, MinionVariant.ZOMBIE);
        this.field_70138_W = 3F;
        this.field_70178_ae = true;
        this.field_70728_aV = 1000;
        this.setMinionType(EnumMinionType.SPECIAL);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48D);
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20000D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1D);
        // Health is set only after the max attribute is raised, so it starts full at the new
        // value.
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();

        // Every 20th update, if func_72935_r is false it always heals 5 to 20. If it is true, it
        // heals only on a 1-in-5 roll, and only 1 to 5.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 20 == 0)
            if (!this.field_70170_p.func_72935_r() || this.field_70146_Z.nextInt(5) == 0)
                this.func_70691_i(this.field_70170_p.func_72935_r() ? 1F + this.field_70146_Z.nextFloat() * 4F : 5F + this.field_70146_Z.nextFloat() * 15F);

        // The size depends on the side: the box is twice as wide and tall where field_72995_K is
        // true.
        if (this.field_70170_p.field_72995_K)
            this.func_70105_a(3F, 12F);
        else
            this.func_70105_a(1.5F, 6F);

        this.field_70158_ak = true;

        // Both x and z motion must be non-zero, so moving exactly along one axis spawns no
        // particles. Otherwise there is a 1-in-5 roll.
        if (this.field_70170_p.field_72995_K && this.field_70159_w != 0D && this.field_70179_y != 0D && this.field_70146_Z.nextInt(5) == 0)
            this.spawnFootstepParticles();
    }

    private void spawnFootstepParticles()
    {
        // Samples the block 0.2 below the bounding-box bottom and returns when its material is
        // Material.field_151579_a.
        BlockPos pos = new BlockPos(MathHelper.func_76128_c(this.field_70165_t), MathHelper.func_76128_c(this.func_174813_aQ().field_72338_b - 0.2D), MathHelper.func_76128_c(this.field_70161_v));
        IBlockState state = this.field_70170_p.func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a)
            return;
        // The state id is passed as the particle argument, so the crack shows that block.
        int stateId = Block.func_176210_f(state);

        // Particles spread within half the width around the centre, moving up to ±2 sideways and
        // 0.5 up.
        double x = this.field_70165_t + (this.field_70146_Z.nextFloat() - 0.5D) * this.field_70130_N;
        double y = this.func_174813_aQ().field_72338_b + 0.1D;
        double z = this.field_70161_v + (this.field_70146_Z.nextFloat() - 0.5D) * this.field_70130_N;
        double vx = (this.field_70146_Z.nextFloat() - 0.5D) * 4D;
        double vy = 0.5D;
        double vz = (this.field_70146_Z.nextFloat() - 0.5D) * 4D;
        this.field_70170_p.func_175688_a(EnumParticleTypes.BLOCK_CRACK, x, y, z, vx, vy, vz, new int[]{stateId});
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn) {
        this.func_184185_a(SoundEvents.field_187605_cG, 2F, 0.9F);

        // The offset point is 4 blocks along field_70761_aq: x - 4 sin(a), z + 4 cos(a). For
        // example, a=0 gives (x, z+4) and a=90 gives (x-4, z).
        double dx = this.field_70165_t + 4D * -Math.sin(Math.toRadians(this.field_70761_aq));
        double dz = this.field_70161_v - 4D * -Math.cos(Math.toRadians(this.field_70761_aq));
        // Damage is 10 to 99.
        double damage = 10D + this.field_70146_Z.nextInt(90);
        doStompDamage(dx, this.field_70163_u, dz, 6D, damage, 1);
    }

    private void doStompDamage(double x, double y, double z, double shockWaveRange, double damage, int knockStyle) {
        // The box is the giant's own bounding box grown 6 horizontally and 1 vertically.
        List<EntityLivingBase> hitEntities = this.field_70170_p.func_72872_a(EntityLivingBase.class,  this.func_174813_aQ().func_72314_b(shockWaveRange, 1D, shockWaveRange));

        if (hitEntities == null || hitEntities.isEmpty())
            return;

        EntityLivingBase owner = this.getMaster();
        for (EntityLivingBase living : hitEntities) {
            if (living == null || living == this || !living.func_70089_S())
                continue;
            // Titans, the master and minions sharing this master are skipped. A null master also
            // skips minions whose master is null.
            if (living instanceof EntityTitan || living == owner || ((living instanceof IMinion) && ((IMinion) living).getMaster() == owner))
                continue;

            // Each entity takes two hits: the full amount, then a quarter with field_76379_h. For
            // example, 40 deals 40, then 10.
            living.func_70097_a(DamageSource.func_76358_a(this), (float) damage);
            living.func_70097_a(DamageSource.field_76379_h, (float) (damage / 4D));
            this.field_70170_p.func_184148_a(null, living.field_70165_t, living.field_70163_u, living.field_70161_v, SoundEvents.field_187539_bB, this.func_184176_by(), 0.85F, 1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.5F);

            if (knockStyle != 0) {
                // The push is 0.25 to 2.25 horizontally plus 0.25 up, pointing from the giant to
                // the entity through atan2 on the z and x differences.
                double horiz = 0.25D + this.field_70146_Z.nextDouble() + this.field_70146_Z.nextDouble();
                double up = 0.25D;
                float angle = (float) Math.atan2(living.field_70161_v - this.field_70161_v, living.field_70165_t - this.field_70165_t);
                living.func_70024_g(Math.cos(angle) * horiz, up, Math.sin(angle) * horiz);
                // On a 1-in-5 roll, field_70172_ad is zeroed on the entity after both hits.
                if (this.field_70146_Z.nextInt(5) == 0)
                    living.field_70172_ad = 0;
            }
        }
    }
}
