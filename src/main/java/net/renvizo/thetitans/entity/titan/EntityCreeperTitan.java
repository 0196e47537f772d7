/*
 * Runs a fuse-and-blast cycle on the server each living tick, driven by the target's edge distance
 * against melee range, with fuseTicks and blastCooldownTicks as the shared counters. When the fuse
 * fills, blast fires a world explosion and a titan area attack, both sized by the synced powered
 * flag. That flag also sets the extra power and, through setPowered, the attack damage. It is
 * saved to and read back from NBT. The rest fixes stats, sounds and drops.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The creeper titan. With a target in reach it lights its fuse; after 30 ticks it blasts
 * everything around it without dying. Leaving its reach lets the fuse burn back down. A charged
 * (powered) creeper titan has 100 extra power and blasts twice as hard.
 */
public class EntityCreeperTitan extends EntityTitan
{
    /**
     * Synced to clients, so both sides read the same charged state.
     */
    private static final DataParameter<Boolean> POWERED = EntityDataManager.<Boolean>func_187226_a(EntityCreeperTitan.class, DataSerializers.field_187198_h);
    /**
     * Ticks of unbroken reach needed to fill the fuse: 30 ticks, a second and a half.
     */
    private static final int FUSE_TIME = 30;

    public EntityMultiPart body;
    /**
     * Counts up while a target is in reach and back down by one per tick otherwise, so a short
     * break costs only the ticks spent away.
     */
    private int fuseTicks;
    /**
     * Set to 100 after a blast; while it is above zero the fuse cannot fill.
     */
    private int blastCooldownTicks;

    public EntityCreeperTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 40000;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(POWERED, Boolean.valueOf(false));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(40.0D));
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        addCommonTitanTasks(128.0F);
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        body = new EntityMultiPart(this, "body", 0, 0, 0, field_70130_N, field_70131_O, true, false);
        hitboxes.add(body);
        return hitboxes;
    }

    public boolean getPowered()
    {
        return ((Boolean)field_70180_af.func_187225_a(POWERED)).booleanValue();
    }

    /** Charging changes the extra power, so the attack damage is set again. */
    public void setPowered(boolean powered)
    {
        field_70180_af.func_187227_b(POWERED, Boolean.valueOf(powered));
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(40.0D));
    }

    @Override
    public float getBaseModelWidth()
    {
        return 0.6F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 1.7F;
    }

    @Override
    public void func_70636_d()
    {
        // Runs only on the server and while alive, before the base update each tick.
        if (!field_70170_p.field_72995_K && func_70089_S())
            tickFuse();
        super.func_70636_d();
    }

    private void tickFuse()
    {
        if (blastCooldownTicks > 0)
            --blastCooldownTicks;
        EntityLivingBase target = func_70638_az();
        // Every condition must hold for the fuse to grow: a live target, the titan neither stunned
        // nor waiting, and the target's edge within melee range.
        boolean inReach = target != null && target.func_70089_S() && !isStunned() && !getWaiting() && getEdgeDistance(target) <= getMeleeRange();
        // During cooldown the fuse burns down just as if the target were out of reach.
        if (!inReach || blastCooldownTicks > 0)
        {
            if (fuseTicks > 0)
                --fuseTicks;
            return;
        }
        // The sound plays only when lighting from zero, not when a partly burnt fuse resumes.
        if (fuseTicks == 0)
            func_184185_a(SoundEvents.field_187572_ar, 10.0F, 0.5F);
        // Example: a blast at tick T sets the cooldown to 100. The cooldown reaches 0 at T+100 and
        // the fuse climbs on that same tick, so with the target still in reach the next blast
        // comes at T+129.
        if (++fuseTicks >= FUSE_TIME)
        {
            fuseTicks = 0;
            blastCooldownTicks = 100;
            blast(target);
        }
    }

    /** A world explosion (breaking blocks only with mobGriefing) and an area attack around the titan. */
    private void blast(EntityLivingBase target)
    {
        // Charging doubles the explosion from 6 to 12; the area attack gets twice that, 12 or 24.
        float power = getPowered() ? 12.0F : 6.0F;
        // Centred a quarter of the way up the body, with the titan as exploder; blocks break only
        // when mobGriefing is on.
        field_70170_p.func_72876_a(this, field_70165_t, field_70163_u + field_70131_O * 0.25D, field_70161_v, power, field_70170_p.func_82736_K().func_82766_b("mobGriefing"));
        doAreaAttack(target, body, power * 2.0D, 2.0F, getPowered() ? 4.0F : 2.0F, getKnockbackAmount() * 2, 0.0F, 1.0F, 0.5F, false);
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.AVERAGE;
    }

    @Override
    public int getExtraPower()
    {
        return getPowered() ? 100 : 0;
    }

    @Override
    protected String getMinion()
    {
        return "CreeperMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 160;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 18000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 1500.0D;
    }

    @Override
    public void setStunned(boolean stunned)
    {
        // The state is compared before and after, so the sound plays only on becoming stunned, not
        // on repeated calls.
        boolean was = isStunned();
        super.setStunned(stunned);
        if (!was && isStunned())
            func_184185_a(TitanSounds.TITAN_CREEPER_STUN, 10.0F, 1.0F);
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            dropBatchedItem(new ItemStack(Items.field_151016_H), 64 + field_70146_Z.nextInt(64), 12.0F);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // Drops 64 to 72 of one block.
        dropBatchedItem(new ItemStack(Blocks.field_150475_bE), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_CREEPER_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_CREEPER_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_CREEPER_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        playTitanStepSound(TitanSounds.TITAN_STEP, 1.0F);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74757_a("powered", getPowered());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Going through setPowered also refreshes the attack damage; a missing key reads as false,
        // uncharged.
        setPowered(compound.func_74767_n("powered"));
    }
}
