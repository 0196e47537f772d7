/*
 * Defines a giant multi-part spider titan on top of EntityTitan, with its state held in six synced
 * data values that the getters and setters read and write and that func_70014_b and func_70037_a
 * copy to and from an NBTTagCompound. func_70636_d fits the bounding box to the model scale and
 * holds a waiting titan in spawn animation 13 until a player is found. When a target exists and no
 * animation is playing, it picks a weighted attack animation by edge distance, and it also rolls
 * for random lunges and web placement. func_70071_h_ then plays the effects for the active
 * animation ID: web shots for 6, spit potions for 2, lightning for 7, the stun reaction for 8 and
 * the death sequence for 10. onHitboxCreate creates the ten body parts on demand, and the leg
 * parts drive the collision sweeps.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.renvizo.thetitans.config.TitanConfig;
import net.renvizo.thetitans.entity.EntityGammaLightning;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.ai.TitanAIRegistry;
import net.renvizo.thetitans.entity.minion.EntitySpiderMinion;
import net.renvizo.thetitans.entity.projectile.EntityWebShot;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanAntiTitanAttack;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanAttack1;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanAttack2;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanAttack3;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanAttack4;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanCreation;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanDeath;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanShootLightning;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanShootWeb;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanSpit;
import net.renvizo.thetitans.entity.titan.animation.spidertitan.AnimationSpiderTitanStunned;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AnimationAPI;
import cytanix.AnimationAPI.IAnimatedEntity;

public class EntitySpiderTitan extends EntityTitan implements IAnimatedEntity
{
    /**
     * Keys for the six synced values; func_70088_a gives each one a default, and that must happen
     * before any getter below reads it.
     */
    private static final DataParameter<Integer> ANIM_ID = EntityDataManager.<Integer>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> ATAA_ID = EntityDataManager.<Integer>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> WAITING = EntityDataManager.<Boolean>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> IS_STUNNED = EntityDataManager.<Boolean>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> TITAN_VARIANT = EntityDataManager.<Integer>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> IS_CLIMBING = EntityDataManager.<Boolean>func_187226_a(EntitySpiderTitan.class, DataSerializers.field_187198_h);

    /**
     * The body parts stay null until onHitboxCreate builds them, so every loop over the legs in
     * this class checks for null first.
     */
    public EntityMultiPart head;
    public EntityMultiPart abdomen;
    public EntityMultiPart leg1;
    public EntityMultiPart leg2;
    public EntityMultiPart leg3;
    public EntityMultiPart leg4;
    public EntityMultiPart leg5;
    public EntityMultiPart leg6;
    public EntityMultiPart leg7;
    public EntityMultiPart leg8;
    public int attackTimer;
    public int numSpecialMinions = 0;
    public boolean isClimbing = false;

    // Last anim ID written to the data manager; skips redundant writes
    private int cachedAnimID = -1;
    /**
     * Counts down before the next attack animation may be chosen. The selection in func_70636_d
     * sets it to 90, 110 or 120, and it only drops on updates with a target, no stun and animation
     * ID 0.
     */
    private int combatSelectCooldownTicks = 0;

    /**
     * The box is 1.75 by 0.875 times the model scale, the same formula func_70636_d reapplies
     * whenever the scale changes.
     */
    public EntitySpiderTitan(World worldIn)
    {
        super(worldIn);
        float size = this.getModelScaleMultiplier();
        this.func_70105_a(1.75F * size, 0.875F * size);
        field_70728_aV = 30000;
        field_70178_ae = false;
    }

    /**
     * Puts the rider at the titan's x and z, with its height taken from the mount's and rider's
     * heights. Example: mount height 14 and rider 1.8 give seat 7.84 and sink 0.36, so the rider
     * sits 7.48 above the mount's y, inside the clamp range of 0.05 to 13.95.
     */
    public void func_184232_k(Entity passenger)
    {
        if (!this.func_184196_w(passenger))
            return;

        // Both heights are floored at 0.1 so the clamp range below never turns negative.
        double mountHeight = Math.max(0.1D, (double) this.field_70131_O);
        double riderHeight = passenger != null ? Math.max(0.1D, (double) passenger.field_70131_O) : 0.1D;

        // Keep rider centered horizontally inside the mesh, clamp height to mount bounds.
        double seat = mountHeight * 0.56D;
        double sink = Math.min(riderHeight, mountHeight) * 0.20D;
        double y = this.field_70163_u + MathHelper.func_151237_a(seat - sink, 0.05D, mountHeight - 0.05D);

        passenger.func_70107_b(this.field_70165_t, y, this.field_70161_v);
    }
    
    /**
     * Defaults: animation 0, ATAA 0, waiting true, not stunned, variant 0, not climbing. Starting
     * with waiting true is what keeps a new titan in spawn animation 13 until func_70636_d finds a
     * player.
     */
    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(ANIM_ID, Integer.valueOf(0));
        field_70180_af.func_187214_a(ATAA_ID, Integer.valueOf(0));
        field_70180_af.func_187214_a(WAITING, Boolean.valueOf(true));
        field_70180_af.func_187214_a(IS_STUNNED, Boolean.valueOf(false));
        field_70180_af.func_187214_a(TITAN_VARIANT, Integer.valueOf(0));
        field_70180_af.func_187214_a(IS_CLIMBING, Boolean.valueOf(false));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(42.0D));
    }
    
    @Override
    protected void func_184651_r()
    {
        // All eleven animation tasks share priority 1, ahead of the watch task at 7 and the look
        // task at 8. The shared titan AI from TitanAIRegistry is added after them.
        super.func_184651_r();
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanCreation(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanDeath(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanStunned(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanShootLightning(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanSpit(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanShootWeb(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanAttack4(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanAttack3(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanAttack2(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanAttack1(this));
        this.field_70714_bg.func_75776_a(1, new AnimationSpiderTitanAntiTitanAttack(this));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 128.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        TitanAIRegistry.registerCommonTitanAI(this);
    }

    @Override
    public int getAnimID()
    {
        return ((Integer)field_70180_af.func_187225_a(ANIM_ID)).intValue();
    }

    /**
     * Writes only when the ID differs from the last one written here. Since cachedAnimID starts at
     * -1, the first call always writes, and getAnimID always reads the synced value, not this
     * cache.
     */
    @Override
    public void setAnimID(int ID)
    {
        if (cachedAnimID != ID) {
            cachedAnimID = ID;
            field_70180_af.func_187227_b(ANIM_ID, Integer.valueOf(ID));
        }
    }

    @Override
    public int getATAAID()
    {
        return ((Integer)field_70180_af.func_187225_a(ATAA_ID)).intValue();
    }

    @Override
    public void setATAAID(int ID)
    {
        field_70180_af.func_187227_b(ATAA_ID, Integer.valueOf(ID));
    }

    @Override
    public boolean getWaiting()
    {
        return ((Boolean)field_70180_af.func_187225_a(WAITING)).booleanValue();
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.LESSER;
    }

    @Override
    public void setWaiting(boolean waiting)
    {
        field_70180_af.func_187227_b(WAITING, Boolean.valueOf(waiting));
    }

    /**
     * True if either this class's synced flag or the parent's stun state is set.
     */
    @Override
    public boolean isStunned()
    {
        return ((Boolean)field_70180_af.func_187225_a(IS_STUNNED)).booleanValue() || super.isStunned();
    }
    
    /**
     * Setting the stun is refused while stunCooldownTicks is positive, but clearing it always goes
     * through. Setting it drains stamina to 0, and clearing it refills stamina only if it is at or
     * below zero. Stamina is left alone when the effective maximum is not positive.
     */
    @Override
    public void setStunned(boolean stunned)
    {
        if (stunned && stunCooldownTicks > 0) return;
        field_70180_af.func_187227_b(IS_STUNNED, Boolean.valueOf(stunned));

        // Stunning drains stamina; recovering refills it.
        double maxStamina = getEffectiveMaxStamina();
        if (maxStamina > 0.0D)
        {
            if (stunned)
            {
                setStamina(0.0D);
            }
            else if (getStamina() <= 0.0D)
            {
                // When recovery completes, start a fresh attack window.
                setStamina(maxStamina);
            }
        }
    }

    @Override
    public int getTitanVariant()
    {
        return ((Integer)field_70180_af.func_187225_a(TITAN_VARIANT)).intValue();
    }

    @Override
    public void setTitanVariant(int variant)
    {
        field_70180_af.func_187227_b(TITAN_VARIANT, Integer.valueOf(variant));
    }

    public boolean getClimbing()
    {
        return ((Boolean)field_70180_af.func_187225_a(IS_CLIMBING)).booleanValue();
    }

    public void setClimbing(boolean climbing)
    {
        field_70180_af.func_187227_b(IS_CLIMBING, Boolean.valueOf(climbing));
    }

    /**
     * Feeds the reach bands in func_70636_d: 16 × 0.8 adds 12.8 to close reach, and 16 × 1.4 =
     * 22.4 to the ranged margin.
     */
    @Override
    public float getTitanSizeMultiplier()
    {
        return 16F;
    }

    public double getTitanHealthD()
    {
        return func_110143_aJ();
    }

    public double getTitanMaxHealthD()
    {
        return func_110138_aP();
    }

    /**
     * Runs in this order: resize, climbing flag, waiting and spawn sequence, movement, attack
     * selection, random lunge, random web placement, and only then the parent update.
     */
    @Override
    public void func_70636_d()
    {
        // The 0.001 tolerance keeps float noise from resizing the box on every update.
        float size = this.getModelScaleMultiplier();
        float desiredWidth = 1.75F * size;
        float desiredHeight = 0.875F * size;
        if (Math.abs(this.field_70130_N - desiredWidth) > 0.001F || Math.abs(this.field_70131_O - desiredHeight) > 0.001F)
            this.func_70105_a(desiredWidth, desiredHeight);

        // Written only where field_72995_K is false; the other side sees the synced value through
        // getClimbing.
        if (!field_70170_p.field_72995_K)
            setClimbing(field_70123_F);
        
        // While waiting, animation 13 stays queued. Once func_72890_a returns a player for range
        // 24, waiting ends and the ID and tick are reset to 0 before 13 is queued again, so the
        // sequence restarts from its first tick.
        if (getWaiting())
        {
            if (getAnimID() != 13)
                queueAnim(13); //Spawning
            if (!field_70170_p.field_72995_K)
            {
                EntityPlayer player = (EntityPlayer)field_70170_p.func_72890_a(this, 24D);
                if (player != null)
                {
                    setWaiting(false);
                    setAnimID(0);
                    setAnimTick(0);
                    queueAnim(13);
                }
            }
        }
        else if (getAnimID() == 13)
        {
            this.field_70159_w = 0D;
            this.field_70179_y = 0D;
            if (this.field_70181_x > 0D)
                this.field_70181_x = 0D;
            if (!field_70170_p.field_72995_K)
            {
                int t = getAnimTick();
                if (t == 1) func_184185_a(TitanSounds.TITAN_BIRTH, 100F, 1.25F);
                if (t == 30) func_184185_a(TitanSounds.TITAN_SPIDER_LIVING, func_70599_aP(), 0.8F);
                if (t == 40) func_184185_a(TitanSounds.TITAN_RUMBLE, 10F, 1F);
                if (t == 130) func_184185_a(TitanSounds.TITAN_FALL, func_70599_aP(), 1F);
                if (t == 135 || t == 155)
                {
                    BlockPos pos = new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v);
                    playTitanStepAt(pos, Blocks.field_150348_b);
                    func_184185_a(TitanSounds.TITAN_PRESS, func_70599_aP(), 1F);
                }
            }
        }

        // Common titan movement and targeting
        if (!func_184218_aH() && !getWaiting() && !isStunned() && getAnimID() == 0)
        {
            titanFly(10F, 2F, 4d);
        }
        if (!field_70170_p.field_72995_K && func_70638_az() != null && !isStunned() && getAnimID() == 0)
        {
            // Decision throttle between attack selections
            if (combatSelectCooldownTicks > 0)
            {
                combatSelectCooldownTicks--;
            }
            else
            {
                EntityLivingBase target = func_70638_az();
                // Three bands by edge distance. Example: own width 28 and target width 0.6 give
                // reachClose = max(8, 12.8 + 28 + 0.6) = 41.4 and reachRanged = 41.4 + max(10,
                // 22.4) = 63.8.
                double edgeDistance = getEdgeDistance(target);
                double reachClose = Math.max(8.0D, this.getTitanSizeMultiplier() * 0.8D + this.field_70130_N + target.field_70130_N);
                double reachRanged = reachClose + Math.max(10.0D, this.getTitanSizeMultiplier() * 1.4D);
                // Elevated means the target is at least 2 taller, or its y plus func_70047_e lies
                // above this titan's.
                boolean elevated = (target.field_70131_O >= this.field_70131_O + 2.0F) || (this.field_70163_u + this.func_70047_e() < target.field_70163_u + target.func_70047_e());

                int candidateId = 0;

                // Close band. For a grounded, non-titan target the weights total 10 + 9 + 8 + 7 +
                // 4 = 38, so ID 3 comes up about 10 times in 38. The cooldown is set whatever the
                // pick returns.
                if (edgeDistance <= reachClose)
                {
                    int antiTitanWeight = (elevated || (target instanceof EntityTitan)) ? 10 : 4;
                    int[] ids = new int[] {3, 4, 5, 9, 1};
                    int[] w   = new int[] {10, 9, 8, elevated ? 2 : 7, antiTitanWeight};
                    candidateId = pickWeightedCombatAnimationId(ids, w);
                    combatSelectCooldownTicks = 90;
                }
                else if (edgeDistance <= reachRanged)
                {
                    int antiTitanWeight = (elevated || (target instanceof EntityTitan)) ? 6 : 2;
                    int[] ids = new int[] {2, 6, 7, 1, 3, 4, 5, 9};
                    int[] w   = new int[] {12, 10, 10, antiTitanWeight, 2, 2, 2, elevated ? 1 : 2};
                    candidateId = pickWeightedCombatAnimationId(ids, w);
                    combatSelectCooldownTicks = 110;
                }
                else if (func_70681_au().nextInt(60) == 0)
                {
                    int[] fallback = new int[] {2, 6, 7};
                    int[] w2 = new int[] {10, 10, 10};
                    candidateId = pickWeightedCombatAnimationId(fallback, w2);
                    combatSelectCooldownTicks = 120;
                }

                // Queue the candidate animation if an ID is chosen
                if (candidateId > 0)
                {
                    queueAnim(candidateId);

                    // Record the candidate to recent list for diversity control
                    rememberRecentCombatAnimation(candidateId);
                }
            }
        }
        // Random lunge, 1 in 100 per update, only when field_70122_E is set and no animation is
        // playing. Horizontal speed is the unit direction × hor² plus the current motion × hor, so
        // a standing titan gets 4 toward the target, any existing motion is doubled, and vertical
        // motion becomes 2.
        if (!field_70170_p.field_72995_K && field_70146_Z.nextInt(100) == 0 && func_70638_az() != null && !isStunned() && field_70122_E && getAnimID() == 0)
        {
            EntityLivingBase target = func_70638_az();
            func_70625_a(target, 180, 180);
            double d01 = target.field_70165_t - this.field_70165_t;
            double d11 = target.field_70161_v - this.field_70161_v;
            float f21 = MathHelper.func_76133_a(d01 * d01 + d11 * d11);
            double hor = 2.0D;
            double ver = 2.0D;
            this.field_70159_w = d01 / (double)f21 * hor * hor + this.field_70159_w * hor;
            this.field_70179_y = d11 / (double)f21 * hor * hor + this.field_70179_y * hor;
            this.field_70181_x = ver;

            // Each leg pushes entities within 6 blocks of its box.
            for (EntityMultiPart leg : new EntityMultiPart[]{leg1, leg2, leg3, leg4, leg5, leg6, leg7, leg8})
            {
                if (leg != null)
                    collideWithEntities(leg, field_70170_p.func_72839_b(this, leg.func_174813_aQ().func_72314_b(6.0D, 6.0D, 6.0D)));
            }
            // The hit lands only if the edge distance is below 50, with getAttackValue(2) damage
            // and double the knockback.
            if (getEdgeDistance(target) < 50)
            {
                float damage = (float) getAttackValue(2.0D);
                int knockback = getKnockbackAmount() * 2;
                attackChoosenEntity(target, damage, knockback);
            }
        }
        // Each update with a visible target has a 1 in 60 chance. It picks a block up to 2 above
        // the target's x, y and z. If func_175623_d holds there and mobGriefing is on,
        // field_150321_G is placed; otherwise the target gets field_76421_d at amplifier 2 for 100
        // ticks.
        if (!field_70170_p.field_72995_K && func_70638_az() != null)
        {
            EntityLivingBase target = func_70638_az();
            if (field_70146_Z.nextInt(60) == 0 && func_70685_l(target))
            {
                int x = MathHelper.func_76128_c(target.field_70165_t + field_70146_Z.nextDouble() * 2.0D);
                int y = MathHelper.func_76128_c(target.field_70163_u + field_70146_Z.nextDouble() * 2.0D);
                int z = MathHelper.func_76128_c(target.field_70161_v + field_70146_Z.nextDouble() * 2.0D);
                BlockPos pos = new BlockPos(x, y, z);
                if (field_70170_p.func_175623_d(pos) && field_70170_p.func_82736_K().func_82766_b("mobGriefing"))
                    field_70170_p.func_175656_a(pos, Blocks.field_150321_G.func_176223_P());
                else
                    target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
            }
        }
        // The parent runs last, so it sees the motion and animation changes made above.
        super.func_70636_d();
    }
    
    /**
     * Calls the parent first. While func_70089_S is false only the death branch runs; otherwise
     * the effects are dispatched on the current animation ID and tick.
     */
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        if (!func_70089_S())
        {
            // Death animation 10: at ticks 80, 210, 250 and 260 it shakes cameras within 10000 and
            // sweeps each leg's box, widened by 24 horizontally and 1 vertically, through
            // collideWithEntities.
            if (this.getAnimID() == 10)
            {
                int t = this.getAnimTick();
                if ((t == 80 || t == 210 || t == 250 || t == 260) && !field_70170_p.field_72995_K)
                {
                    shakeNearbyPlayerCameras(10000D);
                    func_184185_a(TitanSounds.TITAN_FALL, 20F, 1F);
                    func_184185_a(TitanSounds.DISTANT_LARGE_FALL, 10000F, 1F);
                    for (EntityMultiPart leg : new EntityMultiPart[]{leg1, leg2, leg3, leg4, leg5, leg6, leg7, leg8})
                    {
                        if (leg != null)
                            collideWithEntities(leg, field_70170_p.func_72839_b(this, leg.func_174813_aQ().func_72314_b(24.0D, 1.0D, 24.0D)));
                    }
                }

                // At tick 420 of the death animation, clear the stun and refill stamina.
                if (!field_70170_p.field_72995_K && t == 420)
                {
                    // On every other tick of animation 10, including all of them where
                    // field_72995_K is true, func_70624_b(null) runs instead.
                    setStunned(false);
                    setStamina(getEffectiveMaxStamina());
                }
                else
                    func_70624_b(null);
            }
            // Returning here keeps a dead titan from running any of the attack effects below.
            return;
        }
        
        // Animation 6 fires one web shot every 5 ticks from tick 30 to 100 inclusive, 15 shots in
        // all, while the target is alive.
        if (!field_70170_p.field_72995_K && getAnimID() == 6 && getAnimTick() >= 30 && getAnimTick() <= 100 && getAnimTick() % 5 == 0)
        {
            EntityLivingBase target = func_70638_az();
            if (target != null && target.func_70089_S())
            {
                func_184185_a(SoundEvents.field_187853_gC, 5F, 1F);
                double d8 = 2D;
                // The spawn point is 2 blocks from the titan along (-sin, +cos) of field_70761_aq,
                // converted from degrees to radians.
                float xfac = MathHelper.func_76126_a(this.field_70761_aq * (float)Math.PI / 180F);
                float zfac = MathHelper.func_76134_b(this.field_70761_aq * (float)Math.PI / 180F);
                double spawnX = this.field_70165_t - xfac * d8;
                double spawnY = this.field_70163_u + 1.0D;
                double spawnZ = this.field_70161_v + zfac * d8;
                double d0 = target.field_70165_t - spawnX;
                double d1 = target.field_70163_u - 1.0D - spawnY; // aim one block below the target's position
                double d2 = target.field_70161_v - spawnZ;
                EntityWebShot shot = new EntityWebShot(this.field_70170_p, (EntityLivingBase)this, d0, d1, d2);
                shot.func_70107_b(spawnX, spawnY, spawnZ);
                this.field_70170_p.func_72838_d(shot);
            }
        }

        // Animation 2: a weakening pulse while the animation runs, and a potion volley during
        // ticks 60 to 70.
        if (!field_70170_p.field_72995_K && getAnimID() == 2 && func_70638_az() != null)
        {
            EntityLivingBase target = func_70638_az();
            int t = getAnimTick();

            // Weaken all nearby entities this titan may attack
            if ((t + func_145782_y()) % 5 == 0)
            {
                List<EntityLivingBase> list = field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_72314_b(64.0D, 64.0D, 64.0D));
                if (list != null && !list.isEmpty())
                {
                    for (EntityLivingBase living : list)
                    {
                        if (living == null || living == this || !living.func_70089_S())
                            continue;
                        if (!func_70686_a(living.getClass()))
                            continue;

                        // field_70172_ad is reset to 0 before field_76437_t is applied at
                        // amplifier 1 for 100 ticks.
                        living.field_70172_ad = 0;
                        living.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1));
                    }
                }
            }

            // Ticks 60 to 70 inclusive are 11 ticks, the same as windowTicks. Each of them also
            // calls attackChoosenEntity with 25.
            if (t >= 60 && t <= 70)
            {
                func_184185_a(SoundEvents.field_187853_gC, 5F, 1F);
                attackChoosenEntity(target, 25F, 0);

                double d8 = 5D;
                float xfac = MathHelper.func_76126_a(this.field_70761_aq * (float)Math.PI / 180F);
                float zfac = MathHelper.func_76134_b(this.field_70761_aq * (float)Math.PI / 180F);
                // Fires from the head part when it exists; otherwise from this titan's position
                // plus func_70047_e.
                double headX = head != null ? head.field_70165_t : this.field_70165_t;
                double headY = head != null ? head.field_70163_u : (this.field_70163_u + this.func_70047_e());
                double headZ = head != null ? head.field_70161_v : this.field_70161_v;
                double spawnX = headX - xfac * d8;
                double spawnY = headY + 4D;
                double spawnZ = headZ + zfac * d8;
                double d0 = target.field_70165_t - spawnX;
                double d1 = target.field_70163_u - spawnY;
                double d2 = target.field_70161_v - spawnZ;
                float f1 = MathHelper.func_76133_a(d0 * d0 + d2 * d2);

                // Spread potions across ticks
                int total = Math.max(0, TitanConfig.spiderSpitPotionCount);
                int windowTicks = 11; // ~0.55s of the anim
                int idx = t - 60;
                // Spreads total evenly over the window, with the remainder going to the first
                // ticks. Example: 25 potions give base 2 and extra 3, so idx 0 to 2 throw 3 each
                // and idx 3 to 10 throw 2 each, which is 9 + 16 = 25.
                int base = windowTicks <= 0 ? total : (total / windowTicks);
                int extra = windowTicks <= 0 ? 0 : (total % windowTicks);
                int countThisTick = base + ((idx >= 0 && idx < extra) ? 1 : 0);

                for (int j = 0; j < countThisTick; j++)
                {
                    ItemStack potionStack = new ItemStack(Items.field_185155_bH);
                    // EntityCaveSpiderTitan instances always use field_185219_B. Others use
                    // field_185252_x one time in 10 and field_185226_I otherwise.
                    if (this instanceof EntityCaveSpiderTitan)
                        PotionUtils.func_185188_a(potionStack, PotionTypes.field_185219_B);
                    else
                        PotionUtils.func_185188_a(potionStack, field_70146_Z.nextInt(10) == 0 ? PotionTypes.field_185252_x : PotionTypes.field_185226_I);

                    EntityPotion entitypotion = new EntityPotion(this.field_70170_p, (EntityLivingBase)this, potionStack);
                    entitypotion.func_70107_b(spawnX, spawnY, spawnZ);
                    // Inaccuracy rises from 1 at tick 60 to 21 at tick 70, so later potions
                    // scatter more widely. The f1 × 0.2 term lifts the aim; a target 30 blocks
                    // away adds 6.
                    float inaccuracy = 1.0F + ((t - 60) * 2);
                    entitypotion.func_70186_c(d0, d1 + (double)(f1 * 0.2F), d2, 1.6F, inaccuracy);
                    this.field_70170_p.func_72838_d(entitypotion);
                }
            }
        }
        
        // Animation 7 strikes once, at tick 68. It calls func_72885_a and spawns
        // EntityGammaLightning 8 blocks along func_70040_Z and 3 up, then hits the target twice
        // (attackChoosenEntity and field_180137_b damage), adds 2 to its upward motion and calls
        // func_72885_a at the target and at the titan.
        if (!field_70170_p.field_72995_K && getAnimID() == 7 && getAnimTick() == 68 && func_70638_az() != null)
        {
            EntityLivingBase target = func_70638_az();
            float dmg = (float) getAttackValue(1.0D);
            int kb = getKnockbackAmount();
            Vec3d look = func_70040_Z();
            double offset = 8.0D;
            double fx = this.field_70165_t + look.field_72450_a * offset;
            double fy = this.field_70163_u + 3.0D;
            double fz = this.field_70161_v + look.field_72449_c * offset;
            field_70170_p.func_72885_a(this, fx, fy, fz, 1.0F, false, false);
            field_70170_p.func_72942_c(new EntityGammaLightning(field_70170_p, fx, fy, fz, false, 0.6F, 0.1F, 0.2F));
            attackChoosenEntity(target, dmg, kb);
            target.field_70181_x += 2.0D;
            field_70170_p.func_72885_a(this, target.field_70165_t, target.field_70163_u, target.field_70161_v, 2, false, false);
            field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, 1, false, false);
            target.func_70097_a(DamageSource.field_180137_b, dmg);
            field_70170_p.func_72942_c(new EntityGammaLightning(field_70170_p, target.field_70165_t, target.field_70163_u, target.field_70161_v, false, 0.6F, 0.1F, 0.2F));

            // Then every living entity within 6 horizontally and 3 vertically of the target that
            // func_70686_a accepts gets the same pair of hits, a func_72885_a call and a lightning
            // bolt.
            List<Entity> list = field_70170_p.func_72839_b(target, target.func_174813_aQ().func_72314_b(6D, 3D, 6D));
            if (list != null && !list.isEmpty())
            {
                for (Entity e : list)
                {
                    if (!(e instanceof EntityLivingBase))
                        continue;
                    EntityLivingBase living = (EntityLivingBase)e;
                    if (!func_70686_a(living.getClass()))
                        continue;
                    field_70170_p.func_72885_a(this, e.field_70165_t, e.field_70163_u, e.field_70161_v, 2, false, false);
                    attackChoosenEntity(e, dmg, kb);
                    e.func_70097_a(DamageSource.field_180137_b, dmg);
                    field_70170_p.func_72942_c(new EntityLightningBolt(field_70170_p, e.field_70165_t, e.field_70163_u, e.field_70161_v, false));
                }
            }
        }

        // While stunned, func_70624_b(null) runs every tick and stun animation 8 is queued unless
        // it is already playing or the titan is waiting; horizontal motion is zeroed as well.
        if (isStunned())
        {
            func_70624_b(null);
            if (!field_70170_p.field_72995_K && getAnimID() != 8 && !getWaiting())
                queueAnim(8);
        }
        if (isStunned())
        {
            field_70159_w *= 0D;
            field_70179_y *= 0D;
        }

        // Impact sounds for the stun animation at ticks 58 and 60.
        if (!field_70170_p.field_72995_K && getAnimID() == 8)
        {
            if (getAnimTick() == 58)
            {
                func_184185_a(TitanSounds.LARGE_FALL, 8F, 0.9F);
                func_184185_a(TitanSounds.TITAN_FALL, 10F, 1F);
            }
            if (getAnimTick() == 60)
                func_184185_a(TitanSounds.DISTANT_LARGE_FALL, 10000F, 1F);
        }
    }
    
    @Override
    protected boolean shouldUseChaseFlight()
    {
        // Spiders stay grounded while chasing.
        return false;
    }

    /**
     * Damages every living entity other than this one inside a box reaching range horizontally and
     * range/2 vertically; range 10 gives a 20 × 10 × 20 box. Knockback pushes along the horizontal
     * line from the titan's centre, scaled by knockback, plus 0.4 upward. An entity at exactly the
     * same x and z is damaged but not pushed.
     */
    public void doAreaAttack(Entity target, EntityMultiPart part, double range, float damage, float knockback, int type, float minX, float maxX, float minZ, boolean destroyBlocks)
    {
        List<Entity> entities = field_70170_p.func_72839_b(this, new AxisAlignedBB(field_70165_t - range, field_70163_u - range / 2, field_70161_v - range, field_70165_t + range, field_70163_u + range / 2, field_70161_v + range));
        for (Entity entity : entities)
        {
            if (entity instanceof EntityLivingBase && entity != this)
            {
                entity.func_70097_a(DamageSource.func_76358_a(this), damage);
                double dx = entity.field_70165_t - field_70165_t;
                double dz = entity.field_70161_v - field_70161_v;
                double distance = Math.sqrt(dx * dx + dz * dz);
                if (distance > 0)
                {
                    entity.field_70159_w += (dx / distance) * knockback;
                    entity.field_70179_y += (dz / distance) * knockback;
                    entity.field_70181_x += 0.4D;
                }
            }
        }
    }
    
    @Override
    public void destroyBlocksInAABB(AxisAlignedBB aabb)
    {
        super.destroyBlocksInAABB(aabb);
    }

    @Override
    public double getMaxStamina()
    {
        return 2000D;
    }

    @Override
    protected int recoveryTime()
    {
        return 660;
    }
    
    /**
     * Creates any part that is still null, then adds each part not already in the list, so
     * repeated calls do not add duplicates. On an exception it returns a new empty list instead of
     * hitboxes, and any parts created before the failure stay assigned.
     */
    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        try
        {
            // Null safety: Initialize parts defensively
            if (head == null)
                head = new EntityMultiPart(this, "head", 0, 4, 10, 8.0F, 6.0F, true, false);
            if (abdomen == null)
                abdomen = new EntityMultiPart(this, "abdomen", 0, 2, -10, 12.0F, 8.0F, true, false);
            if (leg1 == null)
                leg1 = new EntityMultiPart(this, "leg1", 12, 0, 8, 3.0F, 12.0F, true, false);
            if (leg2 == null)
                leg2 = new EntityMultiPart(this, "leg2", 12, 0, 3, 3.0F, 12.0F, true, false);
            if (leg3 == null)
                leg3 = new EntityMultiPart(this, "leg3", 12, 0, -3, 3.0F, 12.0F, true, false);
            if (leg4 == null)
                leg4 = new EntityMultiPart(this, "leg4", 12, 0, -8, 3.0F, 12.0F, true, false);
            if (leg5 == null)
                leg5 = new EntityMultiPart(this, "leg5", -12, 0, 8, 3.0F, 12.0F, true, false);
            if (leg6 == null)
                leg6 = new EntityMultiPart(this, "leg6", -12, 0, 3, 3.0F, 12.0F, true, false);
            if (leg7 == null)
                leg7 = new EntityMultiPart(this, "leg7", -12, 0, -3, 3.0F, 12.0F, true, false);
            if (leg8 == null)
                leg8 = new EntityMultiPart(this, "leg8", -12, 0, -8, 3.0F, 12.0F, true, false);
            
            // Add parts to hitboxes list
            if (head != null && !hitboxes.contains(head))
                hitboxes.add(head);
            if (abdomen != null && !hitboxes.contains(abdomen))
                hitboxes.add(abdomen);
            if (leg1 != null && !hitboxes.contains(leg1))
                hitboxes.add(leg1);
            if (leg2 != null && !hitboxes.contains(leg2))
                hitboxes.add(leg2);
            if (leg3 != null && !hitboxes.contains(leg3))
                hitboxes.add(leg3);
            if (leg4 != null && !hitboxes.contains(leg4))
                hitboxes.add(leg4);
            if (leg5 != null && !hitboxes.contains(leg5))
                hitboxes.add(leg5);
            if (leg6 != null && !hitboxes.contains(leg6))
                hitboxes.add(leg6);
            if (leg7 != null && !hitboxes.contains(leg7))
                hitboxes.add(leg7);
            if (leg8 != null && !hitboxes.contains(leg8))
                hitboxes.add(leg8);
        }
        catch (Exception e)
        {
            System.err.println("[EntitySpiderTitan] Hitbox creation failed: " + e.getMessage());
            return new ArrayList<>();
        }
        return hitboxes;
    }

    /**
     * Saves six values. The animation ID is not saved, and Stunned stores isStunned, which also
     * counts the parent's stun.
     */
    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74757_a("Climbing", getClimbing());
        compound.func_74757_a("Stunned", isStunned());
        compound.func_74757_a("Waiting", getWaiting());
        compound.func_74768_a("ATAAID", getATAAID());
        compound.func_74768_a("TitanVariant", getTitanVariant());
        compound.func_74768_a("AttackTimer", attackTimer);
    }

    /**
     * Climbing and Stunned are read unconditionally. The other four are applied only when
     * func_150297_b accepts the key, keeping the defaults from func_70088_a otherwise. Restoring
     * Stunned goes through setStunned, so a stunned save also drains stamina unless
     * stunCooldownTicks is positive.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        setClimbing(compound.func_74767_n("Climbing"));
        setStunned(compound.func_74767_n("Stunned"));
        if (compound.func_150297_b("Waiting", 1))
            setWaiting(compound.func_74767_n("Waiting"));
        if (compound.func_150297_b("ATAAID", 99))
            setATAAID(compound.func_74762_e("ATAAID"));
        if (compound.func_150297_b("TitanVariant", 99))
            setTitanVariant(compound.func_74762_e("TitanVariant"));
        if (compound.func_150297_b("AttackTimer", 99))
            attackTimer = compound.func_74762_e("AttackTimer");
    }
    
    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.TITAN_SPIDER_LIVING;
    }
    
    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.TITAN_SPIDER_HURT;
    }
    
    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.TITAN_SPIDER_DEATH;
    }

    /**
     * Skipped where field_72995_K is true or field_70122_E is false. Otherwise it plays two step
     * sounds and runs two camera shakes within 4.
     */
    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        if (!field_70122_E) return;
        func_184185_a(TitanSounds.TITAN_STEP, 10F, 1.5F);
        func_184185_a(TitanSounds.TITAN_STEP, 10F, 1.5F);
        shakeNearbyPlayerCameras(4.0D);
        shakeNearbyPlayerCameras(4.0D);
    }

    @Override
    public int getExtraPower()
    {
        return 0;
    }
    
    @Override
    protected String getMinion()
    {
        return "SpiderMinion";
    }

    @Override
    protected String getSpecialMinion() {
        return "CaveSpiderMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return TitanConfig.spiderTitanMinionSpawnRate;
    }
    
    /**
     * Needs a 1 in 25 roll, a difficulty other than PEACEFUL, and func_70814_o to be true.
     */
    @Override
    public boolean func_70601_bi()
    {
        return field_70146_Z.nextInt(25) == 0 && field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL && func_70814_o();
    }
    
    /**
     * The rules are checked in order before the parent's: null, web shots, spider minions, then
     * spider titans other than EntityCaveSpiderTitan and its subclasses, which pass on to super.
     */
    @Override
    public boolean func_70686_a(Class<? extends EntityLivingBase> entityClass)
    {
        if (entityClass == null)
            return false;

        // Don't allow the spider titan to attack non-living projectiles like web shots
        if (EntityWebShot.class.isAssignableFrom(entityClass))
            return false;

        // Hard rule: spiders never target their own minions.
        if (EntitySpiderMinion.class.isAssignableFrom(entityClass))
            return false;

        // Hard rule: spiders never target other spider titans (except cave spider titans).
        if (EntitySpiderTitan.class.isAssignableFrom(entityClass) && !EntityCaveSpiderTitan.class.isAssignableFrom(entityClass))
            return false;

        return super.func_70686_a(entityClass);
    }
    
    /**
     * True maximum health is 1000 times a variant factor: variant 0 and any unknown variant give
     * 16000, variant 5 gives 24000 and variant 6 gives 32000.
     */
    @Override
    public double getTrueMaxHealth()
    {
        double baseHealthValue = 1000;
        switch (getTitanVariant())
        {
            case 1:
                return baseHealthValue * 14D;
            case 2:
                return baseHealthValue * 18D;
            case 3:
                return baseHealthValue * 16D;
            case 4:
                return baseHealthValue * 18D;
            case 5:
                return baseHealthValue * 24D;
            case 6:
                return baseHealthValue * 32D;
            default:
                return baseHealthValue * 16D;
        }
    }
    
    /**
     * True at or below a quarter of true maximum health; for variant 0 that is 4000 or less.
     */
    public boolean isArmored()
    {
        return getTrueHealth() <= getTrueMaxHealth() / 4D;
    }
    
    @Override
    public float getSizeMultiplier()
    {
        return 6F;
    }
    
    @Override
    protected void dropLoot()
    {
        // Drops 16 to 31 spiderTitanSilk, and only when doMobLoot is on.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
            func_145779_a(ItemRegistry.spiderTitanSilk, 16 + field_70146_Z.nextInt(16));
        }
    }
    
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // nextInt(9) gives 0 to 8, so 64 to 72 of field_150484_ah go to dropBatchedItem.
        int count = 64 + field_70146_Z.nextInt(9);
        dropBatchedItem(new ItemStack(Blocks.field_150484_ah), count, 12F);
    }

    /**
     * On the first death tick, where field_72995_K is false, it sends and queues animation 10; on
     * the next step the animation tick is set to 1. Motion is zeroed every tick and func_70106_y
     * runs once deathTicks reaches 2000. If the titan is alive again with deathTicks above 0, the
     * counter resets and animation 10 is replaced by 0.
     */
    @Override
    protected void func_70609_aI()
    {
        if (!func_70089_S())
        {
            if (deathTicks == 0 && !field_70170_p.field_72995_K)
            {
                AnimationAPI.sendAnimPacket(this, 10);
                this.queueAnim(10);
            }   
            deathTicks++;
            if (deathTicks == 1)
                this.setAnimTick(1);
            field_70159_w *= 0D;
            field_70179_y *= 0D;
            func_70624_b(null);
            if (deathTicks >= 2000)
                func_70106_y();
        }
        else if (deathTicks > 0)
        {
            deathTicks = 0;
            if (getAnimID() == 10)
                this.queueAnim(0);
        }
    }

    @Override
    public int getNameColor()
    {
        return 0x800000;
    }

    @Override
    protected void tickAnimationFX()
    {
        // Intentionally empty
    }

    @Override
    protected void inactDeathAction()
    {
        super.inactDeathAction();
    }
    
}
