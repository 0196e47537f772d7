package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Small, straight wither skull fired in bursts by the ground turret. Its damage, explosion power
 * and speed come from the turret's upgrades.
 */
public class EntityBulletWitherSkull extends EntityWitherSkull
{
    /**
     * Added to the 4 base damage of a hit.
     */
    public int extraDamage;
    /**
     * Passed straight to the explosion. 1 unless the turret raises it.
     */
    public int explosivePower = 1;
    /**
     * The acceleration is scaled by 1 + speedFactor on the first server tick.
     */
    public float speedFactor;
    private boolean speedApplied;

    public EntityBulletWitherSkull(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityBulletWitherSkull(World worldIn, EntityLivingBase shooter, double directionX, double directionY, double directionZ)
    {
        super(worldIn, shooter, directionX, directionY, directionZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    @Override
    public void func_70071_h_()
    {
        // The spawner sets speedFactor after construction, so it is applied here, once.
        if (!this.field_70170_p.field_72995_K && !this.speedApplied)
        {
            this.speedApplied = true;
            // Example: speedFactor 0.5 multiplies each acceleration component by 1.5. The default
            // of 0 leaves it unchanged.
            this.field_70232_b *= 1.0F + this.speedFactor;
            this.field_70233_c *= 1.0F + this.speedFactor;
            this.field_70230_d *= 1.0F + this.speedFactor;
        }

        // Scaling happens before the super tick, so the very first move already uses the faster
        // acceleration.
        super.func_70071_h_();
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        if (!this.field_70170_p.field_72995_K)
        {
            if (result.field_72308_g != null)
            {
                // Example: extraDamage 3 gives 7 damage.
                float damage = 4.0F + this.extraDamage;

                if (this.field_70235_a != null)
                {
                    // The shooter's enchantment effects apply only when the damage was accepted
                    // and the target survived it.
                    if (result.field_72308_g.func_70097_a(DamageSource.func_76358_a(this.field_70235_a), damage) && result.field_72308_g.func_70089_S())
                        this.func_174815_a(this.field_70235_a, result.field_72308_g);
                }
                else
                {
                    // With no shooter, the plain damage source is used and no enchantment effects
                    // follow.
                    result.field_72308_g.func_70097_a(DamageSource.field_76376_m, damage);
                }

                // Wither I for 5 seconds.
                if (result.field_72308_g instanceof EntityLivingBase)
                    ((EntityLivingBase)result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 0));
            }

            // Never causes fire; block damage follows the mobGriefing game rule.
            this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.explosivePower, false, this.field_70170_p.func_82736_K().func_82766_b("mobGriefing"));
            // Any impact, entity or block, explodes and removes the skull.
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_70067_L()
    {
        // Not collidable and refusing all damage, so it cannot be shot down or deflected.
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
