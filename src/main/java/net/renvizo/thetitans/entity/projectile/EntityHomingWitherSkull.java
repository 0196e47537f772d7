/*
 * Server-side homing wither skull: each tick it first checks its age, then re-aims its
 * acceleration at the centre of the assigned entity before vanilla movement runs. On impact it
 * deals 8 plus the extra damage, heals the shooter on a kill, applies wither scaled by difficulty
 * and explodes at the set power. The setters configure it after construction; setSpeedBoost
 * rescales the current acceleration at once, and its value is kept for every later re-aim.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

/**
 * Wither skull of the wither turret that steers toward its assigned entity. Turret upgrades add
 * damage, explosion power and speed. It is removed after 100 ticks.
 */
public class EntityHomingWitherSkull extends EntityWitherSkull
{
    /**
     * Compared with a strict greater-than before the tick runs, so removal happens on the first
     * tick that starts with an age above 100.
     */
    private static final int MAX_LIFE_TICKS = 100;

    private int extraDamage;
    private int explosivePower = 1;
    private float speedBoost;
    /**
     * Null or dead means no steering, and the current acceleration is kept.
     */
    private EntityLivingBase assignedEntity;

    public EntityHomingWitherSkull(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityHomingWitherSkull(World worldIn, EntityLivingBase shooter, double directionX, double directionY, double directionZ)
    {
        super(worldIn, shooter, directionX, directionY, directionZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    /**
     * Added to the 8 base damage of a hit.
     */
    public void setExtraDamage(int extraDamage)
    {
        this.extraDamage = extraDamage;
    }

    public void setExplosivePower(int explosivePower)
    {
        this.explosivePower = explosivePower;
    }

    /**
     * Scales the acceleration by 1 + boost, now and for every course correction.
     */
    public void setSpeedBoost(float speedBoost)
    {
        this.speedBoost = speedBoost;
        // Multiplies the current acceleration on each call, so two calls with 0.5 scale it by
        // 2.25, while speedBoost keeps only the last value.
        this.field_70232_b *= 1.0F + speedBoost;
        this.field_70233_c *= 1.0F + speedBoost;
        this.field_70230_d *= 1.0F + speedBoost;
    }

    public void setAssignedEntity(EntityLivingBase assignedEntity)
    {
        this.assignedEntity = assignedEntity;
    }

    @Override
    public void func_70071_h_()
    {
        if (!this.field_70170_p.field_72995_K)
        {
            // Aging and steering run only on the server.
            if (this.field_70173_aa > MAX_LIFE_TICKS)
            {
                this.func_70106_y();
                return;
            }

            // Points the acceleration at the middle of a living assigned entity; once it is gone
            // the skull flies on straight.
            if (this.assignedEntity != null && this.assignedEntity.func_70089_S())
            {
                double dx = this.assignedEntity.field_70165_t - this.field_70165_t;
                // Aims at half the entity's height above its feet rather than at its feet.
                double dy = this.assignedEntity.field_70163_u + this.assignedEntity.field_70131_O * 0.5D - this.field_70163_u;
                double dz = this.assignedEntity.field_70161_v - this.field_70161_v;
                double length = (double)MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);

                // Skips the normalisation when the skull sits almost exactly at the aim point,
                // where dividing by the length would blow up.
                if (length > 0.0001D)
                {
                    double accel = 0.1D * (1.0F + this.speedBoost);
                    // Unit direction times accel: a target 3 blocks along X and 4 along Z, length
                    // 5, with no boost gives 0.06, 0 and 0.08.
                    this.field_70232_b = dx / length * accel;
                    this.field_70233_c = dy / length * accel;
                    this.field_70230_d = dz / length * accel;
                }
            }
        }

        // Vanilla movement then applies the new acceleration in this same tick.
        super.func_70071_h_();
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        if (!this.field_70170_p.field_72995_K)
        {
            if (result.field_72308_g != null)
            {
                // For example, an extraDamage of 4 makes 12.
                float damage = 8.0F + this.extraDamage;

                if (this.field_70235_a != null)
                {
                    // A kill heals the shooter by 5, like a vanilla wither skull.
                    if (result.field_72308_g.func_70097_a(DamageSource.func_76358_a(this.field_70235_a), damage))
                    {
                        if (result.field_72308_g.func_70089_S())
                            this.func_174815_a(this.field_70235_a, result.field_72308_g);
                        else
                            this.field_70235_a.func_70691_i(5.0F);
                    }
                }
                else
                {
                    // Without a shooter the hit is a fixed 5 magic damage, ignoring extraDamage.
                    result.field_72308_g.func_70097_a(DamageSource.field_76376_m, 5.0F);
                }

                if (result.field_72308_g instanceof EntityLivingBase)
                {
                    // Wither II for 10 seconds, 20 on normal and 40 on hard.
                    int seconds = 10;

                    // Peaceful and easy keep 10 seconds; hard gives 800 ticks at amplifier 1.
                    if (this.field_70170_p.func_175659_aa() == EnumDifficulty.NORMAL)
                        seconds = 20;
                    else if (this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD)
                        seconds = 40;

                    ((EntityLivingBase)result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 20 * seconds, 1));
                }
            }

            // Never causes fire; block damage follows the mobGriefing game rule.
            this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.explosivePower, false, this.field_70170_p.func_82736_K().func_82766_b("mobGriefing"));
            // Removed after exploding, whether it hit an entity or a block.
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    /**
     * Ignoring all damage means attacks cannot hit the skull back or destroy it.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
