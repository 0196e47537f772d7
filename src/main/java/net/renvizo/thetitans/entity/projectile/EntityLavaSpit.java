/*
 * A gravity-free 3.0F by 3.0F projectile. On impact it damages the entity it struck, plays a
 * sound, places a block in each empty column of a 5 by 5 area around itself, and removes itself.
 * The damage path depends on the thrower: an EntityTitan routes it through attackChoosenEntity,
 * and anything else falls back to func_70097_a. The remaining overrides make the spit ignore
 * damage, not count as collidable, and never count as burning or in water.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;

public class EntityLavaSpit extends EntityThrowable
{
    public EntityLavaSpit(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(3.0F, 3.0F);
    }

    public EntityLavaSpit(World worldIn, EntityLivingBase thrower)
    {
        super(worldIn, thrower);
        this.func_70105_a(3.0F, 3.0F);
    }

    public EntityLavaSpit(World worldIn, double x, double y, double z)
    {
        super(worldIn, x, y, z);
        this.func_70105_a(3.0F, 3.0F);
    }

    /**
     * No gravity is applied to the spit.
     */
    protected float func_70185_h()
    {
        return 0.0F;
    }

    /**
     * Called when this EntityThrowable hits a block or entity.
     */
    protected void func_70184_a(RayTraceResult result)
    {
    	// All hit handling runs only when field_72995_K is false; otherwise this method does
    	// nothing and the spit is not removed here.
    	if (!this.field_70170_p.field_72995_K)
        {
    		if (result.field_72308_g != null)
            {
                EntityLivingBase thrower = this.func_85052_h();
                // A titan thrower gets attackChoosenEntity with 1000F and 3. Any other thrower,
                // including null, falls back to a flat 100F through DamageSource.func_76356_a.
                if (thrower instanceof EntityTitan)
                	((EntityTitan)thrower).attackChoosenEntity(result.field_72308_g, 1000F, 3);
                else
                    result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, thrower), 100F);
            }
    		
    		// Pitch is (1 + (a - b) * 0.2) * 0.7 with a and b in [0, 1), so it stays between 0.56
    		// and 0.84; for a = 0.9 and b = 0.1 it is 1.16 * 0.7 = 0.812. Any Throwable from the
    		// sound call is discarded, so block placement still runs.
    		try{this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187539_bB, SoundCategory.HOSTILE, 4.0F, (1.0F + (this.field_70170_p.field_73012_v.nextFloat() - this.field_70170_p.field_73012_v.nextFloat()) * 0.2F) * 0.7F);}catch(Throwable ignored){}
    		
    		int startX = MathHelper.func_76128_c(this.field_70165_t);
            int startY = MathHelper.func_76128_c(this.field_70163_u);
            int startZ = MathHelper.func_76128_c(this.field_70161_v);
            // A range of 2 gives offsets from -2 to 2 on each axis, so 25 columns around the
            // floored impact position are visited.
            int fireRange = 2;

            for (int ox = -fireRange; ox <= fireRange; ox++)
            {
                for (int oz = -fireRange; oz <= fireRange; oz++)
                {
                    int x = startX + ox;
                    int z = startZ + oz;
                    int y = startY;

                    // Move down to the first non-air block
                    int tries = 0;
                    // Descends while the block below is air, stopping at y = 1 or after 257 steps.
                    // Starting at y = 70 over ground whose top block is at 64, it stops at y = 65.
                    while (tries <= 256 && y > 1 && this.field_70170_p.func_180495_p(new BlockPos(x, y - 1, z)).func_185904_a() == Material.field_151579_a)
                    {
                        y--;
                        tries++;
                    }

                    BlockPos pos = new BlockPos(x, y, z);
                    // If the start cell was not air, the loop never moved and this check fails, so
                    // nothing is placed in that column.
                    if (this.field_70170_p.func_180495_p(pos).func_185904_a() == Material.field_151579_a)
                    {
                        // Places Blocks.field_150356_k with BlockLiquid.field_176367_b set to 3,
                        // passing flag 3 to func_180501_a.
                        this.field_70170_p.func_180501_a(pos, Blocks.field_150356_k.func_176223_P().func_177226_a(BlockLiquid.field_176367_b, 3), 3);
                    }
                }
            }

            // Removal happens only after the whole grid has been processed.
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
     * Empty override, so a call with any number of seconds leaves the spit unchanged.
     */
    @Override
    public void func_70015_d(int seconds)
    {
    }

    /**
     * Never shown as burning.
     */
    public boolean func_70027_ad()
    {
        return false;
    }

    /**
     * Ignores all damage.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }

    /**
     * Never counts as being in water.
     */
    @Override
    public boolean func_70090_H()
    {
        return false;
    }
}
