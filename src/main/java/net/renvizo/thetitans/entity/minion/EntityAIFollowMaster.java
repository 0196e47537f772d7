/*
 * Makes a minion follow its master. func_75250_a starts the task once the master exists and is at
 * least minDist away. func_75253_b keeps it running while the master is beyond maxDist or while
 * func_75500_f on the navigator returns false. func_75246_d turns the minion's look toward the
 * master and, every tenth call, asks the navigator for a path to it. When that request fails and
 * the master is at least 12 blocks away (squared distance 144), the minion is placed on a free
 * spot around the master. func_75251_c clears the path when the task ends.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

public class EntityAIFollowMaster extends EntityAIBase
{
    private final EntityTitanMinion minion;
    private final double speed;
    private final float maxDist;
    private final float minDist;
    private final PathNavigate navigator;
    /**
     * Counts down in func_75246_d and starts at 0, so the first call already requests a path;
     * after that, a request follows every 10th call. It is not reset when the task restarts.
     */
    private int timeToRecalc;

    public EntityAIFollowMaster(EntityTitanMinion minionIn, double speedIn, float maxDistIn, float minDistIn)
    {
        this.minion = minionIn;
        this.speed = speedIn;
        this.maxDist = maxDistIn;
        this.minDist = minDistIn;
        this.navigator = minionIn.func_70661_as();

        // Any navigator other than PathNavigateGround makes construction fail with
        // IllegalArgumentException.
        if (!(this.navigator instanceof PathNavigateGround))
            throw new IllegalArgumentException("Minion follow AI only works on ground navigators");

        this.func_75248_a(3);
    }

    public boolean func_75250_a()
    {
        EntityLivingBase owner = minion.getMaster();
        if (owner == null)
        	return false;

        // The task starts only at a distance of minDist or more. For example, with minDist 2, a
        // minion 1.5 away stays idle.
        if (minion.func_70032_d(owner) < minDist)
        	return false;

        return true;
    }

    public boolean func_75253_b()
    {
        EntityLivingBase owner = minion.getMaster();
        if (owner == null)
        	return false;

        // Beyond maxDist the task keeps running even when the navigator reports no path, so the
        // teleport branch in func_75246_d can still be reached.
        if (minion.func_70032_d(owner) > maxDist)
        	return true;

        return !navigator.func_75500_f();
    }

    public void func_75251_c()
    {
        navigator.func_75499_g();
    }

    public void func_75246_d()
    {
        EntityLivingBase owner = minion.getMaster();
        if (owner == null)
        	return;

        minion.func_70671_ap().func_75651_a(owner, 10.0F, minion.func_70646_bf());

        if (--timeToRecalc > 0)
        	return;

        timeToRecalc = 10;

        // When the path request succeeds the method returns here; only a failed request falls
        // through to the teleport search.
        if (navigator.func_75497_a(owner, speed))
        	return;

        // Pathing failed and the master is far away: teleport to a free spot around the master
        if (!minion.func_110167_bD() && minion.func_70068_e(owner) >= 144)
        {
            // The search grid is the 5x5 square from the master's floored x-2, z-2 to x+2, z+2, at
            // the floored bottom of the master's bounding box.
            int i = MathHelper.func_76128_c(owner.field_70165_t) - 2;
            int j = MathHelper.func_76128_c(owner.field_70161_v) - 2;
            int k = MathHelper.func_76128_c(owner.func_174813_aQ().field_72338_b);

            // The first part of the condition skips the inner 3x3 (l and i1 both in 1..3), so only
            // the 16 border cells are tried. For example, l=0,i1=2 is tried, but l=2,i1=2, the
            // master's own column, is not. If no cell fits, nothing moves until the next attempt
            // 10 calls later.
            for (int l = 0; l <= 4; ++l)
		        for (int i1 = 0; i1 <= 4; ++i1)
		        {
		            // The block at k-1 must be of a solid material while the blocks at k and k+1 must
		            // pass func_175623_d; the first column found wins.
		            if ((l < 1 || i1 < 1 || l > 3 || i1 > 3) && minion.field_70170_p.func_180495_p(new BlockPos(i + l, k - 1, j + i1)).func_185904_a().func_76220_a() && minion.field_70170_p.func_175623_d(new BlockPos(i + l, k, j + i1)) && minion.field_70170_p.func_175623_d(new BlockPos(i + l, k + 1, j + i1)))
		            {
		            	// The minion goes to the cell centre (+0.5 on x and z) with its rotation
		            	// kept, and the old path is cleared after the move.
		            	minion.func_70012_b((float)(i + l) + 0.5F, (float)k, (float)(j + i1) + 0.5F, minion.field_70177_z, minion.field_70125_A);
			            navigator.func_75499_g();
			            return;
		            }
		        }
        }
    }
}
