package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Ghost of a titan: it drifts upward through blocks, cannot be hurt, pushed or hit, and fades
 * away after 200 ticks. Titans never target it.
 */
public class EntityTitanSpirit extends EntityLiving
{
    private static final int LIFE_TICKS = 200;

    public EntityTitanSpirit(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(8.0F, 16.0F);
        // Lets it pass through blocks as it rises.
        this.field_70145_X = true;
        this.field_70178_ae = true;
        this.func_189654_d(true);
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        // Steady climb of 0.05 blocks per tick; no gravity pulls against it.
        this.field_70181_x = 0.05D;

        // Particles are client-only; removal happens only on the server.
        if (this.field_70170_p.field_72995_K)
        {
            // Smoke starts at a random point inside the hitbox and rises with the spirit.
            this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O, this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, 0.0D, 0.05D, 0.0D);
        }
        else if (this.field_70173_aa > LIFE_TICKS)
        {
            // Strictly greater, so removal comes on the first tick past 200.
            this.func_70106_y();
        }
    }

    /**
     * Only falling out of the world hurts it.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Short-circuits, so the parent never sees any other damage source.
        return source == DamageSource.field_76380_i && super.func_70097_a(source, amount);
    }

    @Override
    public boolean func_70104_M()
    {
        return false;
    }

    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_SPIRIT;
    }
}
