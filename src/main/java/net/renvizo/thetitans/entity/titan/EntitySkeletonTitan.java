/*
 * Defines a skeleton titan built on two synced values: the numeric type, which decides withering
 * and which minions it calls, and a wither flag, which decides size, fire immunity, weapon and
 * whether it may shoot. On the server, a living, idle titan that is neither waiting nor stunned
 * counts its cooldown down, then chooseAttack queues a melee strike in reach or a volley at range.
 * While either animation plays, tickAttackAnimation holds the titan still, faces the target, fires
 * at a fixed tick and ends the animation at its duration. Both values are saved to NBT.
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
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntitySkeletonTitanGiantArrow;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The skeleton titan. Its skeleton type is 0 (plain), 1 (wither) or 2 (stray); type 1 withers what
 * it strikes. The wither form is larger and carries a sword, the others carry a bow. It fights with two
 * animations it plays itself: 2, a melee strike at tick 15 of 30, and 8, a volley of three giant
 * arrows at tick 20 of 40 (bow carriers only, at range).
 */
public class EntitySkeletonTitan extends EntityTitan
{
    /**
     * Integer type, registered as 0 (plain) in func_70088_a and saved as "SkeletonType".
     */
    private static final DataParameter<Integer> SKELETON_TYPE = EntityDataManager.<Integer>func_187226_a(EntitySkeletonTitan.class, DataSerializers.field_187192_b);
    /**
     * Held apart from the type: only this flag changes size, fire immunity, weapon and access to
     * the volley, while the type alone governs withering and minions.
     */
    private static final DataParameter<Boolean> WITHER_SKELETON = EntityDataManager.<Boolean>func_187226_a(EntitySkeletonTitan.class, DataSerializers.field_187198_h);

    private static final int MELEE_ANIM = 2;
    private static final int VOLLEY_ANIM = 8;

    public EntityMultiPart body;
    /**
     * Set to 10 to 29 ticks when an attack is queued and counted down only while idle; not saved.
     */
    private int attackCooldownTicks;

