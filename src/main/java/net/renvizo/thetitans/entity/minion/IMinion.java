package net.renvizo.thetitans.entity.minion;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;

/**
 * A summoned unit bound to a master (usually a titan), with a role that scales its stats.
 */
public interface IMinion
{
    /**
     * May be null, for example before the master is set or after it is gone.
     */
    EntityLivingBase getMaster();

    /**
     * Passing null clears the master.
     */
    void setMaster(@Nullable EntityLivingBase master);

    EnumMinionType getMinionType();

    void setMinionType(EnumMinionType type);

    /**
     * True for entities this minion must never attack, such as its master and its allies.
     */
    boolean isForbiddenTarget(@Nullable EntityLivingBase entity);

    /**
     * Tells the master that this minion died or was removed: a living master takes the minion's
     * last attacker as its revenge target, unless that attacker is one this minion may not target.
     */
    default void notifyDeath()
    {
        EntityLivingBase master = getMaster();
        // An implementer that is not a living entity has no last attacker to report, so nothing is
        // passed on.
        if (master == null || !master.func_70089_S() || !(this instanceof EntityLivingBase))
            return;

        EntityLivingBase killer = ((EntityLivingBase)this).func_70643_av();
        // Skipping the master keeps a master that killed its own minion from taking itself as a
        // revenge target.
        if (killer != null && killer != master && killer.func_70089_S() && !isForbiddenTarget(killer))
            master.func_70604_c(killer);
    }

    /**
     * Whether the minion is placed on the ground when spawned; flying minions return false.
     */
    default boolean startGrounded()
    {
        return true;
    }
}
