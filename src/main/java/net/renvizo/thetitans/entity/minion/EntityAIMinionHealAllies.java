/*
 * Lets a PRIEST-type minion heal. When it has no func_70638_az target and its cooldown has run
 * out, it picks its master if the master is a heal candidate; otherwise it picks the nearest
 * injured minion serving the same master inside the search box. Each update walks toward the
 * chosen target until it is within 2 blocks (squared 4), then heals 5% of the target's max health,
 * at least 2, and waits 40 in-range updates. The task stops once the target fails isHealCandidate
 * or a func_70638_az target appears. Ending sets a 20-check cooldown before the task can start
 * again.
 */
package net.renvizo.thetitans.entity.minion;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.EnumParticleTypes;

public class EntityAIMinionHealAllies extends EntityAIBase
{
    private final EntityTitanMinion minion;
    private final double speed;
    private final float searchRange;
    private final PathNavigate navigator;
    private EntityLivingBase target;
    /**
     * Serves two phases. While idle, it is counted down in func_75250_a (set to 20 when the task
     * ends). Between heals, it is counted down in func_75246_d (set to 40 after each heal).
     * func_75249_e zeroes it, so the first heal can happen as soon as the minion is in range.
     */
    private int healCooldown;

    public EntityAIMinionHealAllies(EntityTitanMinion minionIn, double speedIn, float rangeIn)
    {
        this.minion = minionIn;
        this.speed = speedIn;
        this.searchRange = rangeIn;
        this.navigator = minionIn.func_70661_as();
        this.func_75248_a(3);
    }

    public boolean func_75250_a()
    {
        if (this.minion.getMinionType() != EnumMinionType.PRIEST)
        	return false;

        if (this.minion.func_70638_az() != null)
        	return false;

        // Post-decrement: with cooldown 20 the check refuses 20 times and may pass on the 21st,
        // leaving the counter at -1 until func_75249_e sets it to 0.
        if (this.healCooldown-- > 0)
        	return false;

        EntityLivingBase owner = this.minion.getMaster();
        // The master takes priority over other minions even when an ally is closer.
        if (isHealCandidate(owner))
        {
        	this.target = owner;
            return true;
        }

        this.target = findInjuredAlly();
        return this.target != null;
    }

    public boolean func_75253_b()
    {
        return this.target != null && this.target.func_70089_S() && isHealCandidate(this.target) && this.minion.func_70638_az() == null;
    }

    public void func_75249_e()
    {
        this.healCooldown = 0;
    }

    public void func_75251_c()
    {
        this.target = null;
        this.navigator.func_75499_g();
        this.healCooldown = 20;
    }

    public void func_75246_d()
    {
        if (this.target == null)
        	return;

        this.minion.func_70671_ap().func_75651_a(this.target, 30.0F, this.minion.func_70646_bf());
        double distSq = this.minion.func_70068_e(this.target);

        // Out of reach, the update only re-requests a path and returns before the cooldown is
        // counted down.
        if (distSq > 4D)
        {
            this.navigator.func_75497_a(this.target, this.speed);
            return;
        }

        if (this.healCooldown > 0)
        {
            --this.healCooldown;
            return;
        }

        // The heal scales with max health. A 20-health target gets max(2, 1.0) = 2, and a
        // 200-health target gets 10.
        float healAmount = Math.max(2F, this.target.func_110138_aP() * 0.05F);
        this.target.func_70691_i(healAmount);
        this.healCooldown = 40;

        // Heart particles appear only when field_72995_K is true; the heal above runs either way.
        if (this.minion.field_70170_p.field_72995_K)
        	for (int i = 0; i < 6; ++i)
	        {
	            // Each heart lands within ±0.3 horizontally and 0.2 to 0.8 above the target's
	            // position.
	            double dx = (this.minion.func_70681_au().nextDouble() - 0.5D) * 0.6D;
	            double dy = this.minion.func_70681_au().nextDouble() * 0.6D + 0.2D;
	            double dz = (this.minion.func_70681_au().nextDouble() - 0.5D) * 0.6D;
	            this.minion.field_70170_p.func_175688_a(EnumParticleTypes.HEART, this.target.field_70165_t + dx, this.target.field_70163_u + dy, this.target.field_70161_v + dz, 0D, 0.01D, 0D, new int[0]);
	        }
    }

    private boolean isHealCandidate(EntityLivingBase entity)
    {
        // A candidate must be non-null, pass func_70089_S, be below 90% of max health (for example
        // under 18 of 20) and pass isFriendly.
        return entity != null && entity.func_70089_S() && entity.func_110143_aJ() < entity.func_110138_aP() * 0.9F && this.minion.isFriendly(entity);
    }

    private EntityLivingBase findInjuredAlly()
    {
        EntityLivingBase owner = this.minion.getMaster();
        if (owner == null)
        	return null;

        // The box is the minion's bounding box grown by searchRange on x and z and by half of it
        // on y.
        List<EntityTitanMinion> nearby = this.minion.field_70170_p.func_72872_a(EntityTitanMinion.class, this.minion.func_174813_aQ().func_72314_b((double)this.searchRange, (double)(this.searchRange * 0.5F), (double)this.searchRange));

        EntityLivingBase best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (EntityTitanMinion other : nearby)
        {
            // Skips this minion, any that fail func_70089_S and any whose master is a different
            // object.
            if (other == null || other == this.minion || !other.func_70089_S() || other.getMaster() != owner)
            	continue;

            if (!isHealCandidate(other))
            	continue;

            double distSq = this.minion.func_70068_e(other);
            // Strict less-than keeps the first of equally distant allies in list order. The result
            // is null when none qualify.
            if (distSq < bestDistSq)
            {
                bestDistSq = distSq;
                best = other;
            }
        }

        return best;
    }
}
