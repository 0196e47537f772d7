/*
 * Defines a small, fast silverfish titan that bites through the plain melee path on a 20-tick
 * timer and has no attack animations. On the server, while it is alive and neither waiting nor
 * stunned, each tick lowers the cooldown and then, in the same tick, attacks a living target in
 * melee reach once the cooldown has reached 0. isArmored compares true health with a quarter of
 * getTrueMaxHealth. Footsteps are handled on the server with the stepped position and block.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The silverfish titan (omegafish): a quick biter that calls silverfish minions often. At a
 * quarter of its health or less it is armored (the renderer draws the plating).
 */
public class EntitySilverfishTitan extends EntityTitan
{
    public EntityMultiPart body;
    /**
     * Counts down whether or not an animation is playing. A target out of reach leaves it at 0
     * until one comes near.
     */
    private int attackCooldownTicks;

    public EntitySilverfishTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 15000;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Speed 0.4, the fastest of these titans; base attack damage comes from getAttackValue
        // applied to 20.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(20.0D));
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

    @Override
    public float getBaseModelWidth()
    {
        // Base model size of 0.4 by 0.3, before any scale.
        return 0.4F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 0.3F;
    }

    /** True at a quarter of the true max health or less. */
    public boolean isArmored()
    {
        // Example: with 8000 max health, the armor shows at 2000 true health or below, including
        // exactly 2000.
        return getTrueHealth() <= getTrueMaxHealth() / 4.0D;
    }

    @Override
    public void func_70636_d()
    {
        if (!field_70170_p.field_72995_K && func_70089_S() && !getWaiting() && !isStunned())
        {
            if (attackCooldownTicks > 0)
                --attackCooldownTicks;
            EntityLivingBase target = func_70638_az();
            // Decrement and check share a tick, so a cooldown of 1 allows an attack on that same
            // tick; each bite resets it to 20.
            if (target != null && target.func_70089_S() && attackCooldownTicks <= 0 && getEdgeDistance(target) <= getMeleeRange())
            {
                func_70652_k(target);
                attackCooldownTicks = 20;
            }
        }
        super.func_70636_d();
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.LESSER;
    }

    @Override
    protected String getMinion()
    {
        return "SilverfishMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        // Minion spawn rate of 40, against 140 for the pig zombie and skeleton titans.
        return 40;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 8000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 1000.0D;
    }

    @Override
    protected void dropLoot()
    {
        // 16 to 31 of this block, server only and gated by doMobLoot.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            dropBatchedItem(new ItemStack(Blocks.field_150418_aU), 16 + field_70146_Z.nextInt(16), 12.0F);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // 32 to 40 diamond blocks.
        dropBatchedItem(new ItemStack(Blocks.field_150484_ah), 32 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_SILVERFISH_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_SILVERFISH_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_SILVERFISH_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // Steps are handled only on the server, where playTitanStepAt gets the stepped position
        // and block.
        if (field_70170_p.field_72995_K)
            return;
        playTitanStepAt(pos, blockIn);
    }
}
