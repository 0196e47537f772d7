/*
 * A target-selection task. While a master exists, it reads the entity from the master's
 * func_110144_aD and, on start, passes it to func_70624_b. The master's func_142013_aG value is
 * stored on start, so the task only starts again once that value changes. Entities rejected by
 * isForbiddenTarget or by the inherited func_75296_a check are not targeted.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITarget;

public class EntityAIMinionOwnerHurtByTarget extends EntityAITarget
{
    private final EntityTitanMinion minion;
    private EntityLivingBase attacker;
    /**
     * Starts at 0, so before the first start any func_142013_aG value other than 0 counts as new.
     */
    private int timestamp;

    public EntityAIMinionOwnerHurtByTarget(EntityTitanMinion minionIn)
    {
        super(minionIn, false);
        this.minion = minionIn;
        this.func_75248_a(1);
    }

    public boolean func_75250_a()
    {
        EntityLivingBase owner = this.minion.getMaster();
        if (owner == null)
        	return false;

        // attacker is overwritten on every check, so func_75249_e targets whatever the last check
        // read.
        this.attacker = owner.func_110144_aD();
        int i = owner.func_142013_aG();

        if (this.attacker instanceof EntityLivingBase && this.minion.isForbiddenTarget((EntityLivingBase)this.attacker))
            return false;

        return i != this.timestamp && this.func_75296_a(this.attacker, false);
    }

    public void func_75249_e()
    {
        this.minion.func_70624_b(this.attacker);
        EntityLivingBase owner = this.minion.getMaster();
        if (owner != null)
            this.timestamp = owner.func_142013_aG();

        super.func_75249_e();
    }
}
