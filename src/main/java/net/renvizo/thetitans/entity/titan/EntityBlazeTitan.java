/*
 * Defines a fire titan whose tick methods choose attacks, move its hitboxes and apply burning and
 * aura effects, while synced data parameters carry its animation id, burn flag and waiting flag to
 * clients. Each server tick func_70071_h_ updates two cooldowns and, when the titan is idle and
 * has a living target, queues melee animation 1 in range or ranged animation 2 or 3 beyond it; the
 * animation tasks added in func_184651_r follow, with performFireballAttack and doAreaAttack
 * available for the attacks. func_70636_d rescales the body each tick, and onHitboxUpdate spins
 * twelve rod hitboxes in three rings of four. Incoming damage is summed per attacker, and the
 * attacker with the highest total becomes the target.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.ai.TitanAIRegistry;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.titan.animation.blazetitan.AnimationBlazeTitanAntiTitanAttack;
import net.renvizo.thetitans.entity.titan.animation.blazetitan.AnimationBlazeTitanDeath;
import net.renvizo.thetitans.entity.titan.animation.blazetitan.AnimationBlazeTitanFireball;
import net.renvizo.thetitans.entity.titan.animation.blazetitan.AnimationBlazeTitanMeteorRain;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.IAnimatedEntity;

public class EntityBlazeTitan extends EntityTitan implements IAnimatedEntity {
    /**
     * Synced values registered in func_70088_a: the current animation id, then the burn and
     * waiting flags; clients read them through the getters below.
     */
    private static final DataParameter<Integer> ANIM_ID = EntityDataManager.func_187226_a(EntityBlazeTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> SHOULD_BURN = EntityDataManager.func_187226_a(EntityBlazeTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> WAITING = EntityDataManager.func_187226_a(EntityBlazeTitan.class, DataSerializers.field_187198_h);
    public EntityMultiPart head;
    public EntityMultiPart body;
    public EntityMultiPart rightArm;
    public EntityMultiPart leftArm;
    public EntityMultiPart spine;
    public EntityMultiPart pelvis;
    /**
     * Twelve rod hitboxes, filled in onHitboxCreate and placed by onHitboxUpdate in three rings:
     * indices 0-3 upper, 4-7 middle, 8-11 lower.
     */
    public EntityMultiPart rods[] = new EntityMultiPart[12];
    /**
     * Starts at 32, drifts by random steps in func_70636_d and is saved to NBT.
     */
    private float heightOffset = 32.0F;
    private int heightOffsetUpdateTime;
    public boolean shouldBurn;
    /**
     * Running damage total per attacker; highestDamageAmount only grows, so an attacker takes
     * aggro only by beating the best total so far, not just the current target's total.
     */
    private Map<EntityLivingBase, Float> damageTracker = new HashMap<>();
    private EntityLivingBase highestDamageDealer = null;
    private float highestDamageAmount = 0;
    /**
     * Last id written by setAnimID; starting at -1 makes the first call always write to the data
     * manager.
     */
    private int cachedAnimID = -1;
    /**
     * Animation id from the previous tick, used to spot the tick a ranged animation returns to
     * idle.
     */
    private int lastAnimIdForCooldown = 0;
    /**
     * Ticks before another melee animation may be queued; counts down on every server tick.
     */
    private int meleeAttackCooldownTicks = 0;
    /**
     * Ticks before another ranged animation may be queued; counts down only while idle (animation
     * 0).
     */
    private int rangedAttackCooldownTicks = 0;

    public EntityBlazeTitan(World worldIn) {
        super(worldIn);
        // Initial 8 by 8 size; onHitboxUpdate and func_70636_d later resize the box to half the
        // model scale.
        func_70105_a(8.0F, 8.0F);
        // Grants 50000 experience, fire immunity and a 2-block step height, and keeps the titan
        // rendered outside the view frustum.
        field_70728_aV = 50000;
        field_70178_ae = true;
        field_70138_W = 2.0F;
        field_70158_ak = true;
    }

    @Override
    protected void func_70088_a()  {
        // The parent's parameters are registered first; the three defaults leave the titan idle,
        // not burning and not waiting.
        super.func_70088_a();
        field_70180_af.func_187214_a(ANIM_ID, 0);
        field_70180_af.func_187214_a(SHOULD_BURN, false);
        field_70180_af.func_187214_a(WAITING, false);
    }

    @Override
    public List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes) {
        try {
            if (head == null) head  = new EntityMultiPart(this, "head", 0, 0, 0, 8.0F, 8.0F, true, false);

            for (int i = 0; i < 12; i++) {
                if (rods[i] == null) rods[i] = new EntityMultiPart(this, "rod" + (i + 1), 0, 0, 0, 2.0F, 8.0F, true, false);
            }

            if (head != null) hitboxes.add(head);

            for (int i = 0; i < 12; i++) {
                if (rods[i] != null) hitboxes.add(rods[i]);
            }

            return hitboxes;
        } catch (Exception e) {
            System.err.println("[EntityBlazeTitan] Hitbox creation failed: " + e.getMessage());
            return new ArrayList<>();
        }
    }
    @Override
    protected boolean shouldApplyGenericHitboxTransform() {
        return false;
    }

    @Override
    protected void onHitboxUpdate() {
        // Parts stay where they are until the entity is more than five ticks old; the parent
        // update at the end still runs every tick.
        if (field_70173_aa > 5) {
            float size = getModelScaleMultiplier();
            // The box shrinks to half the model scale, and the head takes the box height as both
            // width and height; each rod is a quarter as wide as the box and just as tall.
            func_70105_a(0.5F * size, 0.5F * size);

            // Early return if main components aren't ready
            if (head == null) return;

            head.setPartSize(field_70131_O, field_70131_O);

            float rodW = field_70130_N * 0.25F;
            float rodH = field_70131_O;

            for (int j = 0; j < 12; j++) {
                if (rods[j] != null) rods[j].setPartSize(rodW, rodH);
            }


            // Body yaw in radians; it is added to every rod angle, so all three rings turn with
            // the body.
            float f = field_70761_aq * 3.1415927F / 180.0F;
            // The upper ring's phase advances 0.008 pi radians per tick, and the rods sit 1.5
            // radians apart. For example, at tick 100 rod 0 is at 0.8 pi plus 0.15, about 2.66
            // radians before yaw. With a size of 4, its radius is 0.625 times 4, or 2.5 blocks,
            // and it sits 1 block below the entity's y.
            float f6 = field_70173_aa * 3.1415927F * 0.008F + 0.15F;
            for (int i = 0; i < 4; i++) {
                if (rods[i] != null) {
                    rods[i].func_70012_b(field_70165_t - MathHelper.func_76134_b(f6 + f) * 0.625F * size, field_70163_u - 0.25F * size, field_70161_v - MathHelper.func_76126_a(f6 + f) * 0.625F * size, 0, 0);
                }
                f6 += 1.5F;
            }


            // The middle ring turns the other way, minus 0.005 pi per tick, from a start of pi/4
            // minus 1.4, with radius 0.4375 and drop 0.625 times size.
            f6 = 0.7853982F + field_70173_aa * 3.1415927F * -0.005F - 1.4F;
            for (int i = 4; i < 8; i++) {
                if (rods[i] != null) {
                    rods[i].func_70012_b(field_70165_t - MathHelper.func_76134_b(f6 + f) * 0.4375F * size, field_70163_u - 0.625F * size, field_70161_v - MathHelper.func_76126_a(f6 + f) * 0.4375F * size, 0, 0);
                }
                f6 += 1.5F;
            }


            // The lower ring turns slowest, 0.003 pi per tick, on the tightest radius, 0.25 times
            // size, and sits lowest, 1.0625 times size down.
            f6 = 0.47123894F + field_70173_aa * 3.1415927F * 0.003F - 0.8F;

            for (int i = 8; i < 12; i++) {
                if (rods[i] != null) {
                    rods[i].func_70012_b(field_70165_t - MathHelper.func_76134_b(f6 + f) * 0.25F * size, field_70163_u - 1.0625F * size, field_70161_v - MathHelper.func_76126_a(f6 + f) * 0.25F * size, 0, 0);
                }
                f6 += 1.5F;
            }

            // The head is centred on the entity with no rotation.
            head.func_70012_b(field_70165_t, field_70163_u, field_70161_v, 0, 0);

        }

        // Runs every tick, including the first five, when the parts are not moved.
        super.onHitboxUpdate();
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
        }
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Movement speed 0.25, full knockback resistance, a 128-block follow range, and attack
        // damage derived by getAttackValue from a base of 42.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(128);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(42.0D));
    }

    @Override
    protected double getMaxChaseStopDistance() {
        return 8.0D;
    }

    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        // All four animation tasks share priority 0; the common titan AI is added after them.
        field_70714_bg.func_75776_a(0, new AnimationBlazeTitanAntiTitanAttack(this));
        field_70714_bg.func_75776_a(0, new AnimationBlazeTitanFireball(this));
        field_70714_bg.func_75776_a(0, new AnimationBlazeTitanMeteorRain(this));
        field_70714_bg.func_75776_a(0, new AnimationBlazeTitanDeath(this));
        TitanAIRegistry.registerCommonTitanAI(this);
    }

    @Override
    protected int getDeathAnimId() {
        // Must match the id that func_70071_h_ checks for the death sequence.
        return 8;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // The id is read once so the cooldown logic can compare this tick with last tick's value;
        // the stored value is overwritten at once for the next tick.
        final int currentAnimId = getAnimID();
        final int previousAnimId = this.lastAnimIdForCooldown;
        this.lastAnimIdForCooldown = currentAnimId;

        // A stunned titan drops its target every tick.
        if (isStunned) {
            func_70624_b(null);
        }

        // Death animation physics
        if (getAnimID() == 8) {
            // At tick 190 of the death animation, the fall and smash sounds play and the camera
            // shakes; from tick 1999 on, the entity is removed.
            if (getAnimTick() == 190) {
                func_184185_a(TitanSounds.TITAN_FALL, 20.0f, 1.0f);
                func_184185_a(TitanSounds.TITAN_GROUND_SMASH, 20.0f, 1.0f);
                shakeCamera(10.0);
            }
            if (getAnimTick() >= 1999) {
                func_70106_y();
            }
        }

        if (isStunned || getAnimID() == 8) {
            // Horizontal motion is zeroed while stunned or dying; vertical motion is left alone.
            field_70159_w *= 0.0;
            field_70179_y *= 0.0;
        }

        if (!field_70170_p.field_72995_K) {
            if (meleeAttackCooldownTicks > 0) meleeAttackCooldownTicks--;
            // The ranged cooldown pauses during any animation, so time spent attacking does not
            // use it up.
            if (currentAnimId == 0 && rangedAttackCooldownTicks > 0) rangedAttackCooldownTicks--;

            // If a ranged animation just finished, place it on cooldown
            if ((previousAnimId == 2 || previousAnimId == 3) && currentAnimId == 0) {
                // Example: when animation 2 ends, the cooldown becomes 20 plus 0 to 39, so 20 to
                // 59 idle ticks.
                rangedAttackCooldownTicks = 20 + func_70681_au().nextInt(40);
            }
        }

        // Attacks are chosen only on the server, with a living target, while not stunned, idle,
        // not waiting and after the first 20 ticks.
        final boolean canDecideAttack = !field_70170_p.field_72995_K
                && func_70638_az() != null
                && func_70638_az().func_70089_S()
                && !isStunned
                && getAnimID() == 0
                && !getWaiting()
                && field_70173_aa > 20;

        if (canDecideAttack) {
            final net.minecraft.entity.EntityLivingBase target = func_70638_az();
            final double d0 = getEdgeDistance(target);

            // Within getMeleeRange of getEdgeDistance, the titan queues animation 1 and locks
            // melee for 30 ticks. Beyond it, a ready ranged cooldown picks animation 2 or 3, with
            // weights 10 and 6. The ranged cooldown itself is set later, when that animation
            // returns to idle.
            if (d0 <= getMeleeRange()) {
                if (meleeAttackCooldownTicks <= 0) {
                    int next = 1;
                    queueAnim(next);
                    rememberRecentCombatAnimation(next);
                    meleeAttackCooldownTicks = 30;
                }
            } else {
                // While the ranged cooldown runs, nothing is queued and the titan stays idle at
                // range.
                if (rangedAttackCooldownTicks <= 0) {
                    final int[] ids = new int[]{2, 3};
                    final int[] w   = new int[]{10, 6};
                    final int next = pickWeightedCombatAnimationId(ids, w);
                    queueAnim(next);
                    rememberRecentCombatAnimation(next);
                }
            }
        }
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();

        float size = getModelScaleMultiplier();
        // Resized every tick to half the model scale, the same rule onHitboxUpdate uses.
        func_70105_a(0.5f * size, 0.5f * size);

        // Every 100 to 199 ticks, heightOffset takes a random step between -1 and +1; for example,
        // nextFloat 0.8 moves it from 32 to 32.6.
        if (heightOffsetUpdateTime < field_70173_aa) {
            heightOffset = (float) (heightOffset + (field_70146_Z.nextFloat() - 0.5f) * 2.0f);
            heightOffsetUpdateTime = field_70173_aa + field_70146_Z.nextInt(100) + 100;
        }

        onMinionUpdate();

        // While shouldBurn is set, the server relights one second of fire on the titan each tick.
        if (shouldBurn && !field_70170_p.field_72995_K) {
            func_70015_d(1);
        }


        // Apply the effect aura every 10 ticks
        if (!field_70170_p.field_72995_K && !getWaiting() && getAnimID() != 13 && field_70173_aa % 10 == 0) {
            // getSizeMultiplier returns 4, so the titan's box grows 4 blocks in every direction,
            // then moves 8 blocks down before enactEffectAura gets it along with 3; animation 13
            // and waiting skip the aura.
            double s = Math.max(1.0, getSizeMultiplier());
            enactEffectAura(3, func_174813_aQ().func_72314_b(s, s, s).func_72317_d(0, -8.0D, 0));
        }
    }

    private void updateMultipartEntityPositions() {
        if (head != null) {
            head.func_70012_b(field_70165_t, field_70163_u + field_70131_O * 0.8f, field_70161_v, field_70177_z, field_70125_A);
            if (body != null) body.func_70012_b(field_70165_t, field_70163_u + field_70131_O * 0.5f, field_70161_v, field_70177_z, 0);
            if (rightArm != null) rightArm.func_70012_b(field_70165_t + 3, field_70163_u + field_70131_O * 0.6f, field_70161_v, field_70177_z, 0);
            if (leftArm != null) leftArm.func_70012_b(field_70165_t - 3, field_70163_u + field_70131_O * 0.6f, field_70161_v, field_70177_z, 0);
            if (spine != null) spine.func_70012_b(field_70165_t, field_70163_u + field_70131_O * 0.4f, field_70161_v, field_70177_z, 0);
            if (pelvis != null) pelvis.func_70012_b(field_70165_t, field_70163_u + field_70131_O * 0.2f, field_70161_v, field_70177_z, 0);

            for (int i = 0; i < 12; i++) {
                if (rods[i] != null) {
                    float angle = (float) (i * Math.PI * 2 / 12);
                    float radius = 4.0f;
                    float x = (float) (field_70165_t + Math.cos(angle) * radius);
                    float z = (float) (field_70161_v + Math.sin(angle) * radius);
                    float y = (float) (field_70163_u + heightOffset + Math.sin(field_70173_aa * 0.1f + i) * 2);
                    rods[i].func_70012_b(x, y, z, 0, 0);
                }
            }
        }
    }

    @Override public int getAnimID() {
        return field_70180_af.func_187225_a(ANIM_ID);
    }

    @Override public void setAnimID(int id) {
        // Repeated calls with the same id skip the data-manager write.
        if (cachedAnimID != id) {
            cachedAnimID = id;
            field_70180_af.func_187227_b(ANIM_ID, id);
        }
    }

    public boolean getShouldBurn() {
        return field_70180_af.func_187225_a(SHOULD_BURN);
    }

    public void setShouldBurn(boolean shouldBurn) {
        // Writes the synced flag and the plain field together, so the server-side check in
        // func_70636_d sees the same value.
        field_70180_af.func_187227_b(SHOULD_BURN, shouldBurn);
        this.shouldBurn = shouldBurn;
    }

    @Override public boolean getWaiting() {
        return field_70180_af.func_187225_a(WAITING);
    }

    @Override
    public EnumTitanStatus getTitanStatus() {
        return EnumTitanStatus.AVERAGE;
    }

    @Override
    public void setWaiting(boolean waiting) {
        field_70180_af.func_187227_b(WAITING, waiting);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Track damage and update highest damage dealer for aggro
        if (source.func_76346_g() instanceof EntityLivingBase)
        {

            EntityLivingBase attacker = (EntityLivingBase) source.func_76346_g();

            // Example: A deals 10, then B deals 15 and becomes the target with a record of 15. A's
            // next hit of 10 lifts A to 20, which beats 15, so A is targeted again.
            float currentDamage = damageTracker.getOrDefault(attacker, 0.0F) + amount;
            damageTracker.put(attacker, currentDamage);

            // Update highest damage dealer
            if (currentDamage > highestDamageAmount)
            {
                highestDamageAmount = currentDamage;
                highestDamageDealer = attacker;

                // Immediately target the new highest damage dealer
                func_70624_b(attacker);
            }
        }

        // Tracking runs before the parent handles the hit, so the damage counts toward aggro
        // whatever the parent returns.
        return super.func_70097_a(source, amount);
    }

    @Override
    protected SoundEvent func_184639_G() {
        return TitanSounds.BLAZE_TITAN_LIVING;
    }

    @Override
    public float getSizeMultiplier() {
        return 4.0F;
    }

    @Override
    public float getBaseModelWidth() {
        return 0.6F;
    }

    @Override
    public float getBaseModelHeight() {
        return 1.8F;
    }

    // Blaze titan doesn't use anti-titan attack animation IDs
    @Override
    public void setATAAID(int id) {
    }

    /**
     * Override doAreaAttack to add flame specific effects
     * Damages and launches entities in the area and sets them on fire
     */
    @Override
    public void doAreaAttack(EntityLivingBase target, EntityMultiPart bodypart, double shake, float launchvalue, float attack, int knockback, float forwardoffset, float area, float height, boolean indirect) {
        // Shake all nearby Players
        if (shake > 0) {
            shakeNearbyPlayerCameras(shake);
        }

        float sizeMultiplier = getSizeMultiplier();
        // Area, height and forward offset are all scaled by 4 from getSizeMultiplier; with an area
        // of 3, the box reaches 12 blocks each side of the attack point.
        double attackRange = area * sizeMultiplier;
        double attackHeight = height * sizeMultiplier;
        double forwardOffset = forwardoffset * sizeMultiplier;

        double attackX = field_70165_t;
        double attackZ = field_70161_v;

        // Apply forward offset if specified
        if (forwardOffset > 0) {
            // Moves the attack point forward along the facing yaw; at yaw 0, only z grows by the
            // offset.
            double yaw = Math.toRadians(field_70177_z);
            attackX += Math.sin(-yaw) * forwardOffset;
            attackZ += Math.cos(yaw) * forwardOffset;
        }

        // The box spans attackHeight below the titan's y and twice that above it.
        AxisAlignedBB attackBox = new AxisAlignedBB(
                attackX - attackRange,
                field_70163_u - attackHeight,
                attackZ - attackRange,
                attackX + attackRange,
                field_70163_u + attackHeight * 2,
                attackZ + attackRange
        );

        List<EntityLivingBase> entities = field_70170_p.func_72872_a(EntityLivingBase.class, attackBox);
        for (EntityLivingBase entity : entities) {
            // Skips the titan itself, dead entities and any class that func_70686_a rejects.
            if (entity != this && entity.func_70089_S() && func_70686_a(entity.getClass())) {
                // Damage is attack times 50, so an attack of 2 deals 100.
                float finalDamage = attack * 50.0f;

                // Call our attackChoosenEntity which handles damage and fire
                attackChoosenEntity(entity, finalDamage, knockback);
                
                // Apply launch force if specified
                if (launchvalue > 0) {
                    // The push points from the attack point to the entity: horizontal speed gains
                    // half of launchvalue and vertical speed a quarter, so launchvalue 4 adds 2
                    // outward and 1 upward. An entity exactly on the point has distance 0 and gets
                    // no push.
                    double dx = entity.field_70165_t - attackX;
                    double dz = entity.field_70161_v - attackZ;
                    double distance = Math.sqrt(dx * dx + dz * dz);
                    if (distance > 0) {
                        entity.field_70159_w += (dx / distance) * launchvalue * 0.5;
                        entity.field_70179_y += (dz / distance) * launchvalue * 0.5;
                        entity.field_70181_x += launchvalue * 0.25;
                    }
                }
                
                entity.func_70015_d(8); // set on fire for 8 seconds
            }
        }
    }

    /**
     * Runs the parent attack first, then lights living victims for 5 seconds; doAreaAttack calls
     * func_70015_d again with 8 after this returns.
     */
    @Override
    public void attackChoosenEntity(Entity entity, float damage, int knockback) {
        // Call parent's attackChoosenEntity which handles the attack
        super.attackChoosenEntity(entity, damage, knockback);

        // Then apply fire
        if (entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).func_70015_d(5); // set on fire for 5 seconds
        }
    }

    @Override
    public boolean isValidTarget(EntityLivingBase target)
    {
        if (!super.isValidTarget(target))
        {
            return false;
        }

        // A rejection by the parent wins; otherwise any class whose simple name contains Blaze,
        // including EntityBlazeTitan itself, is refused as a target.
        if (target.getClass().getSimpleName().contains("Blaze"))
        {
            return false;
        }

        return true;
    }

    @Override
    public boolean isValidEntity(Entity entity)
    {
        if (!super.isValidEntity(entity))
        {
            return false;
        }

        // Uses the same name test as isValidTarget, applied to any entity after the parent check
        // passes.
        if (entity.getClass().getSimpleName().contains("Blaze"))
        {
            return false;
        }

        return true;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return TitanSounds.BLAZE_TITAN_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return TitanSounds.BLAZE_TITAN_DEATH;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Saves heightOffset, its next update time, the burn flag and the stun state alongside the
        // parent's data.
        compound.func_74776_a("heightOffset", heightOffset);
        compound.func_74768_a("heightOffsetUpdateTime", heightOffsetUpdateTime);
        compound.func_74757_a("shouldBurn", shouldBurn);
        compound.func_74757_a("isStunned", this.isStunned);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.heightOffset = compound.func_74760_g("heightOffset");
        this.heightOffsetUpdateTime = compound.func_74762_e("heightOffsetUpdateTime");
        this.shouldBurn = compound.func_74767_n("shouldBurn");
        this.isStunned = compound.func_74767_n("isStunned");
        // Reapplies the loaded flag through the setter so the synced copy matches after loading.
        setShouldBurn(this.shouldBurn);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // Honours the doMobLoot game rule; otherwise drops 64 to 72 of one block, passed to
        // dropBatchedItem with a spread value of 12.0.
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot")) return;

        int count = 64 + field_70146_Z.nextInt(9);

        dropBatchedItem(new ItemStack(Blocks.field_150340_R), count, 12.0F);
    }

    @Override public boolean func_184222_aU() {
        return false;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public float func_70047_e() {
        // Eye height is 0.8 of the current height; performFireballAttack launches fireballs from
        // there.
        return field_70131_O * 0.8f;
    }

    public void performFireballAttack(EntityLivingBase target) {
        // Only on the server and only with a target; each call fires three fireballs.
        if (target != null && !field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; i++) {
                // Horizontal aim is the offset to the target plus up to 2 blocks of random error
                // each way, so the three fireballs spread around it.
                double d0 = target.field_70165_t - this.field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 4;
                // Vertical aim runs from the titan's mid-height to the target's mid-height.
                double d1 = target.func_174813_aQ().field_72338_b + (double)(target.field_70131_O / 2.0F) - (this.field_70163_u + (double)(this.field_70131_O / 2.0F));
                double d2 = target.field_70161_v - this.field_70161_v + (field_70146_Z.nextDouble() - 0.5) * 4;

                EntityTitanFireball fireball = new EntityTitanFireball(field_70170_p, this, d0, d1, d2);
                // Placed at the titan's eye height before being added to the world.
                fireball.func_70107_b(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
                field_70170_p.func_72838_d(fireball);
            }
        }
    }

    // Method implementations from EntityTitan
    @Override
    public int getExtraPower() {
        return 500;
    }

    @Override
    protected String getMinion() {
        return "BlazeMinion";
    }

    @Override
    protected String getSpecialMinion() {
        return "MagmaCubeMinion";
    }

    @Override
    public int getMinionSpawnRate() {
        return 140;
    }

    @Override
    public double getTrueMaxHealth() {
        return 20000.0;
    }

    public boolean isArmored() {
        // True at or below a quarter of getTrueMaxHealth, which is 5000 of 20000 with the values
        // here.
        return getTrueHealth() <= getTrueMaxHealth() / 4.0D;
    }

    @Override
    public double getMaxStamina() {
        return 140.0D;
    }

    public boolean isCharged() {
        // True below half of normal max health, or whenever an attack target exists.
        return func_110143_aJ() < func_110138_aP() * 0.5F || func_70638_az() != null;
    }

    @SuppressWarnings("unused")
    private int removed_getAnimationDuration_DEPRECATED(int animID) {
        switch (animID) {
            case 0: return 1;
            case 1: return 80;
            case 2: return 60;
            case 3: return 120;
            case 4: return 2000;
            default: return 60;
        }
    }

    @Override
    protected void inactDeathAction() {
        super.inactDeathAction();
    }
}
