/*
 * Falling-block entity that carries a block state and tumbles as it drops, but removes itself
 * rather than landing. Each update checks that the state is usable, adds downward acceleration,
 * moves, damps motion, spins, and counts ticks in life. The server side then removes it on contact
 * or once life passes 25.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.MoverType;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class EntityStoneWingDebrisBlock extends EntityFallingBlockTitan
{
    /**
     * Counts updates since creation. Removal happens once it exceeds 25, so by the 26th update at
     * the latest.
     */
    private int life;

    public EntityStoneWingDebrisBlock(World worldIn)
    {
        super(worldIn);
        this.field_70145_X = false;
    }

    public EntityStoneWingDebrisBlock(World worldIn, double x, double y, double z, IBlockState fallingBlockState)
    {
    	super(worldIn, x, y, z, fallingBlockState);
        this.field_70145_X = false;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void func_70071_h_()
    {
    	IBlockState state;
    	
    	try
    	{
    		// If reading the state throws, it is treated like an air or missing block, so the
    		// entity is removed instead of ticking on.
    		state = this.func_175131_l();
    	}
    	
    	catch (Throwable e)
    	{
    		state = null;
    	}
    	
    	if (state == null || state.func_177230_c() == null || state.func_177230_c() == Blocks.field_150350_a)
    	{
    		// Only the server removes the entity. The client just returns without moving it.
    		if (!this.field_70170_p.field_72995_K)
    		{
    			this.func_70106_y();
    		}
    		
    		return;
    	}
    	
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;

        if (!this.func_189652_ae())
        {
            this.field_70181_x -= 0.04D;
        }

        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        // Each update keeps 96% of every motion component, so after 10 updates about 0.96^10 ≈
        // 0.66 of the speed remains.
        this.field_70159_w *= 0.96D;
        this.field_70181_x *= 0.96D;
        this.field_70179_y *= 0.96D;
        // At 18 degrees per update, a full turn takes 20 updates. The second angle climbs 12 per
        // update and is clamped at 90, which it reaches on the 8th update when starting from 0.
        this.field_70177_z = (this.field_70177_z + 18F) % 360;
        this.field_70125_A = MathHelper.func_76131_a(this.field_70125_A + 12F, -90F, 90F);
        ++life;

        if (!this.field_70170_p.field_72995_K)
        {
            if (this.field_70122_E || this.field_70124_G || this.life > 25)
            {
                this.func_70106_y();
            }
        }
    }
}
