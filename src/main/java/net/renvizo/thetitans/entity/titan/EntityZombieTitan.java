/*
 * Defines the zombie titan's body, its choice of attack and the attacks themselves. Four synced
 * flags hold its state: armed, soft sword, child and villager. They are registered with defaults,
 * changed through setters, written to and read back from NBT. On each server tick while it is
 * idle, func_70636_d counts down a cooldown and then calls chooseAttack, which queues a numbered
 * animation. The doLightningAttack, doRoarAttack and shootProtoballs methods are public and hold
 * the attack effects. setChild resizes the entity and recomputes its attack, so it must run
 * whenever the child flag changes, including on load.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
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
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan10Death;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan11Roar;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan12Protoballs;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan13Creation;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan1AntiTitanAttack;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan2RebuildSword;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan3Slam;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan4Kick;
import net.renvizo.thetitans.client.animation.zombietitan.AnimationZombieTitan5LightningAttack;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The zombie titan. It fights through numbered animations, played by the tasks in
 * client.animation.zombietitan: 1 anti-titan attack, 2 rebuilding its sword, 3 slam, 4 kick,
 * 5 lightning, 11 roar, 12 protoballs; 13 is its creation and 10 its death. It starts without a
 * sword and builds one before it fights; a stun shatters the sword. While armed its attacks hit
 * twice as hard.
 */
