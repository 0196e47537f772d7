/*
 * Keeps a flying blade bound to one player. It rests in a fan behind the player and, on command,
 * circles and strikes a target before drifting back. Its mode is the synced STATE byte:
 * commandAttack sets 1, updateAttack moves to 2 after 20 attack ticks or when the target is gone,
 * updateHold moves to 3 once 100 world ticks pass since the last command, and updateReturn goes
 * back to 0 after 14 ticks or on arrival. func_70071_h_ removes the blade when the owner is
 * missing or flagged by field_70128_L or func_175149_v, then dispatches on STATE. Each blade's
 * slot comes from sorting all blades of the same owner by entity id, and the same sort decides
 * which blades beyond five are removed.
 */
package net.renvizo.thetitans.entity.misc;

import com.google.common.base.Optional;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.TheTitans;

public class EntityWitherBladeCompanion extends EntityLiving {

    /**
     * An Optional lets an unowned blade sync as absent; getOwner resolves this id against the
     * world on every read rather than holding a player reference.
     */
    private static final DataParameter<Optional<UUID>> OWNER_UNIQUE_ID = EntityDataManager.<Optional<UUID>>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187203_m);
    /**
     * 0 is idle at the back, 1 attacking, 2 holding, 3 returning; any other value falls through to
     * idle in the tick dispatch.
     */
    private static final DataParameter<Byte> STATE = EntityDataManager.<Byte>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187191_a);
    /**
     * Entity id of the attack target, -1 for none; updateAttack looks it up again each tick, so a
     * target the world no longer returns ends the attack.
     */
    private static final DataParameter<Integer> TARGET_ID = EntityDataManager.<Integer>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187192_b);
    /**
     * Counts attack ticks from 0 to ATTACK_DURATION_TICKS and also shifts the orbit angle, so both
     * sides draw the same phase.
     */
    private static final DataParameter<Integer> ATTACK_TICK = EntityDataManager.<Integer>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187192_b);
    /**
     * Incremented once per accepted commandAttack and saved with the other counters.
     */
    private static final DataParameter<Integer> CMD_SERIAL = EntityDataManager.<Integer>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187192_b);
    /**
     * Ticks spent returning; it drives both the return easing and the 14-tick cutoff.
     */
    private static final DataParameter<Integer> RETURN_TICK = EntityDataManager.<Integer>func_187226_a(EntityWitherBladeCompanion.class,
            DataSerializers.field_187192_b);

    /** Not synced; only counted per attack command and saved to NBT. */
    private int spinSerial = 0;
    /**
     * Time (world time) of last melee attack command.
     * After 5 seconds (100 ticks) without a new attack, blades return to the player's back.
     */
    private long lastSwingWorldTime = 0L;
    /** Owner tick of the last hit; hits are kept at least 4 ticks apart. */
    private int lastHitOwnerTick = -9999;

    /**
     * With one damage check per attack tick and the 4-tick hit spacing, an attack can land up to 5
     * hits (ticks 0, 4, 8, 12, 16) if the owner's ticks advance in step.
     */
    private static final int ATTACK_DURATION_TICKS = 20; // 1 second
    /**
     * Only used scaled: 2.65 × 0.35 = 0.9275, which lies inside the 0.65–1.05 clamp, so blades
     * circle the aim point at about 0.93 blocks.
     */
    private static final double ATTACK_ORBIT_RADIUS = 2.65D;
    /** 5 seconds */
    private static final int RETURN_AFTER_TICKS = 100;
    /** Return to player's back quickly */
    private static final int RETURN_DURATION_TICKS = 14;

    /** Hard cap on the number of blades one player can have. */
    private static final int MAX_COMPANIONS_PER_PLAYER = 5;

    /** Damage dealt per hit. */
    private static final float ATTACK_DAMAGE = 60.0F;

    /**
     * A blade built only from a world has no owner, so it removes itself on its first tick unless
     * setOwner or NBT loading supplies one.
     */
    public EntityWitherBladeCompanion(World world) {
        super(world);
        this.func_70105_a(0.6F, 0.6F);
        this.func_189654_d(true);
        this.field_70178_ae = true;
        // Cannot be damaged.
        this.func_184224_h(true);
    }

    /**
     * Spawns at 60% of the owner's func_70047_e height, just above the 58% rest height updateIdle
     * uses, so the first idle tick snaps it slightly down.
     */
    public EntityWitherBladeCompanion(World world, EntityPlayer owner) {
        this(world);
        this.setOwner(owner);
        this.func_70107_b(owner.field_70165_t, owner.field_70163_u + (owner.func_70047_e() * 0.6D), owner.field_70161_v);
    }

    /**
     * These defaults are the idle state with no target, so a new blade rests behind its owner
     * until a command arrives.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(OWNER_UNIQUE_ID, Optional.<UUID>absent());
        this.field_70180_af.func_187214_a(STATE, Byte.valueOf((byte) 0));
        this.field_70180_af.func_187214_a(TARGET_ID, Integer.valueOf(-1));
        this.field_70180_af.func_187214_a(ATTACK_TICK, Integer.valueOf(0));
        this.field_70180_af.func_187214_a(CMD_SERIAL, Integer.valueOf(0));
        this.field_70180_af.func_187214_a(RETURN_TICK, Integer.valueOf(0));
    }

    @Override
    protected void func_184651_r() {
        // No AI tasks
    }

    /**
     * Movement never comes from these attributes; every state handler places the blade directly
     * with func_70107_b.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);
    }

    /**
     * Passing null clears the owner, and the next tick then removes the blade.
     */
    public void setOwner(@Nullable EntityPlayer player) {
        this.field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(player == null ? null : player.func_110124_au()));
    }

    /**
     * Resolved through func_152378_a on every call, so an owner that lookup can't find reads as
     * null; an IllegalArgumentException during the lookup also yields null.
     */
    @Nullable
    public EntityPlayer getOwner() {
        try {
            UUID uuid = this.field_70180_af.func_187225_a(OWNER_UNIQUE_ID).orNull();
            return uuid == null ? null : this.field_70170_p.func_152378_a(uuid);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Compares by reference with getOwner's result, so only that exact player object matches and
     * non-players never do.
     */
    public boolean isOwnedBy(Entity entity) {
        return entity instanceof EntityPlayer && entity == this.getOwner();
    }

    /**
     * Only state 1 counts; a holding blade (2) reports false.
     */
    public boolean isSpinning() {
        return this.field_70180_af.func_187225_a(STATE).byteValue() == 1;
    }

    /**
     * Restarts the attack from tick 0 even mid-attack and stamps lastSwingWorldTime, which
     * updateHold measures from. When field_72995_K is set or there is no owner, nothing changes. A
     * null target is stored as -1, so the next attack tick finds nothing and drops straight to
     * hold.
     */
    public void commandAttack(@Nullable EntityLivingBase target) {
        if (this.field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer owner = this.getOwner();
        if (owner == null) {
            return;
        }

        this.lastSwingWorldTime = this.field_70170_p.func_82737_E();
        this.spinSerial++;
        this.field_70180_af.func_187227_b(CMD_SERIAL, this.field_70180_af.func_187225_a(CMD_SERIAL).intValue() + 1);

        this.field_70180_af.func_187227_b(ATTACK_TICK, Integer.valueOf(0));
        this.field_70180_af.func_187227_b(STATE, Byte.valueOf((byte) 1));
        this.field_70180_af.func_187227_b(TARGET_ID, target == null ? -1 : target.func_145782_y());
        this.field_70180_af.func_187227_b(RETURN_TICK, Integer.valueOf(0));
    }

    @Override
    public void func_70071_h_() {
        // The owner check comes before super, so an orphaned blade is removed without running the
        // base tick.
        EntityPlayer owner = this.getOwner();
        if (owner == null || owner.field_70128_L || owner.func_175149_v()) {
            this.func_70106_y();
            return;
        }

        super.func_70071_h_();

        if (!this.field_70170_p.field_72995_K) {
            // Cleared every tick so motion never builds up; position comes only from the state
            // handlers below.
            this.field_70179_y = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70159_w = 0.0D;

            // Cap enforcement every 40 ticks: remove the extra blades of this owner.
            if (this.field_70173_aa % 40 == 0) {
                List<EntityWitherBladeCompanion> all = this.field_70170_p.func_175644_a(
                        EntityWitherBladeCompanion.class,
                        (companion) -> companion != null && companion.isOwnedBy(owner));
                if (all.size() > MAX_COMPANIONS_PER_PLAYER) {
                    all.sort(Comparator.comparingInt(Entity::func_145782_y));
                    for (int i = MAX_COMPANIONS_PER_PLAYER; i < all.size(); i++) {
                        EntityWitherBladeCompanion extra = all.get(i);
                        if (extra != null && !extra.field_70128_L) {
                            extra.func_70106_y();
                        }
                    }
                }
            }
        }

        // The handlers also run when field_72995_K is true, so that side moves blades from the
        // synced values while only the other side changes them.
        byte state = this.field_70180_af.func_187225_a(STATE).byteValue();
        if (state == 1) {
            updateAttack(owner);
        } else if (state == 2) {
            updateHold(owner);
        } else if (state == 3) {
            updateReturn(owner);
        } else {
            updateIdle(owner);
        }
    }

    /**
     * Position is the owner plus the back vector (1.25 blocks) plus this blade's fan slot, at 58%
     * eye height bobbing ±0.18 with a period of about 2π / 0.25 ≈ 25 ticks.
     */
    private void updateIdle(EntityPlayer owner) {
        Vec3d back = getIdleBackVector(owner);
        Vec3d formation = getFormationOffset(owner);

        double bob = Math.sin(this.field_70173_aa * 0.25F) * 0.18D;
        // 58% of the owner's eye height, with a small bob
        double y = owner.field_70163_u + (owner.func_70047_e() * 0.58D) + bob;
        this.func_70107_b(owner.field_70165_t + back.field_72450_a + formation.field_72450_a,
                y + formation.field_72448_b,
                owner.field_70161_v + back.field_72449_c + formation.field_72449_c);
        // Face away from the owner's facing direction.
        this.field_70177_z = owner.field_70177_z + 180.0F;
        this.field_70125_A = 0.0F;
    }

    /**
     * The target is fetched by id each tick. One that is missing, not an EntityLivingBase, failing
     * func_70089_S or flagged by checkFriendlyFire sends the blade to hold and clears TARGET_ID.
     */
    private void updateAttack(EntityPlayer owner) {
        int tick = this.field_70180_af.func_187225_a(ATTACK_TICK).intValue();
        int targetId = this.field_70180_af.func_187225_a(TARGET_ID).intValue();
        Entity targetEntity = targetId >= 0 ? this.field_70170_p.func_73045_a(targetId) : null;
        EntityLivingBase target = targetEntity instanceof EntityLivingBase ? (EntityLivingBase) targetEntity : null;

        if (target != null && target.func_70089_S() && !TheTitans.checkFriendlyFire(owner, target)) {
            // Orbit around target, speed scales with distance (slow when close, fast when far).
            // Lead along the target's motion so they intersect the target trajectory.
            Vec3d tgt = target.func_174791_d().func_72441_c(0.0D, target.field_70131_O * 0.55D, 0.0D);
            double dist = tgt.func_72438_d(this.func_174791_d());
            // The lead is distance / 3.4 clamped to 6–10, counted in ticks of the target's motion:
            // at 17 blocks 5 becomes 6, at 30 blocks 8.8, beyond 34 blocks 10.
            double lead = MathHelper.func_151237_a(dist / 3.4D, 6.0D, 10.0D);
            Vec3d center = tgt.func_72441_c(target.field_70159_w * lead, target.field_70181_x * lead, target.field_70179_y * lead);

            // progress goes from 0.05 at tick 0 to 1.0 at tick 19, adding one extra turn over the
            // attack. With both tick counters advancing by one, the angle grows about 1.3 + 0.31 ≈
            // 1.61 rad per tick.
            float progress = MathHelper.func_76131_a((tick + 1) / (float) ATTACK_DURATION_TICKS, 0.0F, 1.0F);
            double angle = (owner.field_70173_aa + tick) * 0.65D + progress * Math.PI * 2.0D;
            double swirl = MathHelper.func_151237_a(ATTACK_ORBIT_RADIUS * 0.35D, 0.65D, 1.05D);
            Vec3d desired = new Vec3d(
                    center.field_72450_a + (Math.cos(angle) * swirl),
                    center.field_72448_b,
                    center.field_72449_c + (Math.sin(angle) * swirl));

            Vec3d cur = this.func_174791_d();
            double d = Math.max(0.001D, desired.func_72438_d(cur));
            // Speed scales with distance: far -> fast, close -> slow.
            double k = MathHelper.func_151237_a(0.25D + (d * 0.08D), 0.25D, 0.75D);
            Vec3d next = cur.func_178787_e(desired.func_178788_d(cur).func_186678_a(k));
            this.func_70107_b(next.field_72450_a, next.field_72448_b, next.field_72449_c);

            // Face orbit tangent so swords "dance" around the target while attacking.
            this.field_70177_z = (float) -(angle * 180.0D / Math.PI) + 90.0F;
            this.field_70125_A = 0.0F;

            // Damage and tick advance happen only when field_72995_K is false; the other side
            // keeps flying the orbit from the synced ATTACK_TICK.
            if (!this.field_70170_p.field_72995_K) {
                // On a tick that lands a hit, this moves the blade onto the target and replaces
                // the orbit position set just above.
                applyAttackDamage(owner, target);

                int nextTick = tick + 1;
                this.field_70180_af.func_187227_b(ATTACK_TICK, Integer.valueOf(nextTick));

                // nextTick reaches 20 after tick 19, so the attack covers ticks 0–19. TARGET_ID is
                // left set here and is cleared only when the return begins.
                if (nextTick >= ATTACK_DURATION_TICKS) {
                    this.field_70180_af.func_187227_b(STATE, Byte.valueOf((byte) 2));
                    this.field_70180_af.func_187227_b(ATTACK_TICK, Integer.valueOf(0));
                }
            }
        } else {
            // Target lost: switch to the hold state.
            this.field_70180_af.func_187227_b(STATE, Byte.valueOf((byte) 2));
            this.field_70180_af.func_187227_b(ATTACK_TICK, Integer.valueOf(0));
            this.field_70180_af.func_187227_b(TARGET_ID, Integer.valueOf(-1));
        }
    }

    /**
     * Timing counts from the last accepted command, not from the end of the attack, so after a
     * 20-tick attack the blade holds for about 80 more ticks.
     */
    private void updateHold(EntityPlayer owner) {
        // After 5 seconds without melee attacks: return to player's back.
        if (!this.field_70170_p.field_72995_K) {
            long dt = this.field_70170_p.func_82737_E() - this.lastSwingWorldTime;
            if (dt >= RETURN_AFTER_TICKS) {
                this.field_70180_af.func_187227_b(STATE, Byte.valueOf((byte) 3));
                this.field_70180_af.func_187227_b(TARGET_ID, Integer.valueOf(-1));
                this.field_70180_af.func_187227_b(RETURN_TICK, Integer.valueOf(0));
            }
        }

        // Slowly turn while waiting.
        this.field_70177_z += 6.0F;
    }

    /**
     * lastHitOwnerTick starts at -9999, so a blade's first hit always passes the spacing check.
     * The field belongs to each blade, so several blades of one owner can hit on the same tick.
     */
    private void applyAttackDamage(EntityPlayer owner, EntityLivingBase target) {
        if (target == null || !target.func_70089_S()) {
            return;
        }

        // Respect team/pvp rules.
        if (TheTitans.checkFriendlyFire(owner, target)) {
            return;
        }

        // Keep hits at least 4 ticks apart; the owner is the damage source so kills credit the player.
        if (owner.field_70173_aa - this.lastHitOwnerTick < 4) {
            return;
        }
        this.lastHitOwnerTick = owner.field_70173_aa;

        // Snap the blade onto the target, then hit it and give it a small upward push.
        Vec3d hitPos = target.func_174791_d().func_72441_c(0.0D, target.field_70131_O * 0.55D, 0.0D);
        this.func_70107_b(hitPos.field_72450_a, hitPos.field_72448_b, hitPos.field_72449_c);

        // Zeroed just before the 60-point hit, which uses the owner as the func_76365_a source.
        target.field_70172_ad = 0;
        target.func_70097_a(DamageSource.func_76365_a(owner), ATTACK_DAMAGE);
        target.field_70181_x += 0.08D;
        target.field_70133_I = true;
    }

    /**
     * Eases toward the idle pose. k rises from 0.18 at t = 0 toward 0.24, so each tick covers
     * 18–24% of the remaining gap. The bob term keeps the goal point moving while the blade closes
     * in.
     */
    private void updateReturn(EntityPlayer owner) {
        // Smoothly return to the same "back" pose used by updateIdle.
        int t = this.field_70180_af.func_187225_a(RETURN_TICK).intValue();
        Vec3d back = getIdleBackVector(owner);
        Vec3d formation = getFormationOffset(owner);

        double bob = Math.sin(this.field_70173_aa * 0.25F) * 0.18D;
        Vec3d desired = new Vec3d(
                owner.field_70165_t + back.field_72450_a + formation.field_72450_a,
                owner.field_70163_u + (owner.func_70047_e() * 0.58D) + bob + formation.field_72448_b,
                owner.field_70161_v + back.field_72449_c + formation.field_72449_c);

        Vec3d cur = this.func_174791_d();
        double k = 0.18D + (0.06D * MathHelper.func_76131_a(t / (float) RETURN_DURATION_TICKS, 0.0F, 1.0F));
        Vec3d next = cur.func_178787_e(desired.func_178788_d(cur).func_186678_a(k));
        this.func_70107_b(next.field_72450_a, next.field_72448_b, next.field_72449_c);
        this.field_70177_z = owner.field_70177_z + 180.0F;

        if (!this.field_70170_p.field_72995_K) {
            t++;
            this.field_70180_af.func_187227_b(RETURN_TICK, Integer.valueOf(t));
            // Ending switches to idle, which sets the exact pose, so any leftover gap of up to
            // 0.12 closes in one tick.
            if (t >= RETURN_DURATION_TICKS || desired.func_72438_d(next) < 0.12D) {
                this.field_70180_af.func_187227_b(STATE, Byte.valueOf((byte) 0));
                this.field_70180_af.func_187227_b(RETURN_TICK, Integer.valueOf(0));
            }
        }
    }

    /**
     * Flattens the vector from func_70040_Z, normalises it and scales it by -1.25, giving a point
     * 1.25 blocks opposite the facing. If the flattened vector's func_189985_c is under 0.0001,
     * the direction is rebuilt from yaw instead.
     */
    private static Vec3d getIdleBackVector(EntityPlayer owner) {
        Vec3d look = owner.func_70040_Z();
        Vec3d horizontal = new Vec3d(look.field_72450_a, 0.0D, look.field_72449_c);
        if (horizontal.func_189985_c() < 0.0001D) {
            float yaw = owner.field_70177_z;
            float yawRad = (float) (yaw * Math.PI / 180.0D);
            horizontal = new Vec3d(-MathHelper.func_76126_a(yawRad), 0.0D, MathHelper.func_76134_b(yawRad));
        }
        horizontal = horizontal.func_72432_b();
        Vec3d back = horizontal.func_186678_a(-1.25D);
        return back;
    }

    /**
     * Arranges up to 5 blades as a stable "fan" behind the player by providing
     * per-index offsets around the back vector.
     */
    private Vec3d getFormationOffset(EntityPlayer owner) {
        // Scans the world for all of this owner's blades on every call, so each idle or returning
        // blade costs one entity search per tick.
        if (this.field_70170_p == null || owner == null) {
            return Vec3d.field_186680_a;
        }

        List<EntityWitherBladeCompanion> list = this.field_70170_p.func_175644_a(EntityWitherBladeCompanion.class, (companion) ->
                companion != null && companion.isOwnedBy(owner));
        if (list.isEmpty()) {
            return Vec3d.field_186680_a;
        }
        // Deterministic ordering so spawning order doesn't shuffle slots.
        list.sort(Comparator.comparingInt(Entity::func_145782_y));

        // A blade not found in the list keeps slot 0.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == this) {
                index = i;
                break;
            }
        }

        // Build a small right-to-left arc behind the player.
        int n = Math.min(list.size(), MAX_COMPANIONS_PER_PLAYER);
        float spreadDeg = 18.0F;
        float center = (n - 1) * 0.5F;
        float yaw = owner.field_70177_z + 180.0F + ((index - center) * spreadDeg);
        float yawRad = (float) (yaw * Math.PI / 180.0D);

        // The slot direction matches the yaw-based back direction, so the middle slot sits about
        // 1.25 + 0.85 = 2.1 blocks behind the owner.
        double radius = 0.85D;
        double x = -MathHelper.func_76126_a(yawRad) * radius;
        double z = MathHelper.func_76134_b(yawRad) * radius;
        double y = (index & 1) == 0 ? 0.1D : 0.22D; // small vertical stagger

        return new Vec3d(x, y, z);
    }

    /**
     * Refusing every hit here works alongside the flag set through func_184224_h in the
     * constructor.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // No fall damage
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    /**
     * OwnerUUID is written only if the owner resolves at save time. Otherwise the loaded blade has
     * no owner and removes itself on its first tick.
     */
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        UUID ownerId = this.getOwner() == null ? null : this.getOwner().func_110124_au();
        if (ownerId != null) {
            compound.func_186854_a("OwnerUUID", ownerId);
        }
        compound.func_74774_a("State", this.field_70180_af.func_187225_a(STATE).byteValue());
        compound.func_74768_a("TargetId", this.field_70180_af.func_187225_a(TARGET_ID).intValue());
        compound.func_74768_a("AttackTick", this.field_70180_af.func_187225_a(ATTACK_TICK).intValue());
        compound.func_74768_a("CmdSerial", this.field_70180_af.func_187225_a(CMD_SERIAL).intValue());
        compound.func_74768_a("ReturnTick", this.field_70180_af.func_187225_a(RETURN_TICK).intValue());
        compound.func_74768_a("SpinSerial", this.spinSerial);
        compound.func_74772_a("LastSwingTime", this.lastSwingWorldTime);
    }

    /**
     * TargetId comes back as a bare id that updateAttack looks up again; if no valid target
     * answers to it, the blade drops to hold.
     */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_186855_b("OwnerUUID")) {
            this.field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(compound.func_186857_a("OwnerUUID")));
        }

        this.field_70180_af.func_187227_b(STATE, Byte.valueOf(compound.func_74771_c("State")));
        this.field_70180_af.func_187227_b(TARGET_ID, Integer.valueOf(compound.func_74762_e("TargetId")));
        this.field_70180_af.func_187227_b(ATTACK_TICK, Integer.valueOf(compound.func_74762_e("AttackTick")));
        this.field_70180_af.func_187227_b(CMD_SERIAL, Integer.valueOf(compound.func_74762_e("CmdSerial")));
        this.field_70180_af.func_187227_b(RETURN_TICK, Integer.valueOf(compound.func_74762_e("ReturnTick")));
        this.spinSerial = compound.func_74762_e("SpinSerial");
        this.lastSwingWorldTime = compound.func_74763_f("LastSwingTime");
    }
}
