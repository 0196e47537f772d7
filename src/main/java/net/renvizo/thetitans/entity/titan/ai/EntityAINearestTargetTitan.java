/*
 * Target selection that, on a random roll, finds living entities of one class inside a box around
 * the creature, filters them and makes the nearest one the attack target. The predicate built in
 * the constructor combines an optional caller selector with the overridden func_75296_a. That
 * method adds the mod's rules before handing off to the base check. func_75250_a picks and stores
 * targetEntity, and func_75249_e then assigns it, so the two share that field and must run in that
 * order. Sorter orders entities by squared distance to the creature.
 */
package net.renvizo.thetitans.entity.titan.ai;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.player.EntityPlayer;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;
import net.renvizo.thetitans.entity.minion.EntityCreeperMinion;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.misc.EntityTitanSpirit;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;
import net.renvizo.thetitans.entity.titan.EntityGargoyleTitan;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;
import net.renvizo.thetitans.entity.titan.EntitySnowGolemTitan;
import net.renvizo.thetitans.entity.titan.EntityTitan;

public class EntityAINearestTargetTitan<T extends EntityLivingBase> extends EntityAITarget
{
    protected final Class<T> targetClass;
    protected final Sorter sorter;
    protected final Predicate<? super T> targetEntitySelector;
    protected T targetEntity;
    /**
     * Clamped to zero or more. Zero means every check scans.
     */
    protected final int targetChance;

    public EntityAINearestTargetTitan(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight)
    {
        this(creature, classTarget, chance, checkSight, false);
    }

    public EntityAINearestTargetTitan(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby)
    {
        this(creature, classTarget, chance, checkSight, onlyNearby, null);
    }

    public EntityAINearestTargetTitan(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby, final Predicate<? super Entity> selector)
    {
        super(creature, checkSight, onlyNearby);
        this.targetClass = classTarget;
        this.sorter = new Sorter(creature);
        this.targetChance = Math.max(0, chance);
        this.func_75248_a(1);
        // Non-living entities are rejected before the caller's selector runs. The suitability
        // check passes false for includeInvincibles.
        this.targetEntitySelector = target ->
        {
            if (!(target instanceof EntityLivingBase)) return false;

            if (selector != null && !selector.apply(target)) return false;

            return func_75296_a((EntityLivingBase)target, false);
        };
    }

    @Override
    public boolean func_75250_a()
    {
        // With chance 10, a scan happens when nextInt returns 0, about one check in ten. A chance
        // of 1 always scans, since nextInt(1) is always 0.
        if (this.targetChance > 0 && field_75299_d.func_70681_au().nextInt(this.targetChance) != 0) return false;

        // The box grows by the range on each axis, so candidates near its corners can be farther
        // away than the range itself.
        double range = func_111175_f();
        List<T> list = field_75299_d.field_70170_p.<T>func_175647_a
        (
            this.targetClass,
            field_75299_d.func_174813_aQ().func_72314_b(range, range, range),
            this.targetEntitySelector
        );
        if (list.isEmpty()) return false;

        // The strict comparison keeps the first of equally distant entities. Null entries are
        // skipped.
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T e : list)
        {
            if (e == null) continue;
            double d = field_75299_d.func_70068_e(e);
            if (d < best) { best = d; nearest = e; }
        }
        this.targetEntity = nearest;
        return this.targetEntity != null;
    }

    @Override
    public void func_75249_e()
    {
        // Assigned only when the world's field_72995_K flag is false.
        if (!field_75299_d.field_70170_p.field_72995_K) field_75299_d.func_70624_b(this.targetEntity);
        super.func_75249_e();
    }

    @Override
    protected boolean func_75296_a(EntityLivingBase target, boolean includeInvincibles)
    {
        // For these three titan types, any other titan passes at once. That skips the liveness,
        // waiting and animation checks and the base check below.
        if (target instanceof EntityTitan && target != this.field_75299_d && (field_75299_d instanceof EntitySnowGolemTitan || field_75299_d instanceof EntityIronGolemTitan || field_75299_d instanceof EntityGargoyleTitan)) return true;

        if (target == null) return false;

        if (target == this.field_75299_d) return false;

        if (!target.func_70089_S()) return false;

        if (target instanceof EntityWitherBladeCompanion) return false;

        if (target instanceof IMinion) return false;

        // Minions never target titans, while titans may still target players and other mobs.
        if (this.field_75299_d instanceof IMinion && target instanceof EntityTitan) return false;

        // Defers to the creature's func_70686_a with the target's class before the per-entity
        // rules.
        if (!this.field_75299_d.func_70686_a(target.getClass())) return false;

        if (target instanceof EntityTitanSpirit) return false;

        // Creeper titans and creeper minions skip one player name. The next rule exempts another
        // name from every user of this task.
        if ((this.field_75299_d instanceof EntityCreeperTitan || this.field_75299_d instanceof EntityCreeperMinion) && target instanceof EntityPlayer && "ExampleUserA".equals(((EntityPlayer)target).func_70005_c_())) return false;

        if (target instanceof EntityPlayer && "ExampleUserB".equals(((EntityPlayer)target).func_70005_c_())) return false;

        if (target instanceof EntityTitan)
        {
            EntityTitan titan = (EntityTitan)target;
            // Titans flagged as waiting, or playing animation 13, are not picked.
            if (titan.getWaiting()) return false;
            if (titan.getAnimID() == 13) return false;
            if (!(titan instanceof EntityWitherzilla) && titan instanceof EntityExecutorDragon) {}
        }
        // The base check runs last, so it applies only to targets every rule above let through.
        return super.func_75296_a(target, includeInvincibles);
    }

    /**
     * Sorts in ascending squared distance. For example, 9 against 16 returns a negative value, so
     * the closer entity comes first.
     */
    public static class Sorter implements Comparator<EntityLivingBase>
    {
        private final Entity entity;

        public Sorter(Entity entityIn)
        {
            this.entity = entityIn;
        }

        @Override
        public int compare(EntityLivingBase e1, EntityLivingBase e2)
        {
            double d0 = this.entity.func_70068_e(e1);
            double d1 = this.entity.func_70068_e(e2);
            return Double.compare(d0, d1);
        }
    }
}
