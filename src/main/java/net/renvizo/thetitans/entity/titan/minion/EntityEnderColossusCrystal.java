package net.renvizo.thetitans.entity.titan.minion;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;

/**
 * Crystal that keeps healing the nearest ender colossus within 64 blocks and explodes when
 * anything else hits it.
 */
public class EntityEnderColossusCrystal extends Entity
{
    /**
     * Spin counter for the renderer; starts at a random value so crystals do not turn in step.
     */
    public int innerRotation;

    /**
     * Starts as a 2 by 2 block box for hits and collisions.
     */
    public EntityEnderColossusCrystal(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(2.0F, 2.0F);
        this.innerRotation = this.field_70146_Z.nextInt(100000);
    }

    /**
     * Registers no synced data.
     */
    @Override
    protected void func_70088_a()
    {
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        ++this.innerRotation;

        // Every 10 ticks the nearest living colossus regains 0.1% of its maximum health.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 10 == 0)
        {
            EntityEnderColossus colossus = findNearestColossus();
            if (colossus != null)
                colossus.func_70691_i(colossus.func_110138_aP() * 0.001F);
        }
    }

    /**
     * Searches 64 blocks each way around the crystal and skips dead colossi; returns null when
     * none in range is alive, so that tick heals nothing.
     */
    private EntityEnderColossus findNearestColossus()
    {
        List<EntityEnderColossus> list = this.field_70170_p.func_72872_a(EntityEnderColossus.class, this.func_174813_aQ().func_72314_b(64.0D, 64.0D, 64.0D));
        EntityEnderColossus nearest = null;
        double nearestSq = Double.MAX_VALUE;

        for (EntityEnderColossus colossus : list)
        {
            double distSq = this.func_70068_e(colossus);
            if (colossus.func_70089_S() && distSq < nearestSq)
            {
                nearest = colossus;
                nearestSq = distSq;
            }
        }

        return nearest;
    }

    /**
     * Lets the crystal be hit at all, which is the only way to destroy it.
     */
    @Override
    public boolean func_70067_L()
    {
        return true;
    }

    /**
     * Any hit except one from a colossus destroys the crystal with a power 6 explosion; block
     * damage follows the mobGriefing game rule.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Invulnerable sources and hits from a colossus leave the crystal whole and report no
        // damage.
        if (this.func_180431_b(source) || source.func_76346_g() instanceof EntityEnderColossus)
            return false;

        // The dead check keeps a second hit in the same tick from setting off another blast.
        // Removing the crystal before the explosion keeps the blast, which damages entities, from
        // hitting it again.
        if (!this.field_70128_L && !this.field_70170_p.field_72995_K)
        {
            this.func_70106_y();
            boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
            // With a null exploder the blast is credited to no entity.
            this.field_70170_p.func_72876_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, 6.0F, flag);
        }

        return true;
    }

    /**
     * Nothing is saved, so a reloaded crystal starts with a new random spin and no other state.
     */
    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
    }
}