public class EntityZombieTitan extends EntityTitan
{
    /**
     * Each flag here has a getter and a setter. All four are saved under their own NBT keys and
     * restored on load.
     */
    private static final DataParameter<Boolean> ARMED = EntityDataManager.<Boolean>func_187226_a(EntityZombieTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> SWORD_SOFT = EntityDataManager.<Boolean>func_187226_a(EntityZombieTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> CHILD = EntityDataManager.<Boolean>func_187226_a(EntityZombieTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> VILLAGER = EntityDataManager.<Boolean>func_187226_a(EntityZombieTitan.class, DataSerializers.field_187198_h);

    public EntityMultiPart head;
    public EntityMultiPart body;
    public EntityMultiPart rightLeg;
    public EntityMultiPart leftLeg;
    /**
     * This is counted down only while the titan is idle and then reset by chooseAttack to a value
     * from 20 to 39. It is not saved, so after a load it is 0 and the titan may pick an attack on
     * its first idle tick.
     */
    private int attackCooldownTicks;

    public EntityZombieTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 40000;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Every flag starts false, so a new titan is an unarmed adult and not a villager. Its
        // first choice in chooseAttack is therefore animation 2, which rebuilds the sword.
        field_70180_af.func_187214_a(ARMED, Boolean.valueOf(false));
        field_70180_af.func_187214_a(SWORD_SOFT, Boolean.valueOf(false));
        field_70180_af.func_187214_a(CHILD, Boolean.valueOf(false));
        field_70180_af.func_187214_a(VILLAGER, Boolean.valueOf(false));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        // The 40.0 base goes through getAttackValue. setChild sets this attribute again from the
        // same base, so the two calls must stay in step.
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(40.0D));
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        // The creation, death and seven combat animations all share priority 1, followed by the
        // common titan tasks with 128.0 as their argument.
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan13Creation(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan10Death(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan1AntiTitanAttack(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan2RebuildSword(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan3Slam(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan4Kick(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan5LightningAttack(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan11Roar(this));
        field_70714_bg.func_75776_a(1, new AnimationZombieTitan12Protoballs(this));
        addCommonTitanTasks(128.0F);
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        // Zombie proportions: legs up to 0.75 of the scale, the body above them, the head on top.
        float s = getModelScaleMultiplier();
        // With s = 16 as an example, the head sits at y 24 and is 8 by 8, and the body sits at y
        // 12 and is 8 by 12. The legs sit at x −2 and +2 and are 4 by 12. The offsets are
        // truncated to int but the sizes are not, so for s = 5 each leg offset falls to 0.
        head = new EntityMultiPart(this, "head", 0, (int)(1.5F * s), 0, 0.5F * s, 0.5F * s, true, false);
        body = new EntityMultiPart(this, "body", 0, (int)(0.75F * s), 0, 0.5F * s, 0.75F * s, true, false);
        rightLeg = new EntityMultiPart(this, "rightLeg", -(int)(0.125F * s), 0, 0, 0.25F * s, 0.75F * s, true, true);
        leftLeg = new EntityMultiPart(this, "leftLeg", (int)(0.125F * s), 0, 0, 0.25F * s, 0.75F * s, true, true);
        hitboxes.add(head);
        hitboxes.add(body);
        hitboxes.add(rightLeg);
        hitboxes.add(leftLeg);
        return hitboxes;
    }

    public boolean isArmed()
    {
        // The value is cast back from the data manager's stored Boolean. The same pattern is used
        // for every flag getter below.
        return ((Boolean)field_70180_af.func_187225_a(ARMED)).booleanValue();
    }

    public void setArmed(boolean armed)
    {
        field_70180_af.func_187227_b(ARMED, Boolean.valueOf(armed));
    }

    /** Read by the model only: how it draws the sword. */
    public boolean isSwordSoft()
    {
        return ((Boolean)field_70180_af.func_187225_a(SWORD_SOFT)).booleanValue();
    }

    public void setSwordSoft(boolean soft)
    {
        field_70180_af.func_187227_b(SWORD_SOFT, Boolean.valueOf(soft));
    }

    @Override
    public boolean func_70631_g_()
    {
        return ((Boolean)field_70180_af.func_187225_a(CHILD)).booleanValue();
    }

    /** A child titan is half the size and, through getAttackValue, hits half as hard. */
    public void setChild(boolean child)
    {
        field_70180_af.func_187227_b(CHILD, Boolean.valueOf(child));
        // The flag is written first so that the size and attack value computed below are read
        // after the change. The width and height are the base model dimensions times the current
        // scale.
        float scale = getModelScaleMultiplier();
        func_70105_a(getBaseModelWidth() * scale, getBaseModelHeight() * scale);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(40.0D));
    }

    public boolean isVillager()
    {
        return ((Boolean)field_70180_af.func_187225_a(VILLAGER)).booleanValue();
    }

    public void setVillager(boolean villager)
    {
        field_70180_af.func_187227_b(VILLAGER, Boolean.valueOf(villager));
    }

    @Override
    public float getTitanSizeMultiplier()
    {
        // With this multiplier, a child is half an adult's size: 8 against 16.
        return func_70631_g_() ? 8.0F : 16.0F;
    }

    /** A stun shatters the sword. */
    @Override
    public void setStunned(boolean stunned)
    {
        super.setStunned(stunned);
        // This tests the state after the super call rather than the argument. Ending a stun does
        // not give the sword back, so chooseAttack queues the rebuild again.
        if (isStunned())
            setArmed(false);
    }

    @Override
    protected double getAnimationDamageMultiplier()
    {
        // The animation damage multiplier is 2 while the titan holds its sword and 1 otherwise.
        return isArmed() ? 2.0D : 1.0D;
    }

    @Override
    protected int getDeathAnimId()
    {
        return 10;
    }

    @Override
    public void func_70636_d()
    {
        // Attacks are chosen only on the server, while the titan is alive, not waiting, not
        // stunned and playing no animation (id 0). Time spent inside an animation therefore does
        // not use up the cooldown. The check runs before the inherited living update.
        if (!field_70170_p.field_72995_K && func_70089_S() && !getWaiting() && !isStunned() && getAnimID() == 0)
        {
            if (attackCooldownTicks > 0)
                --attackCooldownTicks;
            else
                chooseAttack();
        }
        super.func_70636_d();
    }

    /**
     * Without a sword it first rebuilds one. Close by it slams, kicks or, against titans and
     * targets above it, uses the anti-titan attack; farther off it calls lightning, roars or
     * throws protoballs. Beyond 64 blocks it only now and then calls lightning or protoballs.
     */
    private void chooseAttack()
    {
        EntityLivingBase target = func_70638_az();
        // When there is no live target, nothing is queued and the cooldown stays at 0, so the
        // check repeats on the next idle tick.
        if (target == null || !target.func_70089_S())
            return;

        int next;
        // The melee test compares this edge distance with getMeleeRange(), and the ranged tiers
        // use the same distance against 64 blocks.
        double edgeDistance = getEdgeDistance(target);
        if (!isArmed())
            next = 2;
        else if (edgeDistance <= getMeleeRange())
        {
            // For example, a titan at y 64 with a height of 32 treats targets above y 80 as big,
            // as well as any other titan.
            boolean big = target instanceof EntityTitan || target.field_70163_u > field_70163_u + field_70131_O * 0.5D;
            // The weights run in the same order as the ids. Against a big target, the anti-titan
            // attack has 10 of 28 weight; otherwise it has 3 of 21.
            next = pickWeightedCombatAnimationId(new int[] {1, 3, 4}, new int[] {big ? 10 : 3, 10, 8});
        }
        else if (edgeDistance <= 64.0D)
            next = pickWeightedCombatAnimationId(new int[] {5, 11, 12}, new int[] {8, 4, 8});
        else if (field_70146_Z.nextInt(60) == 0)
            next = pickWeightedCombatAnimationId(new int[] {5, 12}, new int[] {10, 10});
        else
            return;

        // The cooldown is set only when a positive id is queued. If nothing is queued, the titan
        // tries again on the next idle tick.
        if (next > 0)
        {
            queueAnim(next);
            rememberRecentCombatAnimation(next);
            // The reset value is from 20 to 39 ticks, because nextInt(20) gives 0 to 19.
            attackCooldownTicks = 20 + field_70146_Z.nextInt(20);
        }
    }

    /**
     * Lightning on the target and four more bolts around it; the target and everything it may
     * attack within 8 blocks of it take twice the attack damage.
     */
    public void doLightningAttack(EntityLivingBase target)
    {
        // The method returns on the client or when there is no target. Bolts and damage are made
        // only on the server.
        if (field_70170_p.field_72995_K || target == null)
            return;
        func_184185_a(TitanSounds.TITAN_LIGHTNING, 10.0F, 1.0F);
        field_70170_p.func_72942_c(new EntityLightningBolt(field_70170_p, target.field_70165_t, target.field_70163_u, target.field_70161_v, true));
        for (int i = 0; i < 4; ++i)
            field_70170_p.func_72942_c(new EntityLightningBolt(field_70170_p, target.field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 16.0D, target.field_70163_u, target.field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 16.0D, true));

        // For example, an attack damage of 80 gives 160 to each entity struck.
        float damage = (float)(getAttackDamage() * 2.0D);
        if (isValidEntity(target))
            attackChoosenEntity(target, damage, getKnockbackAmount());
        // The target's own box is grown by 8 on every axis. The target is skipped inside the loop
        // because it was already struck above.
        for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_72314_b(8.0D, 8.0D, 8.0D)))
        {
            if (entity != target && isValidEntity(entity))
                attackChoosenEntity(entity, damage, getKnockbackAmount());
        }
    }

    /**
     * The roar shakes the ground and weakens and slows everything it may attack within 48
     * blocks for 10 seconds, pushing it back.
     */
    public void doRoarAttack()
    {
        if (field_70170_p.field_72995_K)
            return;
        func_184185_a(TitanSounds.TITAN_ZOMBIE_ROAR, 100.0F, 1.0F);
        shakeNearbyPlayerCameras(20.0D);
        // The search box is this titan's own box grown by 48 horizontally and 24 vertically.
        for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_72314_b(48.0D, 24.0D, 48.0D)))
        {
            if (!isValidEntity(entity))
                continue;
            // The duration is 200 ticks and the amplifier is 1, which is level II.
            entity.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 1));
            entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 1));
            double dx = entity.field_70165_t - field_70165_t;
            double dz = entity.field_70161_v - field_70161_v;
            // The 0.1 floor keeps an entity standing at the titan's centre from causing a division
            // by zero. For example, an entity 3 blocks east and 4 south gets d = 5 and a push of
            // (1.2, 0.5, 1.6).
            double d = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
            entity.func_70024_g(dx / d * 2.0D, 0.5D, dz / d * 2.0D);
            entity.field_70133_I = true;
        }
    }

    /** Throws three protoballs at the target from head height; each calls a zombie minion where it lands. */
    public void shootProtoballs(EntityLivingBase target)
    {
        if (field_70170_p.field_72995_K || target == null)
            return;
        func_184185_a(TitanSounds.TITAN_PROTOBALL, 10.0F, 1.0F);
        // Thrown from beyond the titan's own hitbox parts, which would catch it otherwise.
        double dx = target.field_70165_t - field_70165_t;
        double dz = target.field_70161_v - field_70161_v;
        // A target directly above or below gives a direction of almost zero, so the balls start
        // close to the titan's centre.
        double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
        // For example, a titan 8 blocks wide throws from 9 blocks out, towards the target.
        double out = field_70130_N * 0.75D + 3.0D;
        double x = field_70165_t + dx / d * out;
        double y = field_70163_u + func_70047_e();
        double z = field_70161_v + dz / d * out;
        for (int i = 0; i < 3; ++i)
        {
            EntityProtoBall ball = new EntityProtoBall(field_70170_p, this);
            ball.func_70107_b(x, y, z);
            // Each ball is aimed at the target's mid-height. All three get the same start point
            // and the same 1.5 and 8.0 arguments, so any spread between them comes from inside
            // this call.
            ball.func_70186_c(target.field_70165_t - x, target.field_70163_u + target.field_70131_O * 0.5D - y, target.field_70161_v - z, 1.5F, 8.0F);
            field_70170_p.func_72838_d(ball);
        }
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
        // After the inherited spawn setup, the creation sound plays and animation 13 is queued.
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        func_184185_a(TitanSounds.TITAN_ZOMBIE_CREATION, 100.0F, 1.0F);
        queueAnim(13);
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
        return "ZombieMinion";
    }

    @Override
    protected String getSpecialMinion()
    {
        return "GiantZombieBetter";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 140;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 20000.0D;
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
            dropBatchedItem(new ItemStack(Items.field_151078_bh), 64 + field_70146_Z.nextInt(64), 12.0F);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        // This drop checks the doMobLoot rule but not the side. It drops 64 to 72 blocks, since
        // nextInt(9) gives 0 to 8.
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        dropBatchedItem(new ItemStack(Blocks.field_150339_S), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_ZOMBIE_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_ZOMBIE_GRUNT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_ZOMBIE_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // The same step sound plays whatever block is stepped on.
        playTitanStepSound(TitanSounds.TITAN_STEP, 1.0F);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74757_a("Armed", isArmed());
        compound.func_74757_a("SwordSoft", isSwordSoft());
        // The child flag is stored under the key IsBaby.
        compound.func_74757_a("IsBaby", func_70631_g_());
        compound.func_74757_a("IsVillager", isVillager());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        setArmed(compound.func_74767_n("Armed"));
        setSwordSoft(compound.func_74767_n("SwordSoft"));
        // setChild is used here, not a bare flag write, so a loaded child gets back its smaller
        // size and attack. Missing keys read as false, which loads the titan as an unarmed adult.
        setChild(compound.func_74767_n("IsBaby"));
        setVillager(compound.func_74767_n("IsVillager"));
    }
}
