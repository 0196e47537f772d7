/*
 * A wither-skull projectile with an adjustable explosion strength that cannot be collided with or
 * damaged. On impact it damages the struck entity and gives living targets a potion effect whose
 * duration scales with difficulty. It then explodes with explosionPower and removes itself. The
 * explosion's last argument follows the mobGriefing game rule.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityMortarWitherSkull extends EntityWitherSkull
{
	/**
	 * Read only at impact, as the strength passed to func_72885_a, so it can be changed at any
	 * time between construction and the hit.
	 */
	public int explosionPower = 2;
	
    public EntityMortarWitherSkull(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityMortarWitherSkull(World worldIn, EntityLivingBase shooter, double directionX, double directionY, double directionZ)
    {
        super(worldIn, shooter, directionX, directionY, directionZ);
    	this.func_70105_a(0.3125F, 0.3125F);
    }

    /**
     * Marked client-only, so this constructor exists only in the client build.
     */
    @SideOnly(Side.CLIENT)
    public EntityMortarWitherSkull(World worldIn, double x, double y, double z, double directionX, double directionY, double directionZ)
    {
        super(worldIn, x, y, z, directionX, directionY, directionZ);
    	this.func_70105_a(0.3125F, 0.3125F);
    }

    /**
     * Called when this EntityFireball hits a block or entity.
     */
    protected void func_70227_a(RayTraceResult result)
    {
        if (!this.field_70170_p.field_72995_K)
        {
            if (result.field_72308_g != null)
            {
                // With a known shooter the hit is 8.0F attributed to it. If that damage lands,
                // func_174815_a runs when func_70089_S is still true for the target; otherwise the
                // shooter gets func_70691_i(5.0F).
                if (this.field_70235_a != null)
                {
                    if (result.field_72308_g.func_70097_a(DamageSource.func_76358_a(this.field_70235_a), 8.0F))
                    {
                        if (result.field_72308_g.func_70089_S())
                        {
                            this.func_174815_a(this.field_70235_a, result.field_72308_g);
                        }
                        else
                        {
                            this.field_70235_a.func_70691_i(5.0F);
                        }
                    }
                }
                else
                {
                    // Without a shooter, a plain 5.0F is dealt through field_76376_m.
                    result.field_72308_g.func_70097_a(DamageSource.field_76376_m, 5.0F);
                }

                if (result.field_72308_g instanceof EntityLivingBase)
                {
                    // The base of 10 applies to any difficulty other than NORMAL and HARD. The
                    // duration 20 * i then gives 200, 400 or 800, always with amplifier 1.
                    int i = 10;

                    if (this.field_70170_p.func_175659_aa() == EnumDifficulty.NORMAL)
                    {
                        i = 20;
                    }
                    else if (this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD)
                    {
                        i = 40;
                    }

                    if (i > 0)
                    {
                        ((EntityLivingBase)result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 20 * i, 1));
                    }
                }
            }

            // The explosion happens whether or not an entity was struck, with false as the
            // second-to-last argument and the mobGriefing rule deciding the last.
            this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, explosionPower, false, this.field_70170_p.func_82736_K().func_82766_b("mobGriefing"));

            this.func_70106_y();
        }
    }

    /**
     * Cannot be collided with.
     */
    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
