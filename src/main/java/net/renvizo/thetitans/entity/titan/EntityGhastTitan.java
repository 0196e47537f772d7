/*
 * Drives its own flight and bombardment each server living tick while it has a live target and is
 * neither stunned nor waiting. Horizontal movement goes through titanFly, and vertical speed is
 * steered toward 24 blocks above the target. fireballTicks counts up while the target is visible
 * within 128 blocks and down otherwise. A full count launches three spread fireballs from a point
 * outside its hitbox. It is fire-immune and ignores both gravity and fall damage.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The ghast titan: a fire-proof floating giant that hovers 24 blocks above its target, keeps 48
 * blocks away and bombards it. Every 60 ticks while it sees the target within 128 blocks it
 * charges for 20 ticks and throws three titan fireballs.
 */
public class EntityGhastTitan extends EntityTitan
{
    public EntityMultiPart body;
    /**
     * Charge counter: the sound plays at 40, the volley at 60, then it resets to 0; losing the
     * target drains it by one per tick.
     */
    private int fireballTicks;

    public EntityGhastTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 60000;
        // Fire immunity. With no gravity, its height changes only through the motionY set in the
        // living update.
        field_70178_ae = true;
        func_189654_d(true);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(50.0D));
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
    public float getBaseModelWidth()
    {
        return 4.0F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 4.0F;
    }

    @Override
    protected boolean useCloseChaseDistanceCap()
    {
        return false;
    }

    @Override
    public void func_70636_d()
    {
        EntityLivingBase target = func_70638_az();
        // All checks pass only on the server. Otherwise, and always on the client, vertical speed
        // shrinks by 10% per tick (0.5, then 0.45, then 0.405), so with no gravity it drifts to a
        // stop.
        if (!field_70170_p.field_72995_K && func_70089_S() && target != null && target.func_70089_S() && !isStunned() && !getWaiting())
        {
            titanFly(10.0F, 1.0F, 48.0D);
            double dy = target.field_70163_u + 24.0D - field_70163_u;
            // Vertical speed is 5% of the gap, capped at 0.5 either way: 4 blocks below the hover
            // point gives 0.2 upward, 20 below gives 0.5.
            field_70181_x = MathHelper.func_151237_a(dy * 0.05D, -0.5D, 0.5D);
            tickFireballs(target);
        }
        else
            field_70181_x *= 0.9D;
        super.func_70636_d();
    }

    private void tickFireballs(EntityLivingBase target)
    {
        // Squared distance is compared with 128 squared, 16384, which avoids a square root.
        if (!func_70685_l(target) || func_70068_e(target) > 128.0D * 128.0D)
        {
            if (fireballTicks > 0)
                --fireballTicks;
            return;
        }
        ++fireballTicks;
        // The charge sound plays once on reaching 40, 20 ticks before the throw; draining below 40
        // and climbing back plays it again.
        if (fireballTicks == 40)
            func_184185_a(TitanSounds.GHAST_TITAN_CHARGE, 10.0F, 1.0F);
        if (fireballTicks >= 60)
        {
            fireballTicks = 0;
            func_184185_a(TitanSounds.GHAST_TITAN_FIREBALL, 10.0F, 1.0F);
            // Thrown from beyond the titan's own hitbox parts, which would catch it otherwise.
            double tx = target.field_70165_t - field_70165_t;
            double tz = target.field_70161_v - field_70161_v;
            // Floored at 0.0001 so a target straight below causes no division by zero.
            double d = Math.max(1.0E-4D, Math.sqrt(tx * tx + tz * tz));
            // Example: a width of 16 puts the launch point 15 blocks out along the horizontal line
            // to the target, at half the titan's height.
            double out = field_70130_N * 0.75D + 3.0D;
            double x = field_70165_t + tx / d * out;
            double y = field_70163_u + field_70131_O * 0.5D;
            double z = field_70161_v + tz / d * out;
            for (int i = 0; i < 3; ++i)
            {
                // Each ball aims at the target's mid-height with up to 2 blocks of random offset
                // in x and z, so the three spread apart.
                double dx = target.field_70165_t - x + (field_70146_Z.nextDouble() - 0.5D) * 4.0D;
                double dy = target.field_70163_u + target.field_70131_O * 0.5D - y;
                double dz = target.field_70161_v - z + (field_70146_Z.nextDouble() - 0.5D) * 4.0D;
                // Built without an id, so the default 0 makes each one a burning, exploding ball.
                EntityTitanFireball fireball = new EntityTitanFireball(field_70170_p, this, dx, dy, dz);
                fireball.func_70107_b(x, y, z);
                field_70170_p.func_72838_d(fireball);
            }
        }
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier)
    {
        // It floats, so it takes no fall damage.
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GREATER;
    }

    @Override
    protected String getMinion()
    {
        return "GhastMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 200;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 60000.0D;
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
            dropBatchedItem(new ItemStack(Items.field_151073_bk), 16 + field_70146_Z.nextInt(16), 12.0F);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // Drops 64 to 72 of one block.
        dropBatchedItem(new ItemStack(Blocks.field_150484_ah), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.GHAST_TITAN_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.GHAST_TITAN_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.GHAST_TITAN_DEATH;
    }
}
