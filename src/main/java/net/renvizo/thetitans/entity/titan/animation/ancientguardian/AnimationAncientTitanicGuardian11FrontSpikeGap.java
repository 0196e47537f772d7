/*
 * Runs a timed beam attack on the side where field_72995_K is false. It picks a target, shows the
 * creation beam on it from tick 15 to tick 44, pins the target in place on each of those ticks,
 * and deals two direct hits. func_75249_e clears the beam and resets the target, lock position and
 * hit flags, so each run starts fresh, and func_75251_c clears the beam again at the end. All
 * timing follows the guardian's own animation tick.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;
import net.renvizo.thetitans.util.AncientGuardianIceLock;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian11FrontSpikeGap extends AIAnimation {
    private final EntityAncientTitanicGuardian entity;

    private static final int DURATION = 57;

    /**
     * The beam window is half-open, so the beam is active for ticks 15 through 44. The first hit
     * lands at tick 20 and the second at tick 44, the last active tick.
     */
    private static final int BEAM_START_TICK = 15;
    private static final int BEAM_FINISH_TICK = 45;

    @Nullable
    private EntityLivingBase beamTarget;

    /**
     * Each flag latches once per run, so each hit fires at most once even though its tick
     * condition stays true afterwards.
     */
    private boolean didStartHit = false;
    private boolean didFinishHit = false;

    // Position the beam target is pinned to while the beam is active
    @Nullable
    private Vec3d lockPos;

    public AnimationAncientTitanicGuardian11FrontSpikeGap(EntityAncientTitanicGuardian entity) {
        super(entity);
        this.entity = entity;
    }

    @Override public int getAnimID() { return 11; }
    @Override public boolean isAutomatic() { return true; }
    @Override public int getDuration() { return DURATION; }

    @Override
    public boolean func_75253_b() {
        return entity.getAnimID() == getAnimID()
                && entity.getAnimTick() < getDuration()
                && !entity.isStunned();
    }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        beamTarget = null;
        lockPos = null;
        didStartHit = false;
        didFinishHit = false;

        if (!entity.field_70170_p.field_72995_K) {
            entity.clearCreationBeam();
        }
    }

    @Override
    public void func_75251_c() {
        super.func_75251_c();
        if (!entity.field_70170_p.field_72995_K) {
            entity.clearCreationBeam();
        }
    }

    public void func_75246_d() {
        // This runs on both sides before the client return. The horizontal fields are scaled by
        // zero and field_70181_x is capped at zero, so only downward movement remains.
        entity.field_70159_w *= 0.0;
        entity.field_70179_y *= 0.0;
        if (entity.field_70181_x > 0.0) entity.field_70181_x = 0.0;

        if (entity.field_70170_p.field_72995_K) return;

        int t = entity.getAnimTick();

        // The guardian turns toward its attack target only before the beam starts, so its facing
        // is left alone once the beam is on.
        if (t < BEAM_START_TICK && entity.func_70638_az() != null) {
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);
        }

        // A target is picked again on the first two ticks of a run and whenever the held one is
        // null or fails func_70089_S. Clearing lockPos makes a new target get pinned where it
        // stands, not at the old target's spot.
        if (t <= 1 || beamTarget == null || !beamTarget.func_70089_S()) {
            beamTarget = acquireTarget();
            lockPos = null;
        }

        boolean beamActive = (t >= BEAM_START_TICK && t < BEAM_FINISH_TICK) && beamTarget != null && beamTarget.func_70089_S();
        // Outside the window, or with no target, the beam is cleared every tick and nothing is
        // pinned, so the target is released after tick 44.
        if (!beamActive) {
            entity.clearCreationBeam();
            return;
        }

        entity.setCreationBeam(true, beamTarget.func_145782_y());

        // Hold the target in place: stop motion, dismount and teleport back to the lock position
        if (lockPos == null) {
            // The position is captured on the first active tick for this target, and the target is
            // teleported back to that point on every later active tick.
            lockPos = beamTarget.func_174791_d();
        }
        beamTarget.field_70159_w = 0.0D;
        beamTarget.field_70181_x = 0.0D;
        beamTarget.field_70179_y = 0.0D;
        beamTarget.field_70133_I = true;
        try { beamTarget.func_184210_p(); } catch (Throwable ignored) {}
        beamTarget.func_70634_a(lockPos.field_72450_a, lockPos.field_72448_b, lockPos.field_72449_c);

        AncientGuardianIceLock.apply(beamTarget, 6);

        if (!didStartHit && t >= (BEAM_START_TICK + 5)) {
            didStartHit = true;
            beamHit(beamTarget, (float) entity.getAttackValue(1800));
        }
        // This is reached only while the beam is active, so if no target is held at tick 44 the
        // finish hit is skipped for this run.
        if (!didFinishHit && t >= (BEAM_FINISH_TICK - 1)) {
            didFinishHit = true;
            beamHit(beamTarget, (float) entity.getAttackValue(2800));
        }
    }

    @Nullable
    private EntityLivingBase acquireTarget() {
        // The current attack target is used if it is valid. Otherwise a box grown 128 horizontally
        // and 96 vertically (0.75 × 128) is scanned for the valid entity with the smallest
        // func_70068_e, with the earlier entry winning ties. The result is null if none qualify.
        EntityLivingBase direct = entity.func_70638_az();
        if (isValidTarget(direct)) return direct;

        double r = 128.0;
        AxisAlignedBB box = entity.func_174813_aQ().func_72314_b(r, r * 0.75, r);
        List<EntityLivingBase> list = entity.field_70170_p.func_72872_a(EntityLivingBase.class, box);

        EntityLivingBase best = null;
        double bestDist = Double.MAX_VALUE;
        for (EntityLivingBase e : list) {
            if (!isValidTarget(e)) continue;
            double d = entity.func_70068_e(e);
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }

    private boolean isValidTarget(@Nullable EntityLivingBase e) {
        // Rejects null, anything failing func_70089_S, the guardian itself, classes refused by
        // func_70686_a or func_70685_l, and players for whom func_184812_l_ or func_175149_v is
        // true.
        if (e == null || !e.func_70089_S()) return false;
        if (e == entity) return false;
        if (!entity.func_70686_a(e.getClass())) return false;
        if (!entity.func_70685_l(e)) return false;
        if (e instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) e;
            if (p.func_184812_l_() || p.func_175149_v()) return false;
        }
        return true;
    }

    private void beamHit(EntityLivingBase target, float damage) {
        if (target == null || !target.func_70089_S()) return;

        // The guardian is passed as both arguments, and a target that is null or fails
        // func_70089_S takes no damage.
        DamageSource src = DamageSource.func_76354_b(entity, entity);

        // Reset hurt immunity so the hit always lands
        try { target.field_70172_ad = 0; } catch (Throwable ignored) {}

        target.func_70097_a(src, damage);
    }
}
