/*
 * Defines a large swimming titan whose server-side living update keeps a combat target, picks an
 * attack id from a pool chosen by distance, queues it, and then applies a water field to nearby
 * players. The synced ANIM_ID drives the sixteen animation tasks registered at priority 1, and
 * tickAnimationSounds runs after each update to play one-shot sound cues keyed to the current
 * animation id and tick. onHitboxCreate builds eight part colliders, and onHitboxUpdate places
 * them along the facing direction once past tick 5. Beam and water-focus state live only in synced
 * data parameters, which setters write and getters read. Tick 1 applies attributes and, unless the
 * entity was loaded, refills health and queues entrance animation 13.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateSwimmer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.ai.TitanAIRegistry;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian11FrontSpikeGap;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian12HeadLiftSnap;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian13Creation;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian14TailSlam;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian15SpinAttack;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian16TailDrill;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian17DiveCrush;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian18SpikeBarrage;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian19Stun;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian1TailSwipeL;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian2TailSwipeR;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian3SpikePulse;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian4Dash;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian6FastSwim;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian7HeadSmash;
import net.renvizo.thetitans.entity.titan.animation.ancientguardian.AnimationAncientTitanicGuardian8Stun;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Overrides EntityTitan hooks for hitbox layout, stun animation 19, recovery time, size and
 * animation state, and adds its own attack selection on top of the base living update.
 */
