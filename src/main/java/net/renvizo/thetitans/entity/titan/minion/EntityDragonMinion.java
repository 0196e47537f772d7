package net.renvizo.thetitans.entity.titan.minion;

import java.util.List;

import net.minecraft.world.World;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.minion.EntityGhastGuard;

/**
 * Flying guard of the executor dragon. The fight manager spawns it without a master, so it takes
 * the nearest living executor dragon as its master, then flies around it and fires at its target.
 */
public class EntityDragonMinion extends EntityGhastGuard
{
    public EntityDragonMinion(World worldIn)
    {
        super(worldIn);
    }

    @Override
    public void func_70071_h_()
    {
        // Looks for a dragon once a second, before the parent counts the ticks without a master; a
        // minion that finds none within 200 ticks despawns there.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 20 == 0 && this.getMaster() == null)
            adoptNearestDragon();

        super.func_70071_h_();
    }

    /**
     * Searches 256 blocks each way around the minion and skips dead dragons; ties keep the first
     * one listed.
     */
    private void adoptNearestDragon()
    {
        List<EntityExecutorDragon> dragons = this.field_70170_p.func_72872_a(EntityExecutorDragon.class, this.func_174813_aQ().func_72314_b(256.0D, 256.0D, 256.0D));
        EntityExecutorDragon nearest = null;
        double nearestSq = Double.MAX_VALUE;

        for (EntityExecutorDragon dragon : dragons)
        {
            double distSq = this.func_70068_e(dragon);
            if (dragon.func_70089_S() && distSq < nearestSq)
            {
                nearest = dragon;
                nearestSq = distSq;
            }
        }

        // With no living dragon in range the master stays null, and the next check a second later
        // tries again.
        if (nearest != null)
            this.setMaster(nearest);
    }
}
