/*
 * A titan grown from a slime, whose synced size (at least 1) scales its box, health, stamina,
 * attack, size multiplier, loot and landing shock. On the server, each living tick runs tickHops
 * before the base tick: while grounded it counts ticks toward a hop at its target and, on the
 * first tick back on the ground, squishes and strikes the area around its single body part. The
 * size is saved as size minus one and read back before the base reading.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.registries.ItemRegistry;

/**
 * The slime titan. Its slime size (that of the slime it grew from: 1, 2 or 4) sets its box and
 * its health. It hops at its target every 40 ticks and crushes everything around it where it
 * lands.
 */
public class EntitySlimeTitan extends EntityTitan
{
    /**
     * Synced size, registered at 1 in func_70088_a, so a new titan is size 1 until setSlimeSize or
     * NBT changes it.
     */
    private static final DataParameter<Integer> SLIME_SIZE = EntityDataManager.<Integer>func_187226_a(EntitySlimeTitan.class, DataSerializers.field_187192_b);

    public EntityMultiPart body;
    /**
     * Counts grounded ticks with a usable target; hopping waits at 40, then resets to 0. Not
     * saved.
     */
    private int jumpDelayTicks;
    /**
     * Starts true, so a titan spawned on the ground does not land on its first tick.
     */
    private boolean wasOnGround = true;

    public EntitySlimeTitan(World worldIn)
    {
        super(worldIn);
        // Experience that inactDeathAction splits into orbs at death.
        field_70728_aV = 20000;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(SLIME_SIZE, Integer.valueOf(1));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        // Runs from the vanilla constructor while the size is still 1, so this is 20 scaled;
        // setSlimeSize recomputes it.
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(20.0D * getSlimeSize()));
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
        body = new EntityMultiPart(this, "body", 0, 0, 0, field_70130_N, field_70131_O, true, true);
        hitboxes.add(body);
        return hitboxes;
    }

    public int getSlimeSize()
    {
        return ((Integer)field_70180_af.func_187225_a(SLIME_SIZE)).intValue();
    }

    /** Sets the size, resizes the box and the attack, and fills the health to the new maximum. */
    public void setSlimeSize(int size)
    {
        // Sizes below 1 become 1.
        field_70180_af.func_187227_b(SLIME_SIZE, Integer.valueOf(Math.max(1, size)));
        float scale = getModelScaleMultiplier();
        // At the default model scale of 16, size 4 gives a box 0.51 × 4 × 16 = 32.64 blocks wide
        // and tall.
        func_70105_a(getBaseModelWidth() * scale, getBaseModelHeight() * scale);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(20.0D * getSlimeSize()));
        // Comes after the size change because the true maximum follows it; size 2 refills to
        // 12000.
        func_70606_j((float)getTrueMaxHealth());
    }

    @Override
    public float getBaseModelWidth()
    {
        return 0.51F * getSlimeSize();
    }

    @Override
    public float getBaseModelHeight()
    {
        return 0.51F * getSlimeSize();
    }

    @Override
    protected boolean shouldUseChaseFlight()
    {
        // Raised targets are chased on foot by the base chase.
        return false;
    }

    @Override
    public void func_70636_d()
    {
        if (!field_70170_p.field_72995_K && func_70089_S())
            tickHops();
        super.func_70636_d();
    }

    private void tickHops()
    {
        EntityLivingBase target = func_70638_az();
        // Compared before wasOnGround updates, so landing is caught only on the air-to-ground
        // tick.
        if (field_70122_E && !wasOnGround)
            land(target);
        wasOnGround = field_70122_E;
        // Returning here keeps jumpDelayTicks, so a pause does not restart the count.
        if (!field_70122_E || target == null || !target.func_70089_S() || isStunned() || getWaiting())
            return;
        if (++jumpDelayTicks < 40)
            return;
        jumpDelayTicks = 0;
        double dx = target.field_70165_t - field_70165_t;
        double dz = target.field_70161_v - field_70161_v;
        // The floor avoids dividing by zero when the target stands straight above.
        double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
        // Edge distance 11 gives speed 1; 22 or more is capped at 2.
        double speed = Math.min(2.0D, getEdgeDistance(target) / 11.0D);
        field_70159_w = dx / d * speed;
        field_70179_y = dz / d * speed;
        // Size 1 rises at 1.25, size 4 at 2.0.
        field_70181_x = 1.0D + 0.25D * getSlimeSize();
        field_70160_al = true;
        func_184185_a(getJumpSound(), 10.0F, 0.5F);
    }

    private void land(EntityLivingBase target)
    {
        func_184185_a(getSquishSound(), 10.0F, 0.5F);
        // Shake 4 × size; the box half-width is 0.5 × model scale, 8 blocks by default, whatever
        // the size. Indirect, so the target is hit only inside the box.
        doAreaAttack(target, body, 4.0D * getSlimeSize(), 1.0F, 1.0F, getKnockbackAmount(), 0.0F, 0.5F, 0.25F, true);
    }

    protected SoundEvent getJumpSound()
    {
        return SoundEvents.field_187888_ft;
    }

    protected SoundEvent getSquishSound()
    {
        return SoundEvents.field_187876_fn;
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier)
    {
        // Slimes take no fall damage.
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.LESSER;
    }

    @Override
    protected String getMinion()
    {
        return "SlimeMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 100;
    }

    /** 3000 times the square of the slime size: 3000, 12000 or 48000. */
    @Override
    public double getTrueMaxHealth()
    {
        return 3000.0D * getSlimeSize() * getSlimeSize();
    }

    @Override
    public double getMaxStamina()
    {
        // 500 damage per size before a stun.
        return 500.0D * getSlimeSize();
    }

    @Override
    public float getSizeMultiplier()
    {
        // Default 16 times size; size 4 gives 64.
        return getTitanSizeMultiplier() * getSlimeSize();
    }

    @Override
    protected void dropLoot()
    {
        // From size to twice size: size 2 drops 2 to 4.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            func_145779_a(ItemRegistry.slimeTitanSlimeball, getSlimeSize() + field_70146_Z.nextInt(getSlimeSize() + 1));
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // Size 1 drops 16 to 24 blocks, in full stacks within 6 blocks either way.
        dropBatchedItem(new ItemStack(Blocks.field_150475_bE), 16 * getSlimeSize() + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187878_fo;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // Stored as size minus one; reading adds one back.
        compound.func_74768_a("Size", getSlimeSize() - 1);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        // The size comes first, since the true maximum health follows it.
        field_70180_af.func_187227_b(SLIME_SIZE, Integer.valueOf(Math.max(1, compound.func_74762_e("Size") + 1)));
        // Base reading sets health against the size already in place, and makes the hitbox parts.
        super.func_70037_a(compound);
        float scale = getModelScaleMultiplier();
        // The box is rebuilt here because the size was written straight to the data manager, not
        // through setSlimeSize.
        func_70105_a(getBaseModelWidth() * scale, getBaseModelHeight() * scale);
    }
}
