/*
 * Throwable whose server-side impact damages, douses and slows a hit entity, turns water around
 * the impact into ice, sends status 3 so clients draw snow particles, and removes itself; the
 * status handler is the only part that runs on clients.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Thrown ball of ice: 8 thrown damage, slowness III for 4 seconds and fire put out on what it
 * hits, and still water within 1 block of the impact freezes.
 */
public class EntityIceBall extends EntityThrowable
{
    public EntityIceBall(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityIceBall(World worldIn, EntityLivingBase throwerIn)
    {
        super(worldIn, throwerIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70184_a(RayTraceResult result)
    {
        // Impact effects run once, on the server; clients only get the status byte.
        if (this.field_70170_p.field_72995_K)
            return;

        if (result.field_72308_g != null)
        {
            result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, this.func_85052_h()), 8.0F);
            // Fire is put out even on entities that are not living, while slowness reaches only
            // living ones.
            result.field_72308_g.func_70066_B();
            if (result.field_72308_g instanceof EntityLivingBase)
                ((EntityLivingBase)result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 2));
        }

        BlockPos center = new BlockPos(this);
        // Checks all 27 blocks of the 3 by 3 by 3 cube; only blocks that are exactly that water
        // block are replaced.
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -1; z <= 1; z++)
                {
                    BlockPos pos = center.func_177982_a(x, y, z);
                    if (this.field_70170_p.func_180495_p(pos).func_177230_c() == Blocks.field_150355_j)
                        this.field_70170_p.func_175656_a(pos, Blocks.field_150432_aD.func_176223_P());
                }

        // Status 3 shows the burst on clients.
        this.field_70170_p.func_72960_a(this, (byte)3);
        this.func_70106_y();
    }

    @Override
    public void func_70103_a(byte id)
    {
        // Eight snowball particles at the centre, with no velocity.
        if (id == 3)
        {
            for (int i = 0; i < 8; ++i)
                this.field_70170_p.func_175688_a(EnumParticleTypes.SNOWBALL, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0D, 0.0D, 0.0D);
        }
        else
        {
            // Other statuses keep their vanilla handling.
            super.func_70103_a(id);
        }
    }
}