public class EntityAncientTitanicGuardian extends EntityTitan {
    /**
     * Current animation id, shared through the data manager. A value of 0 means idle, which is
     * required both for picking a new attack and for queuing the entrance.
     */
    private static final DataParameter<Integer> ANIM_ID =
            EntityDataManager.<Integer>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187192_b);

    /**
     * The beam flag and its target entity id are always written together by setCreationBeam, and
     * the id is stored as 0 whenever the flag is false.
     */
    private static final DataParameter<Boolean> CREATION_BEAM_ACTIVE =
            EntityDataManager.<Boolean>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> CREATION_BEAM_TARGET_ID =
            EntityDataManager.<Integer>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187192_b);

    /**
     * A position can't be stored directly here, so it is kept as a validity flag plus three
     * integer coordinates. getWaterFocus returns null when the flag is false, whatever X, Y and Z
     * still hold.
     */
    private static final DataParameter<Boolean> WATER_FOCUS_VALID =
            EntityDataManager.<Boolean>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> WATER_FOCUS_X =
            EntityDataManager.<Integer>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> WATER_FOCUS_Y =
            EntityDataManager.<Integer>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> WATER_FOCUS_Z =
            EntityDataManager.<Integer>func_187226_a(EntityAncientTitanicGuardian.class, DataSerializers.field_187192_b);

    /**
     * Last id passed through setAnimID. Starting at -1 lets the first write of any id, including
     * 0, reach the data manager.
     */
    private int cachedAnimID = -1;

    // Multipart colliders
    public EntityMultiPart body;
    /**
     * Part colliders stay null until onHitboxCreate runs. onHitboxUpdate and setPartSizeIfNeeded
     * check each one for null before using it.
     */
    public EntityMultiPart head;
    public EntityMultiPart eyePart;
    public EntityMultiPart tailpart0;
    public EntityMultiPart tailpart1;
    public EntityMultiPart tailpart2;
    public EntityMultiPart tailpart3;
    public EntityMultiPart tailpart4;

    // Combat selection (server-side)
    private int combatSelectCooldownTicks = 0;
    /**
     * Counts down once per server update and blocks attack 11 until it reaches 0. It is set to
     * 650–1029 ticks each time 11 is chosen.
     */
    private int beamSkillCooldownTicks = 0;
    /**
     * Same countdown for attack 8, set to 520–819 ticks whenever 8 is chosen.
     */
    private int waterSkillCooldownTicks = 0;

    // Attack pools by distance
    private static final int[] ATTACK_POOL_CLOSE = new int[] {1, 2, 7, 12, 14, 15, 16, 17};
    /**
     * The mid pool holds every close id plus 3, 4, 6, 8, 11 and 18, and the far pool is exactly
     * those six. Ids 13 and 19 appear in no pool, so only the tick-1 entrance and the stun path
     * can start them.
     */
    private static final int[] ATTACK_POOL_MID = new int[] {1, 2, 3, 4, 6, 7, 8, 11, 12, 14, 15, 16, 17, 18};
    private static final int[] ATTACK_POOL_FAR = new int[] {3, 4, 6, 8, 11, 18};

    /**
     * Starts at 0, which matches no pool entry, so the first pick excludes nothing. Afterwards the
     * last queued id is skipped unless it is the only eligible one.
     */
    private int lastAttackAnimId = 0;

    // Set when read from NBT, as the tick count restarts on load; tick 1 then keeps the saved health
    // and plays no entrance.
    private boolean readFromNBT = false;

    // Ocean Domain (passive)
    private static final double WATER_DOMAIN_RADIUS = 20.0D;
    /**
     * Squared so the per-player test can compare squared distances without a square root: 20² =
     * 400.
     */
    private static final double WATER_DOMAIN_RADIUS_SQ = WATER_DOMAIN_RADIUS * WATER_DOMAIN_RADIUS;
    /**
     * Upper bound on the length of a player's velocity vector inside the domain, applied after
     * drag.
     */
    private static final double WATER_DOMAIN_MAX_SPEED = 2.0D;

    // Animation sound sequencing
    private int lastClientSoundAnimId = Integer.MIN_VALUE;
    /**
     * One bit per sound cue, so each cue plays once per animation run even though its tick
     * condition stays true on later ticks. lastClientSoundAnimId starts at Integer.MIN_VALUE, so
     * the first call always resets the mask.
     */
    private int clientSoundMask = 0;

    // Cached bounds to avoid redundant setSize calls
    private float lastMainWidth = -1.0F;
    /**
     * Both start at -1, so the first pass in onHitboxUpdate always differs by more than 0.01 and
     * applies the size.
     */
    private float lastMainHeight = -1.0F;

    /**
     * The starting 9 by 9 size equals the 0.75 × 12 square that onHitboxUpdate computes later, so
     * the first resize after tick 5 keeps the same dimensions.
     */
    public EntityAncientTitanicGuardian(World worldIn) {
        super(worldIn);
        func_94061_f(false);
        func_70105_a(9.0F, 9.0F);
        field_70728_aV = 250000;
        field_70178_ae = true;
        field_70138_W = 2.0F;
        field_70158_ak = true;
    }

    /**
     * Registers defaults for all seven parameters after the base ones: idle animation, beam off
     * with target 0, and no water focus with coordinates 0.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(ANIM_ID, 0);
        field_70180_af.func_187214_a(CREATION_BEAM_ACTIVE, false);
        field_70180_af.func_187214_a(CREATION_BEAM_TARGET_ID, 0);
        field_70180_af.func_187214_a(WATER_FOCUS_VALID, false);
        field_70180_af.func_187214_a(WATER_FOCUS_X, 0);
        field_70180_af.func_187214_a(WATER_FOCUS_Y, 0);
        field_70180_af.func_187214_a(WATER_FOCUS_Z, 0);
    }

    /**
     * Returns a PathNavigateSwimmer so paths are planned for swimming rather than walking.
     */
    protected PathNavigate func_175447_b(World worldIn) {
        return new PathNavigateSwimmer(this, worldIn);
    }

    @Override
    protected void func_184651_r() {
        // The base tasks are registered first. Then all sixteen animation tasks go in at priority
        // 1, ahead of watching players within 128 at 7 and idle looking at 8, and the shared titan
        // AI is added last.
        super.func_184651_r();

        // Animation tasks share the highest priority
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian19Stun(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian8Stun(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian6FastSwim(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian4Dash(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian3SpikePulse(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian7HeadSmash(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian1TailSwipeL(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian2TailSwipeR(this));

        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian11FrontSpikeGap(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian12HeadLiftSnap(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian14TailSlam(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian13Creation(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian15SpinAttack(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian16TailDrill(this));

        // Special attacks
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian17DiveCrush(this));
        this.field_70714_bg.func_75776_a(1, new AnimationAncientTitanicGuardian18SpikeBarrage(this));

        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 128.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));

        // Add generic titan AI tasks
        TitanAIRegistry.registerCommonTitanAI(this);
    }

    /**
     * The size multiplier is clamped to at least 0.001 so part sizes stay positive. Each part is
     * created only while its field is null, so repeated calls reuse the same objects. At s = 12
     * the body is 9.0 wide and 7.2 high.
     */
    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes) {
        try {
            // Tail parts 2 to 4 start here at 0.35, 0.30 and 0.26 widths but are resized to 0.38,
            // 0.32 and 0.28 by onHitboxUpdate after tick 5. At s = 12, tailpart2 goes from 4.2 to
            // 4.56 wide.
            float s = Math.max(0.001F, getSizeMultiplier());
            // Visual-scale hitboxes
            if (body == null) body = new EntityMultiPart(this, "body", 0, 0, 0, 0.75F * s, 0.60F * s, true, false);
            if (head == null) head = new EntityMultiPart(this, "head", 0, 0, 0, 0.70F * s, 0.55F * s, true, false);
            if (eyePart == null) eyePart = new EntityMultiPart(this, "eye", 0, 0, 0, 0.22F * s, 0.22F * s, true, false);

            // Tail chain (multiple segments)
            if (tailpart0 == null) tailpart0 = new EntityMultiPart(this, "tailpart0", 0, 0, 0, 0.55F * s, 0.45F * s, true, false);
            if (tailpart1 == null) tailpart1 = new EntityMultiPart(this, "tailpart1", 0, 0, 0, 0.45F * s, 0.35F * s, true, false);
            if (tailpart2 == null) tailpart2 = new EntityMultiPart(this, "tailpart2", 0, 0, 0, 0.35F * s, 0.25F * s, true, false);
            if (tailpart3 == null) tailpart3 = new EntityMultiPart(this, "tailpart3", 0, 0, 0, 0.30F * s, 0.22F * s, true, false);
            if (tailpart4 == null) tailpart4 = new EntityMultiPart(this, "tailpart4", 0, 0, 0, 0.26F * s, 0.20F * s, true, false);

            // Parts are appended to the caller's list in a fixed order: body, head, eye, then tail
            // segments 0 through 4.
            if (body != null) hitboxes.add(body);
            if (head != null) hitboxes.add(head);
            if (eyePart != null) hitboxes.add(eyePart);
            if (tailpart0 != null) hitboxes.add(tailpart0);
            if (tailpart1 != null) hitboxes.add(tailpart1);
            if (tailpart2 != null) hitboxes.add(tailpart2);
            if (tailpart3 != null) hitboxes.add(tailpart3);
            if (tailpart4 != null) hitboxes.add(tailpart4);

            return hitboxes;
        } catch (Exception e) {
            // On any exception the caller gets a new empty list rather than the partly filled one
            // passed in.
            System.err.println("[EntityAncientTitanicGuardian] Hitbox creation failed: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    @Override
    public void func_70071_h_() {
        // Sounds are handled after the base update so they see the animation id and tick produced
        // by this update's AI and attack selection.
        super.func_70071_h_();
        tickAnimationSounds();
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // The flag is set only after the base read finishes. Nothing in this class clears it, and
        // it only matters on tick 1, which per the field comment comes again after loading.
        super.func_70037_a(compound);
        readFromNBT = true;
    }

    @Override
    public void func_70636_d() {
        // Order matters here: base update, tick-1 setup, entrance kick, cooldown countdown, target
        // upkeep, attack selection, then the water domain.
        super.func_70636_d();

        // Attributes are set on tick 1 and not in the constructor, and a new guardian's health is
        // filled to the new maximum right after it is raised.
        if (field_70173_aa == 1) {
            // Sets three attributes: 0.28, getAttackValue(32.0D), and getTrueMaxHealth, which is
            // 250000.
            func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.28D);
            func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(32.0D));
            func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getTrueMaxHealth());
            // A loaded guardian keeps its saved health. Only a new one is set to the full 250000.
            if (!readFromNBT) func_70606_j((float)getTrueMaxHealth());
        }

        // Kickstart the entrance animation on a new guardian's first tick
        if (!field_70170_p.field_72995_K && field_70173_aa == 1 && !readFromNBT && getAnimID() == 0 && !getWaiting() && deathTicks <= 0) {
            queueAnim(13);
        }

        if (!field_70170_p.field_72995_K) {
            // Each counter drops by one per server update and stops at 0.
            if (combatSelectCooldownTicks > 0) combatSelectCooldownTicks--;
            if (beamSkillCooldownTicks > 0) beamSkillCooldownTicks--;
            if (waterSkillCooldownTicks > 0) waterSkillCooldownTicks--;

            // Keep a valid combat target
            if (!getWaiting() && deathTicks <= 0) {
                EntityLivingBase curT = func_70638_az();
                if (!isValidCombatTarget(curT)) {
                    EntityLivingBase nt = findNearestCombatTarget(128.0D);
                    if (nt != null) func_70624_b(nt);
                }
            }

            EntityLivingBase target = func_70638_az();
            // New attacks start only when the guardian is idle: a living target, animation id 0,
            // and not waiting, stunned or dying.
            if (target != null && target.func_70089_S() && getAnimID() == 0 && !getWaiting() && !isStunned() && deathTicks <= 0) {
                // Cooldown between selections to prevent rapid spam
                if (combatSelectCooldownTicks <= 0) {
                    double distSq = func_70068_e(target);
                    // The thresholds are squared distances that grow with width. At width 9,
                    // closeSq = 81 + 64 = 145 (about 12.0 blocks) and midSq = 870 (about 29.5
                    // blocks), so a target 20 blocks away (400) draws from the mid pool.
                    double reach = Math.max(64.0D, (double) (this.field_70130_N * this.field_70130_N) + 64.0D);
                    double closeSq = reach;
                    double midSq = closeSq * 6.0D;

                    int chosen = pickAttackFromPool(target, distSq, closeSq, midSq);
                    // A result of 0 means nothing in the pool was eligible. In that case nothing
                    // is queued, but the selection cooldown below is still set.
                    if (chosen > 0) {
                        queueAnim(chosen);
                        lastAttackAnimId = chosen;

                        // Slightly longer cooldowns on signature skills
                        if (chosen == 11) beamSkillCooldownTicks = 650 + field_70146_Z.nextInt(380);
                        if (chosen == 8) waterSkillCooldownTicks = 520 + field_70146_Z.nextInt(300);
                    }
                    // A value of 1 is decremented back to 0 at the start of the next server
                    // update, before this check runs. A selection can therefore be tried on every
                    // update while the guardian is idle.
                    combatSelectCooldownTicks = 1;
                }
            }

            // Runs every server update regardless of target, animation or stun state.
            tickWaterDomain();
        }
    }

    /**
     * A cube of side 40 around the guardian is queried first, and then a sphere of radius 20 is
     * measured between the two bodies' half-height points. A player at the cube corner, for
     * example, is rejected by the squared test.
     */
    private void tickWaterDomain() {
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        if (!func_70089_S()) return;

        double r = WATER_DOMAIN_RADIUS;
        AxisAlignedBB box = new AxisAlignedBB(
                this.field_70165_t - r,
                this.field_70163_u - r,
                this.field_70161_v - r,
                this.field_70165_t + r,
                this.field_70163_u + r,
                this.field_70161_v + r
        );

        List<EntityPlayer> players = field_70170_p.func_72872_a(EntityPlayer.class, box);
        for (EntityPlayer p : players) {
            if (p == null || !p.func_70089_S()) continue;
            if (p.func_175149_v()) continue;

            double dx = p.field_70165_t - this.field_70165_t;
            double dy = (p.field_70163_u + p.field_70131_O * 0.5D) - (this.field_70163_u + this.field_70131_O * 0.5D);
            double dz = p.field_70161_v - this.field_70161_v;
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq > WATER_DOMAIN_RADIUS_SQ) continue;

            // Water breathing and no fall damage inside the domain
            p.func_70690_d(new PotionEffect(MobEffects.field_76427_o, 40, 0, true, false));
            p.field_70143_R = 0.0F;

            // Cap velocity for control + use a calmer drag so it feels like a liquid field.
            p.field_70159_w *= 0.80D;
            p.field_70181_x *= 0.80D;
            p.field_70179_y *= 0.80D;
            double sx = p.field_70159_w;
            double sy = p.field_70181_x;
            double sz = p.field_70179_y;
            double speedSq = sx * sx + sy * sy + sz * sz;
            double maxSq = WATER_DOMAIN_MAX_SPEED * WATER_DOMAIN_MAX_SPEED;
            if (speedSq > maxSq) {
                double speed = Math.sqrt(speedSq);
                // The Math.max floor keeps the divisor away from zero. field_70133_I on the player
                // is set only when this cap is applied.
                double scale = WATER_DOMAIN_MAX_SPEED / Math.max(0.0001D, speed);
                p.field_70159_w *= scale;
                p.field_70181_x *= scale;
                p.field_70179_y *= scale;
                p.field_70133_I = true;
            }
        }
    }

    /**
     * Rejects null or dead entities, the guardian itself, any class that func_70686_a refuses, and
     * players for whom func_184812_l_ or func_175149_v holds.
     */
    private boolean isValidCombatTarget(@Nullable EntityLivingBase e) {
        if (e == null || !e.func_70089_S()) return false;
        if (e == this) return false;
        if (!func_70686_a(e.getClass())) return false;
        if (e instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer)e;
            if (p.func_184812_l_() || p.func_175149_v()) return false;
        }
        return true;
    }

    /**
     * The search range is at least 8. The box grows by r horizontally and 0.75 r vertically around
     * the guardian's own bounds, so a range of 128 reaches 96 above and below.
     */
    @Nullable
    private EntityLivingBase findNearestCombatTarget(double range) {
        double r = Math.max(8.0D, range);
        AxisAlignedBB box = this.func_174813_aQ().func_72314_b(r, r * 0.75D, r);

        EntityLivingBase best = null;
        double bestDist = Double.MAX_VALUE;

        // Players first
        List<EntityPlayer> players = field_70170_p.func_72872_a(EntityPlayer.class, box);
        // Any valid player wins, even when a non-player is nearer. Distances are squared, and on a
        // tie the first entity found is kept.
        for (EntityPlayer p : players) {
            if (p == null || !isValidCombatTarget(p)) continue;
            double d = this.func_70068_e(p);
            if (d < bestDist) {
                bestDist = d;
                best = p;
            }
        }
        if (best != null) return best;

        // Then other living entities
        List<EntityLivingBase> living = field_70170_p.func_72872_a(EntityLivingBase.class, box);
        for (EntityLivingBase e : living) {
            if (!isValidCombatTarget(e)) continue;
            double d = this.func_70068_e(e);
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }

        return best;
    }

    /**
     * Draws uniformly from eligible ids, excluding the last one queued. For example, in the close
     * pool with last = 7, the candidates are 1, 2, 12, 14, 15, 16 and 17, each with a 1-in-7
     * chance.
     */
    private int pickAttackFromPool(EntityLivingBase target, double distSq, double closeSq, double midSq) {
        int[] pool = getAttackPoolForDistance(distSq, closeSq, midSq);
        if (pool == null || pool.length == 0) return 0;

        // tmp is sized to the pool. The fallback loop starts only when count is 0, so it can add
        // at most pool.length entries.
        int[] tmp = new int[pool.length];
        int count = 0;
        for (int id : pool) {
            if (id == lastAttackAnimId) continue;
            if (isAttackAnimEligible(id, target)) tmp[count++] = id;
        }
        // If the last id was the only eligible one, it is allowed again rather than leaving the
        // guardian idle.
        if (count <= 0) {
            // Fallback: allow lastAttackAnimId if no other options
            for (int id : pool) if (isAttackAnimEligible(id, target)) tmp[count++] = id;
        }
        if (count <= 0) return 0;
        return tmp[field_70146_Z.nextInt(count)];
    }

    /**
     * Both bounds are inclusive, so a target exactly at closeSq still uses the close pool.
     */
    private int[] getAttackPoolForDistance(double distSq, double closeSq, double midSq) {
        if (distSq <= closeSq) return ATTACK_POOL_CLOSE;
        if (distSq <= midSq) return ATTACK_POOL_MID;
        return ATTACK_POOL_FAR;
    }

    /**
     * Only ids 8 and 11 have extra conditions. 8 needs its cooldown at 0 and func_70090_H true. 11
     * needs its cooldown at 0, a non-null target, and func_70685_l true for it. Every other id is
     * always eligible.
     */
    private boolean isAttackAnimEligible(int id, @Nullable EntityLivingBase target) {
        if (id == 8) {
            return waterSkillCooldownTicks <= 0 && func_70090_H();
        }
        if (id == 11) {
            return beamSkillCooldownTicks <= 0 && target != null && func_70685_l(target);
        }
        return true;
    }

    /**
     * Opts out of EntityTitan's generic hitbox transform, since onHitboxUpdate places every part
     * itself.
     */
    @Override
    protected boolean shouldApplyGenericHitboxTransform() {
        return false;
    }

    @Override
    protected void onHitboxUpdate() {
        // Parts are laid out only after tick 5. On earlier ticks only the base update below runs.
        if (field_70173_aa > 5) {
            float s = getSizeMultiplier();

            // Main AABB size (cached to avoid redundant setSize calls)
            float mainW = 0.75F * s;
            float mainH = 0.75F * s;
            if (Math.abs(mainW - lastMainWidth) > 0.01F || Math.abs(mainH - lastMainHeight) > 0.01F) {
                lastMainWidth = mainW;
                lastMainHeight = mainH;
                func_70105_a(mainW, mainH);
            }

            // Yaw in degrees from field_70761_aq becomes the horizontal forward vector (-sin,
            // cos). Yaw 0 gives (0, 1) along +Z, and yaw 90 gives (-1, 0).
            float yawRad = (field_70761_aq) * 3.1415927F / 180.0F;
            float sin = MathHelper.func_76126_a(yawRad);
            float cos = MathHelper.func_76134_b(yawRad);

            float pitchRad = field_70125_A * 3.1415927F / 180.0F;
            float sinPitch = MathHelper.func_76126_a(pitchRad);

            double fwdX = -sin;
            double fwdZ = cos;

            // Scale offsets with current bounds (keeps colliders attached to the model)
            double front = 0.45D * field_70130_N;
            double eyeFront = 0.70D * field_70130_N;

            double back0 = 0.45D * field_70130_N;
            double back1 = 0.85D * field_70130_N;
            double back2 = 1.25D * field_70130_N;
            double back3 = 1.60D * field_70130_N;
            double back4 = 1.95D * field_70130_N;

            // yBase sits 0.18 of the height above the feet: 1.62 at height 9. With pitch 30,
            // yPitch = -0.5 × 1.98 = -0.99, so a positive pitch lowers the head by that full
            // amount.
            double yBase = field_70163_u + 0.18D * field_70131_O;
            double yPitch = (-sinPitch) * (0.22D * field_70131_O);

            // Update part sizes
            setPartSizeIfNeeded(body, 0.75F * s, 0.60F * s);
            setPartSizeIfNeeded(head, 0.70F * s, 0.55F * s);
            setPartSizeIfNeeded(tailpart0, 0.55F * s, 0.45F * s);
            setPartSizeIfNeeded(tailpart1, 0.45F * s, 0.35F * s);
            setPartSizeIfNeeded(eyePart, 0.22F * s, 0.22F * s);
            setPartSizeIfNeeded(tailpart2, 0.38F * s, 0.28F * s);
            setPartSizeIfNeeded(tailpart3, 0.32F * s, 0.24F * s);
            setPartSizeIfNeeded(tailpart4, 0.28F * s, 0.22F * s);

            // Body, head and eye
            if (body != null) body.func_70012_b(field_70165_t, yBase + yPitch * 0.35D, field_70161_v, field_70761_aq, 0.0F);
            if (head != null) head.func_70012_b(field_70165_t + fwdX * front, yBase + yPitch, field_70161_v + fwdZ * front, field_70761_aq, field_70125_A);
            if (eyePart != null) eyePart.func_70012_b(field_70165_t + fwdX * eyeFront, yBase + yPitch * 0.8D + 0.18D * field_70131_O, field_70161_v + fwdZ * eyeFront, field_70761_aq, field_70125_A * 0.20F);

            // Tail chain
            if (tailpart0 != null) tailpart0.func_70012_b(field_70165_t - fwdX * back0, yBase + yPitch * 0.25D, field_70161_v - fwdZ * back0, field_70761_aq, field_70125_A * 0.35F);
            if (tailpart1 != null) tailpart1.func_70012_b(field_70165_t - fwdX * back1, yBase + yPitch * 0.20D, field_70161_v - fwdZ * back1, field_70761_aq, field_70125_A * 0.25F);
            if (tailpart2 != null) tailpart2.func_70012_b(field_70165_t - fwdX * back2, yBase + yPitch * 0.15D, field_70161_v - fwdZ * back2, field_70761_aq, field_70125_A * 0.15F);
            if (tailpart3 != null) tailpart3.func_70012_b(field_70165_t - fwdX * back3, yBase + yPitch * 0.12D, field_70161_v - fwdZ * back3, field_70761_aq, field_70125_A * 0.10F);
            if (tailpart4 != null) tailpart4.func_70012_b(field_70165_t - fwdX * back4, yBase + yPitch * 0.10D, field_70161_v - fwdZ * back4, field_70761_aq, field_70125_A * 0.08F);
        }

        // Called on every tick, including ticks 0 to 5 when no parts were placed above.
        super.onHitboxUpdate();
    }

    /**
     * Does nothing for a null part or when both dimensions are within 0.01, so small float drift
     * causes no resize.
     */
    private static void setPartSizeIfNeeded(@Nullable EntityMultiPart part, float w, float h) {
        if (part == null) return;
        if (Math.abs(part.field_70130_N - w) <= 0.01F && Math.abs(part.field_70131_O - h) <= 0.01F) return;
        part.setPartSize(w, h);
    }

    /**
     * Returns early unless field_72995_K is false. Cues use a threshold plus a bit rather than an
     * exact tick, so a cue still plays if its tick is skipped. For example, a jump from tick 5 to
     * 7 still fires the tick-6 swing at 7.
     */
    private void tickAnimationSounds() {
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        int id = getAnimID();
        int tick = getAnimTick();

        // Any id change, including the return to 0 between attacks, clears every played bit so the
        // next run can play its cues again.
        if (id != lastClientSoundAnimId) {
            lastClientSoundAnimId = id;
            clientSoundMask = 0;
        }

        // Cases 1 to 7 use distinct bits 1 to 128, case 8 uses 4096 and 8192, and case 19 uses
        // 16384 and 32768. Cases 11 to 18 reuse bits 1, 2, 4 and 8, which works because the mask
        // resets whenever the id changes.
        switch (id) {
            // 1 & 2: TailSwipe L/R
            case 1:
            case 2:
                if (tick >= 6 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    // Pitch varies from 0.95 up to 1.05, since nextFloat is below 1.
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 9 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 20.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                }
                break;

            // 3: SpikePulse
            case 3:
                // One cue can play more than one sound; they share a single bit, so they fire
                // together exactly once.
                if (tick >= 12 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                    func_184185_a(TitanSounds.TITAN_QUAKE, 6.0F, 1.0F);
                }
                break;

            // 4: Dash
            case 4:
                if (tick >= 18 && (clientSoundMask & 8) == 0) {
                    clientSoundMask |= 8;
                    func_184185_a(TitanSounds.TITAN_STOMP, 10.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                }
                if (tick >= 22 && (clientSoundMask & 16) == 0) {
                    clientSoundMask |= 16;
                    func_184185_a(TitanSounds.TITAN_BODY_SLAM, 14.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 10.0F, 1.0F);
                }
                break;

            // 6: FastSwim
            case 6:
                // A threshold of 1 fires on the first tick the animation reports, after its
                // starting tick of 0.
                if (tick >= 1 && (clientSoundMask & 32) == 0) {
                    clientSoundMask |= 32;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 6.0F, 1.1F);
                }
                break;

            // 7: HeadSmash
            case 7:
                if (tick >= 12 && (clientSoundMask & 64) == 0) {
                    clientSoundMask |= 64;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.92F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 14 && (clientSoundMask & 128) == 0) {
                    clientSoundMask |= 128;
                    func_184185_a(TitanSounds.TITAN_SLAM, 22.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 18.0F, 1.0F);
                }
                break;

            // 8: water skill
            case 8:
                if (tick >= 1 && (clientSoundMask & 4096) == 0) {
                    clientSoundMask |= 4096;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 12.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                // The water skill's closing strike comes at tick 179, long after its opening
                // rumble at tick 1.
                if (tick >= 179 && (clientSoundMask & 8192) == 0) {
                    clientSoundMask |= 8192;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 20.0F, 1.02F + field_70146_Z.nextFloat() * 0.08F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 12.0F, 1.0F);
                }
                break;

            // 11: Beam
            case 11:
                // The beam has four cues: rumble at 1, laser at 15, and strikes at 20 and 44.
                if (tick >= 1 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 15 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.ENDER_COLOSSUS_LASER, 12.0F, 1.0F);
                }
                if (tick >= 20 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 16.0F, 1.02F + field_70146_Z.nextFloat() * 0.08F);
                }
                if (tick >= 44 && (clientSoundMask & 8) == 0) {
                    clientSoundMask |= 8;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 18.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                }
                break;

            // 12: HeadLiftSnap
            case 12:
                if (tick >= 1 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 40 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.92F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 43 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_SLAM, 24.0F, 1.0F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 20.0F, 1.0F);
                }
                break;

            // 13: Creation
            case 13:
                if (tick >= 1 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_BIRTH, 14.0F, 0.98F + field_70146_Z.nextFloat() * 0.06F);
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 12.0F, 1.02F + field_70146_Z.nextFloat() * 0.08F);
                }
                if (tick >= 10 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                // The entrance ends with three sounds together at tick 180.
                if (tick >= 180 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 20.0F, 0.95F + field_70146_Z.nextFloat() * 0.08F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 20.0F, 1.0F);
                    func_184185_a(TitanSounds.TITAN_QUAKE, 14.0F, 1.0F);
                }
                break;

            // 14: TailSlam
            case 14:
                if (tick >= 8 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.92F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 12 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_SLAM, 24.0F, 1.0F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 20.0F, 1.0F);
                }
                break;

            // 15: SpinAttack
            case 15:
                // One swing, then three strikes 4 ticks apart at 10, 14 and 18, each with its own
                // bit.
                if (tick >= 8 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 10 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 16.0F, 1.0F);
                }
                if (tick >= 14 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 16.0F, 1.0F);
                }
                if (tick >= 18 && (clientSoundMask & 8) == 0) {
                    clientSoundMask |= 8;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 16.0F, 1.0F);
                }
                break;

            // 16: TailDrill
            case 16:
                if (tick >= 10 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 12 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 18.0F, 1.0F);
                }
                break;

            // 17: DiveCrush
            case 17:
                if (tick >= 12 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.92F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 14 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_SLAM, 24.0F, 1.0F);
                    func_184185_a(TitanSounds.GROUND_SMASH, 20.0F, 1.0F);
                }
                break;

            // 18: SpikeBarrage
            case 18:
                // A rumble at 5 leads into strikes at 7, 14 and 20.
                if (tick >= 5 && (clientSoundMask & 1) == 0) {
                    clientSoundMask |= 1;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 10.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                if (tick >= 7 && (clientSoundMask & 2) == 0) {
                    clientSoundMask |= 2;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 14.0F, 1.05F);
                }
                if (tick >= 14 && (clientSoundMask & 4) == 0) {
                    clientSoundMask |= 4;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 14.0F, 1.05F);
                }
                if (tick >= 20 && (clientSoundMask & 8) == 0) {
                    clientSoundMask |= 8;
                    func_184185_a(TitanSounds.TITAN_STRIKE, 14.0F, 1.05F);
                }
                break;

            // 19: Stun/Fall
            case 19:
                if (tick >= 1 && (clientSoundMask & 16384) == 0) {
                    clientSoundMask |= 16384;
                    func_184185_a(TitanSounds.TITAN_RUMBLE, 12.0F, 0.95F + field_70146_Z.nextFloat() * 0.1F);
                }
                // The stun's fall cue at tick 50 plays two sounds on one bit.
                if (tick >= 50 && (clientSoundMask & 32768) == 0) {
                    clientSoundMask |= 32768;
                    func_184185_a(TitanSounds.LARGE_FALL, 6.0F, 0.98F + field_70146_Z.nextFloat() * 0.08F);
                    func_184185_a(TitanSounds.DISTANT_LARGE_FALL, 10000.0F, 1.0F);
                }
                break;

            default:
                break;
        }
    }

    // --- Creation beam sync/state helpers ---
    public boolean isCreationBeamActive() {
        // Reads the synced flag, so either side can query it. Only setCreationBeam writes it.
        return ((Boolean)field_70180_af.func_187225_a(CREATION_BEAM_ACTIVE)).booleanValue();
    }

    public int getCreationBeamTargetId() {
        return ((Integer)field_70180_af.func_187225_a(CREATION_BEAM_TARGET_ID)).intValue();
    }

    /**
     * Does nothing when the world is null or field_72995_K is true. Negative ids are stored as 0,
     * so -5 becomes 0. When inactive, 0 is stored whatever id was passed.
     */
    public void setCreationBeam(boolean active, int targetEntityId) {
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        field_70180_af.func_187227_b(CREATION_BEAM_ACTIVE, Boolean.valueOf(active));
        field_70180_af.func_187227_b(CREATION_BEAM_TARGET_ID, Integer.valueOf(active ? Math.max(0, targetEntityId) : 0));
    }

    public void clearCreationBeam() {
        // Shares setCreationBeam's side check, so calling this where writes are skipped leaves the
        // beam unchanged.
        setCreationBeam(false, 0);
    }

    // --- Ocean Domain focus helpers ---
    public void setWaterFocus(@Nullable BlockPos pos) {
        // Writes only when field_72995_K is false. A null position clears just the flag and leaves
        // the old coordinates stored, which getWaterFocus then ignores.
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        if (pos == null) {
            field_70180_af.func_187227_b(WATER_FOCUS_VALID, Boolean.FALSE);
            return;
        }
        field_70180_af.func_187227_b(WATER_FOCUS_VALID, Boolean.TRUE);
        field_70180_af.func_187227_b(WATER_FOCUS_X, Integer.valueOf(pos.func_177958_n()));
        field_70180_af.func_187227_b(WATER_FOCUS_Y, Integer.valueOf(pos.func_177956_o()));
        field_70180_af.func_187227_b(WATER_FOCUS_Z, Integer.valueOf(pos.func_177952_p()));
    }

    @Nullable
    public BlockPos getWaterFocus() {
        // Builds a new BlockPos on each call from the three stored coordinates.
        if (!((Boolean)field_70180_af.func_187225_a(WATER_FOCUS_VALID)).booleanValue()) return null;
        return new BlockPos(
                ((Integer)field_70180_af.func_187225_a(WATER_FOCUS_X)).intValue(),
                ((Integer)field_70180_af.func_187225_a(WATER_FOCUS_Y)).intValue(),
                ((Integer)field_70180_af.func_187225_a(WATER_FOCUS_Z)).intValue()
        );
    }

    @Override
    protected int recoveryTime() {
        // Recovery period of 400 ticks that EntityTitan uses for its stun handling.
        return 400;
    }

    @Override
    protected int getStunAnimID() {
        // Matches the priority-1 Stun19 task and the stun case in tickAnimationSounds. No attack
        // pool contains 19.
        return 19;
    }

    public boolean func_70648_aU() {
        return true;
    }

    public boolean func_96092_aw() {
        return false;
    }

    @Override
    public EnumTitanStatus getTitanStatus() {
        // Ranks this titan as GREATER for EntityTitan's status-based logic.
        return EnumTitanStatus.GREATER;
    }

    @Override
    public int getExtraPower() {
        return 0;
    }

    @Override
    protected String getMinion() {
        // Returns null for both minion kinds, so there is no minion type to name.
        return null;
    }

    @Override
    protected String getSpecialMinion() {
        return null;
    }

    @Override
    public int getMinionSpawnRate() {
        return 100;
    }

    @Override
    public double getTrueMaxHealth() {
        // Used on tick 1 both as the max-health attribute and as the health given to a new
        // guardian.
        return 250000.0D;
    }

    @Override
    public double getMaxStamina() {
        return 2000.0D;
    }

    @Override
    public float getSizeMultiplier() {
        // Drives every collider size. At 12, the main box is 9 by 9 and the head part is 8.4 by
        // 6.6.
        return 12.0F;
    }

    @Override
    public float getTitanSizeMultiplier() {
        // Returns the same 12.0, so both size queries stay in step.
        return getSizeMultiplier();
    }

    @Override
    protected void dropLoot() {
    }

    @Override
    protected SoundEvent func_184639_G() {
        // func_70090_H chooses between two sound sets here, the same test that gates attack 8.
        if (func_70090_H()) {
            return SoundEvents.field_187512_aB;
        }
        return SoundEvents.field_187672_cc;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        if (func_70090_H()) {
            return SoundEvents.field_187517_aG;
        }
        return SoundEvents.field_187690_ci;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        if (func_70090_H()) {
            return SoundEvents.field_187515_aE;
        }
        return SoundEvents.field_187681_cf;
    }

    @Override
    public int getAnimID() {
        // Reads the synced value, so both sides see the same id, including the 0 that marks idle.
        return ((Integer)this.field_70180_af.func_187225_a(ANIM_ID)).intValue();
    }

    @Override
    public void setAnimID(int id) {
        // Repeated calls with the same id skip the write. The cache tracks only writes made
        // through this method.
        if (this.cachedAnimID != id) {
            this.cachedAnimID = id;
            this.field_70180_af.func_187227_b(ANIM_ID, Integer.valueOf(id));
        }
    }

    @Override
    public void setAnimTick(int tick) {
        // Stores the tick in animTick, which getAnimTick returns to tickAnimationSounds for its
        // thresholds.
        this.animTick = tick;
    }

    @Override
    public int getAnimTick() {
        return this.animTick;
    }

    @Override
    public float func_70047_e() {
        // Half the height: 4.5 at a height of 9.
        return this.field_70131_O * 0.5F;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // The side effect fires only when damage was applied, on the server, and the guardian is
        // still alive.
        boolean r = super.func_70097_a(source, amount);
        if (r && !field_70170_p.field_72995_K && this.func_70089_S()) {
            // Occasionally afflict nearby players
            if (field_70146_Z.nextInt(8) == 0) {
                List<EntityPlayer> near = field_70170_p.func_72872_a(EntityPlayer.class, this.func_174813_aQ().func_186662_g(16.0D));
                for (EntityPlayer p : near) {
                    if (p == null) continue;
                    p.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 120, 2, true, true));
                }
            }
        }
        return r;
    }

    @Nullable
    public Vec3d getLookVecFlat() {
        // Drops the vertical part of the look vector and normalizes the rest. A look of (0.3, 0.8,
        // 0.4) flattens to length 0.5 and becomes (0.6, 0, 0.8). Returns null when the horizontal
        // length is under 1e-4, as when looking straight up or down.
        Vec3d v = this.func_70040_Z();
        if (v == null) return null;
        Vec3d flat = new Vec3d(v.field_72450_a, 0.0D, v.field_72449_c);
        double len = flat.func_72433_c();
        if (len < 1.0E-4D) return null;
        return flat.func_186678_a(1.0D / len);
    }
}
