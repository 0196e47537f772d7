/*
 * Defines a fire-immune pig zombie titan that carries a golden sword and attacks without
 * animations of its own. On the server, on each tick with no animation playing and neither waiting
 * nor stunned, it counts attackCooldownTicks down and at zero calls attack. attack either swings
 * at a target in melee reach or, up to 64 blocks away with line of sight, throws a protoball
 * launched from outside the titan's own hitboxes. The cooldown set by each branch paces the next
 * try; a failed try leaves it at 0 and retries on the next tick.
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
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The zombie pigman titan. It swings its golden sword at targets in reach and throws protoballs,
 * each calling a pig zombie minion, at targets farther off. The player form rides on this class.
 */
public class EntityPigZombieTitan extends EntityTitan
{
    /** Whether the titan flies; the player form sets it each tick and the renderer reads it. */
    public boolean isFlying;

    public EntityMultiPart body;
    /**
     * Set to 30 after a sword swing and 100 after a throw; not saved, so it resets on reload.
     */
    private int attackCooldownTicks;

    public EntityPigZombieTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 45000;
        // Fire immune from construction.
        field_70178_ae = true;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Speed 0.35; base attack damage comes from getAttackValue applied to 50.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(50.0D));
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        // Shared titan AI tasks, with 128 passed as the range.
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
    public void func_70636_d()
    {
        // The cooldown does not tick while any animation is playing.
        if (!field_70170_p.field_72995_K && func_70089_S() && !getWaiting() && !isStunned() && getAnimID() == 0)
        {
            if (attackCooldownTicks > 0)
                --attackCooldownTicks;
            else
                attack();
        }
        super.func_70636_d();
    }

    /** A sword swing in reach; otherwise a protoball when the target is seen within 64 blocks. */
    private void attack()
    {
        EntityLivingBase target = func_70638_az();
        if (target == null || !target.func_70089_S())
            return;
        double edgeDistance = getEdgeDistance(target);
        if (edgeDistance <= getMeleeRange())
        {
            func_184609_a(EnumHand.MAIN_HAND);
            func_184185_a(TitanSounds.TITAN_PIGZOMBIE_SWORD_SWING, 10.0F, 1.0F);
            func_70652_k(target);
            attackCooldownTicks = 30;
        }
        else if (edgeDistance <= 64.0D && func_70685_l(target))
        {
            func_184185_a(TitanSounds.TITAN_PIGZOMBIE_RANGED_ATTACK, 10.0F, 1.0F);
            // Thrown from beyond the titan's own hitbox parts, which would catch it otherwise.
            double dx = target.field_70165_t - field_70165_t;
            double dz = target.field_70161_v - field_70161_v;
            // Horizontal distance from centre to target, floored at 0.0001 so a target straight
            // above or below does not divide by zero.
            double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
            // Example: a width of 8 gives 8 * 0.75 + 3 = 9 blocks out along the line to the
            // target, launched at eye height.
            double out = field_70130_N * 0.75D + 3.0D;
            double x = field_70165_t + dx / d * out;
            double y = field_70163_u + func_70047_e();
            double z = field_70161_v + dz / d * out;
            EntityProtoBall ball = new EntityProtoBall(field_70170_p, this);
            ball.func_70107_b(x, y, z);
            // Aims at the target's mid-height from the launch point, with speed 1.5 and spread 4.
            ball.func_70186_c(target.field_70165_t - x, target.field_70163_u + target.field_70131_O * 0.5D - y, target.field_70161_v - z, 1.5F, 4.0F);
            field_70170_p.func_72838_d(ball);
            attackCooldownTicks = 100;
        }
    }

    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // Equipped after the parent's spawn setup, so this sword replaces whatever that setup put
        // in the main hand.
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151010_B));
        return data;
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.AVERAGE;
    }

    @Override
    protected String getMinion()
    {
        return "PigZombieMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 140;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 30000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 3000.0D;
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
            // Server only and gated by doMobLoot: 1 to 2 piglin gold blocks, plus a batch of 64 to
            // 127 of the item below.
            func_145779_a(TitanDropMaterials.piglinGoldBlock, 1 + field_70146_Z.nextInt(2));
            dropBatchedItem(new ItemStack(Items.field_151074_bl), 64 + field_70146_Z.nextInt(64), 12.0F);
        }
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // 64 to 72 gold blocks.
        dropBatchedItem(new ItemStack(Blocks.field_150340_R), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_PIGZOMBIE_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_PIGZOMBIE_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_PIGZOMBIE_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        playTitanStepSound(TitanSounds.TITAN_STEP, 1.0F);
    }
}