    public EntitySkeletonTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 40000;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(SKELETON_TYPE, Integer.valueOf(0));
        // Both defaults must be registered here before any read, since the base size getters read
        // the wither flag.
        field_70180_af.func_187214_a(WITHER_SKELETON, Boolean.valueOf(false));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        // Speed 0.3; base attack damage comes from getAttackValue applied to 36.
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(36.0D));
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

    /** 0 plain, 1 wither, 2 stray. */
    public int getSkeletonType()
    {
        return ((Integer)field_70180_af.func_187225_a(SKELETON_TYPE)).intValue();
    }

    public void setSkeletonType(int type)
    {
        field_70180_af.func_187227_b(SKELETON_TYPE, Integer.valueOf(type));
    }

    public boolean isWitherSkeleton()
    {
        return ((Boolean)field_70180_af.func_187225_a(WITHER_SKELETON)).booleanValue();
    }

    /** The wither form is the taller wither skeleton, fire-proof and armed with a sword. */
    public void setShouldBeWitherSkeleton(boolean wither)
    {
        field_70180_af.func_187227_b(WITHER_SKELETON, Boolean.valueOf(wither));
        field_70178_ae = wither;
        // The flag is written first because getBaseModelWidth and getBaseModelHeight read it.
        // Example: a scale of 10 makes a wither form 7 by 24 and a plain one 6 by 19.9.
        float scale = getModelScaleMultiplier();
        func_70105_a(getBaseModelWidth() * scale, getBaseModelHeight() * scale);
    }

    @Override
    public float getBaseModelWidth()
    {
        return isWitherSkeleton() ? 0.7F : 0.6F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return isWitherSkeleton() ? 2.4F : 1.99F;
    }

    @Override
    public int getAnimationDuration(int animID)
    {
        if (animID == MELEE_ANIM)
            return 30;
        if (animID == VOLLEY_ANIM)
            return 40;
        // Ids other than 2 and 8 use the parent's duration.
        return super.getAnimationDuration(animID);
    }

    @Override
    public void func_70636_d()
    {
        if (!field_70170_p.field_72995_K && func_70089_S())
        {
            // Cooldown and choice happen only with no animation, so the cooldown pauses during an
            // attack.
            if (getAnimID() == MELEE_ANIM || getAnimID() == VOLLEY_ANIM)
                tickAttackAnimation();
            else if (getAnimID() == 0 && !getWaiting() && !isStunned())
            {
                if (attackCooldownTicks > 0)
                    --attackCooldownTicks;
                else
                    chooseAttack();
            }
        }
        super.func_70636_d();
    }

    private void chooseAttack()
    {
        EntityLivingBase target = func_70638_az();
        if (target == null || !target.func_70089_S())
            return;
        double edgeDistance = getEdgeDistance(target);
        int next = 0;
        // Melee wins whenever the target is in reach. The volley needs a bow carrier, a target
        // within 96 blocks edge to edge and line of sight. A wither-flagged titan with a distant
        // target picks nothing and retries next tick.
        if (edgeDistance <= getMeleeRange())
            next = MELEE_ANIM;
        else if (!isWitherSkeleton() && edgeDistance <= 96.0D && func_70685_l(target))
            next = VOLLEY_ANIM;
        if (next > 0)
        {
            queueAnim(next);
            attackCooldownTicks = 10 + field_70146_Z.nextInt(20);
        }
    }

    /** Plays the strike or the volley; a stun or the end of the animation stops it. */
    private void tickAttackAnimation()
    {
        int id = getAnimID();
        int tick = getAnimTick();
        EntityLivingBase target = func_70638_az();
        // Horizontal motion is zeroed on every tick of an attack animation, including the tick it
        // ends, so the titan stands in place throughout.
        field_70159_w = 0.0D;
        field_70179_y = 0.0D;
        // A stun, or reaching the duration, queues animation 0 before any strike code runs.
        if (isStunned() || tick >= getAnimationDuration(id))
        {
            queueAnim(0);
            return;
        }
        if (target != null)
            func_70671_ap().func_75651_a(target, 10.0F, 40.0F);

        if (id == MELEE_ANIM && tick == 15)
        {
            func_184185_a(TitanSounds.TITAN_SKELETON_SWING, 10.0F, 1.0F);
            // The final argument is true when there is no target or the target is out of reach at
            // the strike tick; the body hitbox is passed along.
            doAreaAttack(target, body, 8.0D, 1.0F, 2.0F, getKnockbackAmount(), 0.5F, 0.75F, 0.5F, target == null || getEdgeDistance(target) > getMeleeRange());
            // Only type 1 withers, and only a valid target: wither level II (amplifier 1) for 200
            // ticks, ten seconds.
            if (getSkeletonType() == 1 && target != null && isValidEntity(target))
                target.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200, 1));
        }
        else if (id == VOLLEY_ANIM && tick == 20 && target != null && target.func_70089_S())
        {
            // The volley needs a living target at tick 20; otherwise that tick passes with no
            // shot, and no later tick fires one.
            func_184185_a(TitanSounds.TITAN_SKELETON_ARROW, 10.0F, 1.0F);
            for (int i = 0; i < 3; ++i)
            {
                // Three arrows aimed at the target with speed 3.5 and spread 4, each given half
                // the attack damage as its base damage. Example: an attack damage of 36 gives 18
                // per arrow.
                EntitySkeletonTitanGiantArrow arrow = new EntitySkeletonTitanGiantArrow(field_70170_p, this, target, 3.5F, 4.0F);
                arrow.func_70239_b(getAttackDamage() * 0.5D);
                field_70170_p.func_72838_d(arrow);
            }
        }
    }

    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // The weapon follows the wither flag at spawn time, a sword when set and a bow otherwise,
        // and is set after the parent's spawn setup.
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(isWitherSkeleton() ? Items.field_151052_q : Items.field_151031_f));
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
        // Type 1 calls wither skeleton minions, any other type plain ones.
        return getSkeletonType() == 1 ? "WitherSkeletonMinion" : "SkeletonMinion";
    }

    @Override
    protected String getSpecialMinion()
    {
        // Types other than 1 have wither skeleton minions as their special minion; type 1 has
        // none.
        return getSkeletonType() == 1 ? null : "WitherSkeletonMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 140;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 24000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 2000.0D;
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
            // Server only and gated by doMobLoot: one bone core and 64 to 127 bones.
            func_145779_a(TitanDropMaterials.boneCore, 1);
            dropBatchedItem(new ItemStack(Items.field_151103_aS), 64 + field_70146_Z.nextInt(64), 12.0F);
        }
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // 64 to 72 bone blocks.
        dropBatchedItem(new ItemStack(Blocks.field_189880_di), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_SKELETON_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_SKELETON_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_SKELETON_DEATH;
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
        compound.func_74768_a("SkeletonType", getSkeletonType());
        compound.func_74757_a("WitherSkeleton", isWitherSkeleton());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        setSkeletonType(compound.func_74762_e("SkeletonType"));
        // The type is read first, then the flag goes through setShouldBeWitherSkeleton, so size
        // and fire immunity are re-applied from the saved flag. A missing key reads as false.
        setShouldBeWitherSkeleton(compound.func_74767_n("WitherSkeleton"));
    }
}
