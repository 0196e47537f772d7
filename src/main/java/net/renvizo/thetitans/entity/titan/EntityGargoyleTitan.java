/*
 * Each server living tick, while alive, not waiting and not stunned, it counts down two cooldowns.
 * It then either strikes a target in melee range or, farther off, launches a gargoyle fireball if
 * it can see the target. Targets come from revenge and from a nearest-target search filtered to
 * IMob. canAttackClass rules out players, golems, villagers and other gargoyle titans. It resists
 * knockback fully, takes no fall damage, names no minion, and drops a petrified heart and stone
 * wing fragments.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityGargoyleTitanFireball;
import net.renvizo.thetitans.entity.titan.ai.EntityAINearestTargetTitan;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The gargoyle king, grown from a pumpkin-built gargoyle. Like the golems it defends: it hunts
 * hostile mobs and other titans, never players, golems or villagers. It strikes in reach, flying
 * up to targets above it, and throws a gargoyle fireball every 60 ticks at targets it sees
 * farther off, within 96 blocks.
 */
public class EntityGargoyleTitan extends EntityTitan
{
    public EntityMultiPart body;
    /**
     * 30 ticks between strikes.
     */
    private int attackCooldownTicks;
    /**
     * 60 ticks between throws; it counts down even while the target is in melee range.
     */
    private int fireballCooldownTicks;

    public EntityGargoyleTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 50000;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(60.0D));
        // Knockback resistance of 1.0, so hits do not push it.
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 64.0F));
        field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        // Revenge targeting comes first; false means it does not call others for help.
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestTargetTitan<EntityLivingBase>(this, EntityLivingBase.class, 0, false, false, entity -> entity instanceof IMob));
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        body = new EntityMultiPart(this, "body", 0, 0, 0, field_70130_N, field_70131_O, true, false);
        hitboxes.add(body);
        return hitboxes;
    }

    @Override
    public boolean func_70686_a(Class<? extends EntityLivingBase> entityClass)
    {
        // A null class can never be a target.
        if (entityClass == null)
            return false;
        // These classes are never valid targets, even after they hurt it, since the target tasks
        // check this method.
        if (EntityPlayer.class.isAssignableFrom(entityClass) || EntityGolem.class.isAssignableFrom(entityClass) || EntityVillager.class.isAssignableFrom(entityClass) || EntityGargoyleTitan.class.isAssignableFrom(entityClass))
            return false;
        return super.func_70686_a(entityClass);
    }

    @Override
    public float getBaseModelWidth()
    {
        return 1.4F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 2.7F;
    }

    @Override
    public void func_70636_d()
    {
        if (!field_70170_p.field_72995_K && func_70089_S() && !getWaiting() && !isStunned())
        {
            if (attackCooldownTicks > 0)
                --attackCooldownTicks;
            if (fireballCooldownTicks > 0)
                --fireballCooldownTicks;
            EntityLivingBase target = func_70638_az();
            if (target != null && target.func_70089_S())
            {
                double edgeDistance = getEdgeDistance(target);
                if (edgeDistance <= getMeleeRange())
                {
                    // With the target in reach but the strike still cooling down, it does nothing
                    // rather than throw a fireball.
                    if (attackCooldownTicks <= 0)
                    {
                        func_184185_a(SoundEvents.field_187596_cD, 10.0F, 0.5F);
                        func_70652_k(target);
                        attackCooldownTicks = 30;
                    }
                }
                else if (fireballCooldownTicks <= 0 && edgeDistance <= 96.0D && func_70685_l(target))
                {
                    // Thrown from beyond the titan's own hitbox parts, which would catch it otherwise.
                    double dx = target.field_70165_t - field_70165_t;
                    double dz = target.field_70161_v - field_70161_v;
                    // Horizontal distance, floored at 0.0001 so a target straight above or below
                    // causes no division by zero.
                    double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
                    // Example: a width of 10 gives 10.5 blocks. A target 30 east and 40 south (d =
                    // 50) then puts the fireball at +6.3, +8.4 from the centre, at eye height.
                    double out = field_70130_N * 0.75D + 3.0D;
                    double x = field_70165_t + dx / d * out;
                    double y = field_70163_u + func_70047_e();
                    double z = field_70161_v + dz / d * out;
                    // The acceleration points from the spawn point to the target's mid-height, not
                    // from the titan's centre.
                    EntityGargoyleTitanFireball fireball = new EntityGargoyleTitanFireball(field_70170_p, this, target.field_70165_t - x, target.field_70163_u + target.field_70131_O * 0.5D - y, target.field_70161_v - z);
                    fireball.func_70107_b(x, y, z);
                    field_70170_p.func_72838_d(fireball);
                    // Only a throw resets the cooldown; without line of sight or beyond 96 blocks
                    // it stays ready.
                    fireballCooldownTicks = 60;
                }
            }
        }
        super.func_70636_d();
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier)
    {
        // It flies on its stone wings, so it takes no fall damage.
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GREATER;
    }

    @Override
    protected String getMinion()
    {
        return null;
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 0;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 60000.0D;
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
        {
            // Drops one petrified heart and 2 to 4 stone wing fragments, only on the server and
            // with doMobLoot on.
            func_145779_a(TitanDropMaterials.petrifiedHeart, 1);
            func_145779_a(TitanDropMaterials.stoneWingFragment, 2 + field_70146_Z.nextInt(3));
        }
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // Drops 64 to 72 of one block.
        dropBatchedItem(new ItemStack(Blocks.field_150343_Z), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.GARGOYLE_TITAN_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.GARGOYLE_TITAN_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.GARGOYLE_TITAN_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        playTitanStepSound(TitanSounds.TITAN_STEP, 1.0F);
    }
}
