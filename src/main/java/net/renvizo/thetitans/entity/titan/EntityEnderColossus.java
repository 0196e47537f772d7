/*
 * Runs its own melee and teleport logic each server living tick, before the base update, while it
 * is alive, not waiting and not stunned. A live target in melee range is struck once the 30-tick
 * cooldown allows. Otherwise, a target over 64 blocks off gives a 1-in-100 chance each tick of
 * teleporting beside it. On first spawn the variant is set from the dimension; the rest fixes
 * stats, sounds and drops.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The ender colossus. It strikes targets in reach and, when a target is more than 64 blocks off,
 * now and then teleports to within 16 blocks of it. Its variant is 0 normally and 2 (hell) when
 * it appears in the Nether; the renderer picks the texture by it. Nearby ender colossus crystals
 * heal it.
 */
public class EntityEnderColossus extends EntityTitan
{
    public EntityMultiPart body;
    /**
     * Counts down only on ticks when the attack logic runs, so waiting or being stunned pauses it.
     */
    private int attackCooldownTicks;

    public EntityEnderColossus(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 60000;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(70.0D));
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

    @Override
    public float getBaseModelHeight()
    {
        return 2.9F;
    }

    @Override
    public void func_70636_d()
    {
        // Skipped entirely on the client and while waiting or stunned; the base update below still
        // runs.
        if (!field_70170_p.field_72995_K && func_70089_S() && !getWaiting() && !isStunned())
        {
            if (attackCooldownTicks > 0)
                --attackCooldownTicks;
            EntityLivingBase target = func_70638_az();
            if (target != null && target.func_70089_S())
            {
                double edgeDistance = getEdgeDistance(target);
                // In reach but still cooling down, no strike happens; the else branch then only
                // acts for targets beyond 64 blocks.
                if (edgeDistance <= getMeleeRange() && attackCooldownTicks <= 0)
                {
                    func_184185_a(TitanSounds.ENDER_COLOSSUS_CHOMP, 10.0F, 1.0F);
                    func_70652_k(target);
                    // 30 ticks, a second and a half, between strikes.
                    attackCooldownTicks = 30;
                }
                else if (edgeDistance > 64.0D && field_70146_Z.nextInt(100) == 0)
                    teleportNear(target);
            }
        }
        super.func_70636_d();
    }

    private void teleportNear(EntityLivingBase target)
    {
        // The offset is up to 16 blocks either way in x and z; for example a roll of 0.9 gives
        // +12.8. The y is the target's own height.
        double x = target.field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 32.0D;
        double z = target.field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 32.0D;
        // The sound plays before and after the move, so it is heard at both the old spot and the
        // new one.
        func_184185_a(SoundEvents.field_187534_aX, 10.0F, 0.5F);
        // setPositionAndUpdate also sends the new position to clients.
        func_70634_a(x, target.field_70163_u, z);
        func_184185_a(SoundEvents.field_187534_aX, 10.0F, 0.5F);
    }

    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // Read from the dimension id, where -1 is the Nether, and set once here at spawn rather
        // than every tick.
        setTitanVariant(field_70170_p.field_73011_w.getDimension() == -1 ? 2 : 0);
        return data;
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GREATER;
    }

    @Override
    protected String getMinion()
    {
        return "EndermanMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 140;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 80000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 4000.0D;
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            dropBatchedItem(new ItemStack(Items.field_151079_bi), 64 + field_70146_Z.nextInt(64), 12.0F);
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
        return TitanSounds.ENDER_COLOSSUS_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.ENDER_COLOSSUS_GRUNT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.ENDER_COLOSSUS_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        playTitanStepSound(TitanSounds.TITAN_STEP, 1.0F);
    }
}
