package net.renvizo.thetitans.entity.minion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.SoundEvents;
import net.minecraft.world.World;

/**
 * CREEPER minion with a 30-tick fuse: it swells while its target is within 3 blocks, or
 * unconditionally once ignited, and then explodes with radius 3, removing itself.
 */
public class EntityCreeperMinion extends EntityVariantMinion
{
    private static final int FUSE_TIME = 30;
    private static final float EXPLOSION_RADIUS = 3.0F;

    private boolean ignited;
    private int timeSinceIgnited;

    public EntityCreeperMinion(World worldIn)
    {
        super(worldIn, MinionVariant.CREEPER);
    }

    /**
     * Role id of this minion, e.g. 3 for BISHOP.
     */
    public int getMinionTypeInt()
    {
        return getMinionType().getId();
    }

    /**
     * Lights the fuse; once lit it no longer burns back down.
     */
    public void func_146079_cb()
    {
        this.ignited = true;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Fuse state only changes on the server and while this minion is alive, so a dead minion
        // never explodes.
        if (this.field_70170_p.field_72995_K || !this.func_70089_S())
            return;

        EntityLivingBase target = this.func_70638_az();
        // 9.0 is 3 squared, the 3-block trigger range. Once ignited, the target no longer matters.
        boolean swelling = this.ignited || (target != null && target.func_70089_S() && this.func_70068_e(target) < 9.0D);

        if (swelling)
        {
            // The primed sound plays only on the tick the fuse starts from 0.
            if (this.timeSinceIgnited == 0)
                this.func_184185_a(SoundEvents.field_187572_ar, 1.0F, 0.5F);

            // Pre-increment: the explosion comes on the 30th swelling tick, counting the first.
            if (++this.timeSinceIgnited >= FUSE_TIME)
                explode();
        }
        else if (this.timeSinceIgnited > 0)
        {
            // Out of range and unlit, the fuse burns back one tick at a time. Coming back in range
            // resumes from the remaining count, without replaying the sound.
            this.timeSinceIgnited--;
        }
    }

    /**
     * Block damage follows the mobGriefing game rule.
     */
    private void explode()
    {
        boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        this.field_70170_p.func_72876_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, EXPLOSION_RADIUS, flag);
        this.func_70106_y();
    }
}
