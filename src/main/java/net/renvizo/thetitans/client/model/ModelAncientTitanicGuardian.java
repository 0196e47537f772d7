/*
 * Builds and poses a model made of a head box with an eye, a three-segment tail chain and twelve
 * spikes, and draws it by rendering the head part. func_78088_a sends entities that implement
 * IAnimatedEntity through animate; other entities get only setAngles and the look angles from
 * func_78087_a. animate updates the Animator, restores the spike angles and applies the look
 * angles, then adds walk or idle motion while the animation ID is 0, and then calls every attack
 * routine; each routine returns early unless its setAnim call succeeds. The routines either
 * declare timed Animator phases or compute hand-timed curves from getAnimTick with lerp and
 * easeInOut01, adding straight onto the parts' angle and position fields. animate stores the
 * render age in currentAgeInTicks before any routine runs, because two routines read it later in
 * the same frame.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

import cytanix.AnimationAPI.IAnimatedEntity;
import cytanix.AnimationAPI.client.Animator;

public class ModelAncientTitanicGuardian extends ModelBase
{
    /**
     * Animation IDs. Each value matches the literal passed to setAnim in the animate method of the
     * same name, so a change here has to be repeated there.
     */
    public static final int ANIM_IDLE = 0;
    public static final int ANIM_TAIL_SWIPE_L = 1;
    public static final int ANIM_TAIL_SWIPE_R = 2;
    public static final int ANIM_HEAD_SPIKE_PULSE = 3;
    public static final int ANIM_DASH = 4;
    public static final int ANIM_FAST_SWIM = 6;
    public static final int ANIM_HEAD_SMASH = 7;
    public static final int ANIM_WATER_CONVERGE_WAVE = 8;
    public static final int ANIM_FRONT_SPIKE_GAP = 11;
    public static final int ANIM_HEAD_LIFT_SNAP = 12;
    public static final int ANIM_CREATION = 13;
    public static final int ANIM_TAIL_SLAM = 14;
    public static final int ANIM_SPIN_ATTACK = 15;
    public static final int ANIM_TAIL_DRILL = 16;
    public static final int ANIM_DIVE_CRUSH = 17;
    public static final int ANIM_SPIKE_BARRAGE = 18;
    public static final int ANIM_STUN = 19;

    public ModelRenderer head;
    public ModelRenderer eye;
    public ModelRenderer tailpart0;
    public ModelRenderer tailpart1;
    public ModelRenderer tailpart2;
    /**
     * The twelve spikes share one 2x2x9 box shape and differ in where the box sits and in their
     * fixed angles. spikepart8 to spikepart11 use an identical box and differ only in Y angle.
     */
    public ModelRenderer spikepart0;
    public ModelRenderer spikepart1;
    public ModelRenderer spikepart2;
    public ModelRenderer spikepart3;
    public ModelRenderer spikepart4;
    public ModelRenderer spikepart5;
    public ModelRenderer spikepart6;
    public ModelRenderer spikepart7;
    public ModelRenderer spikepart8;
    public ModelRenderer spikepart9;
    public ModelRenderer spikepart10;
    public ModelRenderer spikepart11;

    /**
     * The Animator is built at the end of the constructor on this model. animate updates it once
     * per render, before any routine queries setAnim or getEntity.
     */
    private final Animator animator;
    /**
     * Length of one idle sway cycle in ticks, used by idlePhase. At 200 ticks, tick 50 is a
     * quarter of the way through the cycle.
     */
    private static final float IDLE_PERIOD_TICKS = 200.0F;
    /**
     * Render age saved by animate. animateHeadLiftSnap and animateTailSlam read it because they
     * take no age parameter.
     */
    private float currentAgeInTicks;

    /**
     * Builds the parts with their texture offsets, box offsets and fixed spike angles, then links
     * them together. 0.7854, 1.5708 and 2.3562 are π/4, π/2 and 3π/4 radians.
     */
    public ModelAncientTitanicGuardian()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, 24.0F, 0.0F);
        this.head.func_78784_a(0, 0).func_78789_a(-6.0F, -14.0F, -8.0F, 12, 12, 16);
        this.head.func_78784_a(0, 28).func_78789_a(-8.0F, -14.0F, -6.0F, 2, 12, 12);
        this.head.func_78784_a(0, 28).func_178769_a(6.0F, -14.0F, -6.0F, 2, 12, 12, true);
        this.head.func_78784_a(16, 40).func_178769_a(-6.0F, -16.0F, -6.0F, 12, 2, 12, true);
        this.head.func_78784_a(16, 40).func_178769_a(-6.0F, -2.0F, -6.0F, 12, 2, 12, true);
        this.eye = new ModelRenderer(this, 8, 0);
        this.eye.func_78793_a(0.0F, -24.0F, 0.0F);
        this.eye.func_78789_a(-1.0F, 15.0F, -8.25F, 2, 2, 1);
        this.tailpart0 = new ModelRenderer(this, 40, 0);
        this.tailpart0.func_78793_a(0.0F, -8.0F, 8.0F);
        this.tailpart0.func_78789_a(-2.0F, -2.0F, 0.0F, 4, 4, 8);
        this.tailpart1 = new ModelRenderer(this, 0, 54);
        this.tailpart1.func_78793_a(0.0F, -0.5F, 8.0F);
        this.tailpart1.func_78789_a(-1.5F, -1.5F, 0.0F, 3, 3, 7);
        this.tailpart2 = new ModelRenderer(this);
        this.tailpart2.func_78793_a(0.0F, -0.5F, 7.0F);
        this.tailpart2.func_78784_a(41, 32).func_78789_a(-1.0F, -1.0F, 0.0F, 2, 2, 6);
        this.tailpart2.func_78784_a(25, 19).func_78789_a(0.0F, -4.5F, 3.0F, 1, 9, 9);
        // Each spike's angle is first set here and set again to the same values by setAngles on
        // every frame.
        this.spikepart0 = new ModelRenderer(this, 0, 0);
        this.spikepart0.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart0.func_78789_a(10.25F, -4.5F, -1.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart0, 0.0F, 0.0F, 0.7854F);
        this.spikepart1 = new ModelRenderer(this, 0, 0);
        this.spikepart1.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart1.func_78789_a(-12.25F, -4.5F, -1.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart1, 0.0F, 0.0F, -0.7854F);
        this.spikepart2 = new ModelRenderer(this, 0, 0);
        this.spikepart2.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart2.func_78789_a(-1.0F, -4.5F, -12.25F, 2, 9, 2);
        this.setRotateAngle(this.spikepart2, 0.7854F, 0.0F, 0.0F);
        this.spikepart3 = new ModelRenderer(this, 0, 0);
        this.spikepart3.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart3.func_78789_a(-1.0F, -4.5F, 10.25F, 2, 9, 2);
        this.setRotateAngle(this.spikepart3, -0.7854F, 0.0F, 0.0F);
        this.spikepart4 = new ModelRenderer(this, 0, 0);
        this.spikepart4.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart4.func_78789_a(10.25F, -27.5F, -1.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart4, 0.0F, 0.0F, 2.3562F);
        this.spikepart5 = new ModelRenderer(this, 0, 0);
        this.spikepart5.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart5.func_78789_a(-12.25F, -27.5F, -1.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart5, 0.0F, 0.0F, -2.3562F);
        this.spikepart6 = new ModelRenderer(this, 0, 0);
        this.spikepart6.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart6.func_78789_a(-1.0F, -28.5F, -12.25F, 2, 9, 2);
        this.setRotateAngle(this.spikepart6, 2.3562F, 0.0F, 0.0F);
        this.spikepart7 = new ModelRenderer(this, 0, 0);
        this.spikepart7.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart7.func_78789_a(-1.0F, -27.5F, 10.25F, 2, 9, 2);
        this.setRotateAngle(this.spikepart7, -2.3562F, 0.0F, 0.0F);
        this.spikepart8 = new ModelRenderer(this, 0, 0);
        this.spikepart8.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart8.func_78789_a(-1.0F, -17.5F, -17.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart8, 1.5708F, -0.7854F, 0.0F);
        this.spikepart9 = new ModelRenderer(this, 0, 0);
        this.spikepart9.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart9.func_78789_a(-1.0F, -17.5F, -17.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart9, 1.5708F, 0.7854F, 0.0F);
        this.spikepart10 = new ModelRenderer(this, 0, 0);
        this.spikepart10.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart10.func_78789_a(-1.0F, -17.5F, -17.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart10, 1.5708F, -2.3562F, 0.0F);
        this.spikepart11 = new ModelRenderer(this, 0, 0);
        this.spikepart11.func_78793_a(0.0F, -24.0F, 0.0F);
        this.spikepart11.func_78789_a(-1.0F, -17.5F, -17.0F, 2, 9, 2);
        this.setRotateAngle(this.spikepart11, 1.5708F, 2.3562F, 0.0F);
        this.head.func_78792_a(this.eye);
        this.head.func_78792_a(this.tailpart0);
        this.tailpart0.func_78792_a(this.tailpart1);
        this.tailpart1.func_78792_a(this.tailpart2);
        this.head.func_78792_a(this.spikepart0);
        this.head.func_78792_a(this.spikepart1);
        this.head.func_78792_a(this.spikepart2);
        this.head.func_78792_a(this.spikepart3);
        this.head.func_78792_a(this.spikepart4);
        this.head.func_78792_a(this.spikepart5);
        this.head.func_78792_a(this.spikepart6);
        this.head.func_78792_a(this.spikepart7);
        this.head.func_78792_a(this.spikepart8);
        this.head.func_78792_a(this.spikepart9);
        this.head.func_78792_a(this.spikepart10);
        this.head.func_78792_a(this.spikepart11);
        // The Animator has to exist before the first render, because animate calls update on it
        // straight away.
        this.animator = new Animator(this);
    }

    /**
     * Render entry point. It chooses the posing path from the entity type and then draws the model
     * through head.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (entity instanceof IAnimatedEntity) {
            this.animate((IAnimatedEntity)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        } else {
            // Without an animated entity, the spikes are put back to their resting angles and only
            // the look yaw and pitch are applied. No walk, idle or attack motion is added on this
            // path.
            setAngles();
            this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        }

        this.head.func_78785_a(scale);
    }

    /**
     * Applies the look direction to the head, in radians. Because it assigns rather than adds, it
     * must run before any head yaw or pitch offsets are added in the same frame, or it would wipe
     * them out.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        // 0.017453292 is π/180, which turns degrees into radians. For example, a yaw of 90 degrees
        // becomes about 1.5708.
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;
    }

    /**
     * Writes the constructor's fixed angles back onto all twelve spikes. animate calls it on every
     * frame, so any later spike offset in that frame starts from the rest pose.
     */
    public void setAngles() {
        this.setRotateAngle(this.spikepart0, 0.0F, 0.0F, 0.7854F);
        this.setRotateAngle(this.spikepart1, 0.0F, 0.0F, -0.7854F);
        this.setRotateAngle(this.spikepart2, 0.7854F, 0.0F, 0.0F);
        this.setRotateAngle(this.spikepart3, -0.7854F, 0.0F, 0.0F);
        this.setRotateAngle(this.spikepart4, 0.0F, 0.0F, 2.3562F);
        this.setRotateAngle(this.spikepart5, 0.0F, 0.0F, -2.3562F);
        this.setRotateAngle(this.spikepart6, 2.3562F, 0.0F, 0.0F);
        this.setRotateAngle(this.spikepart7, -2.3562F, 0.0F, 0.0F);
        this.setRotateAngle(this.spikepart8, 1.5708F, -0.7854F, 0.0F);
        this.setRotateAngle(this.spikepart9, 1.5708F, 0.7854F, 0.0F);
        this.setRotateAngle(this.spikepart10, 1.5708F, -2.3562F, 0.0F);
        this.setRotateAngle(this.spikepart11, 1.5708F, 2.3562F, 0.0F);
    }

    /**
     * Runs the full posing order for an animated entity: Animator update, spike reset, look
     * angles, then base motion and attack layers. Each later step adds onto what the earlier steps
     * wrote.
     */
    public void animate(IAnimatedEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Stored before any routine runs, so that animateHeadLiftSnap and animateTailSlam see this
        // frame's age.
        this.currentAgeInTicks = ageInTicks;
        // Must come before the animate routines, because their setAnim, getEntity and phase calls
        // rely on the Animator's state for this entity.
        this.animator.update(entity);
        this.setAngles();

        // IAnimatedEntity does not have to be an Entity, so the look angles are applied only when
        // the cast is valid.
        if (entity instanceof Entity) {
            this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, (Entity)entity);
        }

        // Walk or idle motion is added only while the animation ID is 0. Above a limbSwingAmount
        // of 0.05 the walk wiggle is used; at 0.05 or below, including 0, the idle sway is used.
        if (entity.getAnimID() == 0) {
            if (limbSwingAmount > 0.05F) {
                this.animateWalk(limbSwing, limbSwingAmount, ageInTicks);
            } else {
                this.animateIdle(ageInTicks);
            }
        }

        // Every routine is called on every frame; each one returns at its setAnim check when that
        // call gives false. All of them add onto the pose built above.
        this.animateTailSwipeL();
        this.animateTailSwipeR();
        this.animateHeadSpikePulse();
        this.animateDash();
        this.animateFastSwim();
        this.animateHeadSmash();
        this.animateWaterConvergeWave();
        this.animateFrontSpikeGap();
        this.animateHeadLiftSnap();
        this.animateTailSlam();
        this.animateCreation();
        this.animateSpinAttack();
        this.animateTailDrill();
        this.animateDiveCrush();
        this.animateSpikeBarrage();
        this.animateStun();
    }

    /**
     * Idle motion here moves the tail alone. animateIdleHead is called from animateHeadSmash and
     * nowhere else.
     */
    private void animateIdle(float ageInTicks) {
        applyIdleTail(ageInTicks);
    }

    /**
     * Adds one in-phase yaw sway to all three tail segments, larger toward the tip. The maximum
     * values are 0.25, 0.35 and 0.45 radians.
     */
    private void applyIdleTail(float tick) {
        float phase = idlePhase(tick);
        // Example: at tick 50, idlePhase gives π/2 and sine gives 1, so swayY is 0.25. tailpart1
        // then gets 0.35 and tailpart2 gets 0.45.
        float swayY = MathHelper.func_76126_a(phase) * 0.25F;
        this.tailpart0.field_78796_g += swayY;
        this.tailpart1.field_78796_g += swayY * 1.4F;
        this.tailpart2.field_78796_g += swayY * 1.8F;
    }

    /**
     * Adds a small head roll that goes through one cycle per idle period, plus a field_78797_d
     * offset that goes through two cycles per period.
     */
    private void animateIdleHead(float ageTicks) {
        float phase = idlePhase(ageTicks);
        this.head.field_78808_h += MathHelper.func_76126_a(phase) * 0.04F;
        // Doubling the phase halves the period to 100 ticks. The offset swings between -0.85 and
        // 0.85.
        this.head.field_78797_d += MathHelper.func_76126_a(phase * 2.0F) * 0.85F;
    }

    // Maps a tick count onto one full sine period of the idle cycle.
    private static float idlePhase(float ticks) {
        // Example: 250 % 200 gives 50, which maps to π/2. Java's % keeps the sign of the dividend,
        // so -50 % 200 gives -50; the fix-up below turns that into 150, which maps to 1.5π.
        float t = ticks % IDLE_PERIOD_TICKS;

        if (t < 0.0F) {
            t += IDLE_PERIOD_TICKS;
        }

        // The result always lies in [0, 2π), since t is in [0, 200) at this point.
        return (t / IDLE_PERIOD_TICKS) * ((float)Math.PI * 2.0F);
    }

    /**
     * Walking motion: a travelling wave down the tail, a slight roll and twist, a slow head bob,
     * and a small age-driven flutter. Several attack routines reuse it by passing their animation
     * tick as both limbSwing and ageInTicks.
     */
    private void applyWalkWiggle(float limbSwing, float strength, float ageInTicks) {
        float speed = 0.6F;
        // strength is clamped to [0, 1] before scaling, so the largest amplitude is 0.65 however
        // large limbSwingAmount gets.
        float amp = MathHelper.func_76131_a(strength, 0.0F, 1.0F) * 0.65F;
        // Each segment's cosine lags the one before by 0.6 radians, and the multipliers rise
        // (0.35, 0.60, 0.85). So the swing reaches the tip later and bigger; with strength 1,
        // tailpart2 peaks at 0.65 × 0.85 ≈ 0.55 radians.
        float wave0 = MathHelper.func_76134_b(limbSwing * speed) * amp;
        float wave1 = MathHelper.func_76134_b(limbSwing * speed - 0.60F) * amp;
        float wave2 = MathHelper.func_76134_b(limbSwing * speed - 1.20F) * amp;
        this.tailpart0.field_78796_g += wave0 * 0.35F;
        this.tailpart1.field_78796_g += wave1 * 0.60F;
        this.tailpart2.field_78796_g += wave2 * 0.85F;
        // The twist is kept tiny. With amp 0.65, twist0 peaks at 0.039, so tailpart2 rolls by at
        // most about 0.021 radians.
        float twist0 = (MathHelper.func_76126_a(limbSwing * speed) * amp) * 0.06F;
        this.tailpart0.field_78808_h += twist0 * 0.15F;
        this.tailpart1.field_78808_h += twist0 * 0.35F;
        this.tailpart2.field_78808_h += twist0 * 0.55F;
        this.head.field_78808_h += (MathHelper.func_76126_a(limbSwing * speed) * amp) * 0.05F;
        // The bob runs at 0.45 of the tail frequency, so the head rises and falls more slowly than
        // the tail beats. With amp 0.65 it peaks at 0.78.
        final float headBob = MathHelper.func_76126_a(limbSwing * speed * 0.45F) * amp;
        this.head.field_78797_d += headBob * 1.20F;
        // This term follows ageInTicks instead of limbSwing, so the tip still flutters when
        // limbSwing stops changing. It peaks at 0.03 × amp, for example 0.0195 at full strength.
        float micro = (MathHelper.func_76126_a(ageInTicks * 0.45F) * 0.03F) * amp;
        this.tailpart1.field_78796_g += micro;
        this.tailpart2.field_78796_g += micro * 1.35F;
    }

    /**
     * Same tail wave, twist and flutter as applyWalkWiggle, but without the head roll and bob.
     * Routines that use it leave the head's roll and field_78797_d alone.
     */
    private void applyWalkTailWiggleOnly(float limbSwing, float strength, float ageInTicks) {
        float speed = 0.6F;
        float amp = MathHelper.func_76131_a(strength, 0.0F, 1.0F) * 0.65F;
        float wave0 = MathHelper.func_76134_b(limbSwing * speed) * amp;
        float wave1 = MathHelper.func_76134_b(limbSwing * speed - 0.60F) * amp;
        float wave2 = MathHelper.func_76134_b(limbSwing * speed - 1.20F) * amp;
        this.tailpart0.field_78796_g += wave0 * 0.35F;
        this.tailpart1.field_78796_g += wave1 * 0.60F;
        this.tailpart2.field_78796_g += wave2 * 0.85F;
        float twist0 = (MathHelper.func_76126_a(limbSwing * speed) * amp) * 0.06F;
        this.tailpart0.field_78808_h += twist0 * 0.15F;
        this.tailpart1.field_78808_h += twist0 * 0.35F;
        this.tailpart2.field_78808_h += twist0 * 0.55F;
        float micro = (MathHelper.func_76126_a(ageInTicks * 0.45F) * 0.03F) * amp;
        this.tailpart1.field_78796_g += micro;
        this.tailpart2.field_78796_g += micro * 1.35F;
    }

    /**
     * The three arguments are passed through unchanged to applyWalkWiggle.
     */
    private void animateWalk(float limbSwing, float limbSwingAmount, float ageInTicks) {
        this.applyWalkWiggle(limbSwing, limbSwingAmount, ageInTicks);
    }

    /**
     * Keyframed left swipe. Two 6-tick phases turn the head in yaw to 2.1 and then 2.35 radians,
     * with the tail segments bending more the further they are from the head. An 18-tick reset
     * follows, so the phase lengths add to 30.
     */
    private void animateTailSwipeL() {
        if (!this.animator.setAnim(1)) return;

        // In the second phase every segment's target is larger than in the first (tailpart2 goes
        // from 0.75 to 1.45), so the whip keeps growing after the head has almost finished
        // turning.
        this.animator.startPhase(6);
        this.animator.rotate(this.head, 0.0F, 2.1F, 0.1F);
        this.animator.rotate(this.tailpart0, 0.0F, 0.35F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, 0.55F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, 0.75F, 0.0F);
        this.animator.endPhase();

        this.animator.startPhase(6);
        this.animator.rotate(this.head, 0.0F, 2.35F, 0.12F);
        this.animator.rotate(this.tailpart0, 0.0F, 0.6F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, 1.05F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, 1.45F, 0.0F);
        this.animator.endPhase();

        // The animation tick drives both the wave and the flutter here at full strength, so the
        // tail keeps rippling during the swipe whatever the entity's walking speed.
        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            float t = animEntity.getAnimTick();
            applyWalkWiggle(t, 1.0F, t);
        }

        // The phase lengths passed in this routine add to 6 + 6 + 18 = 30 ticks.
        this.animator.resetPhase(18);
    }

    /**
     * Mirror image of animateTailSwipeL. Every yaw and roll target has the opposite sign, and the
     * timing (6, 6, then an 18-tick reset) is the same.
     */
    private void animateTailSwipeR() {
        if (!this.animator.setAnim(2)) return;

        this.animator.startPhase(6);
        this.animator.rotate(this.head, 0.0F, -2.1F, -0.1F);
        this.animator.rotate(this.tailpart0, 0.0F, -0.35F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, -0.55F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, -0.75F, 0.0F);
        this.animator.endPhase();

        this.animator.startPhase(6);
        this.animator.rotate(this.head, 0.0F, -2.35F, -0.12F);
        this.animator.rotate(this.tailpart0, 0.0F, -0.6F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, -1.05F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, -1.45F, 0.0F);
        this.animator.endPhase();

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            float t = animEntity.getAnimTick();
            applyWalkWiggle(t, 1.0F, t);
        }

        this.animator.resetPhase(18);
    }

    /**
     * One 12-tick phase draws all twelve spikes back along their own directions, then a 12-tick
     * reset. The tail ripples through applyWalkTailWiggleOnly, so the head is left still.
     */
    private void animateHeadSpikePulse() {
        if (!this.animator.setAnim(3)) return;

        this.animator.startPhase(12);
        // A negative amount moves each spike against its local vector. These are the same vectors
        // moveAllSpikes uses, so moveAllSpikes(-2.75F) would give the same offsets.
        final float retract = -2.75F;
        moveAlongRotatedVector(this.spikepart0, 11.25F, 0.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart1, -11.25F, 0.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart2, 0.0F, 0.0F, -11.25F, retract);
        moveAlongRotatedVector(this.spikepart3, 0.0F, 0.0F, 11.5F, retract);
        moveAlongRotatedVector(this.spikepart4, 11.25F, -23.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart5, -11.25F, -23.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart6, 0.0F, -24.0F, -11.25F, retract);
        moveAlongRotatedVector(this.spikepart7, 0.0F, -23.0F, 11.25F, retract);
        moveAlongRotatedVector(this.spikepart8, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart9, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart10, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart11, 0.0F, -13.0F, -16.0F, retract);
        this.animator.endPhase();

        // The wiggle runs after the phase calls and writes straight onto the fields, so where it
        // sits relative to resetPhase does not change the result.
        this.animator.resetPhase(12);
        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            float t = animEntity.getAnimTick();
            applyWalkTailWiggleOnly(t, 1.0F, t);
        }
    }

    // Rotates the local vector by the part's Z, Y and X angles, normalizes it and moves the part along it.
    private void moveAlongRotatedVector(ModelRenderer part, float localX, float localY, float localZ, float amount) {
        // Only the direction of the local vector matters, because it is normalized. For example,
        // spikepart3's 11.5 gives the same unit vector as 11.25 would.
        float x = localX;
        float y = localY;
        float z = localZ;
        // The angles are read from the part's fields as they stand now. animate has just run
        // setAngles, so for spikes these are their fixed angles. Example: spikepart0 has only Z =
        // π/4, so (11.25, 0, 0) becomes about (7.955, 7.955, 0), normalizes to (0.707, 0.707, 0),
        // and an amount of -2.75 moves it by about (-1.945, -1.945, 0).
        float cosZ = MathHelper.func_76134_b(part.field_78808_h);
        float sinZ = MathHelper.func_76126_a(part.field_78808_h);
        float x1 = x * cosZ - y * sinZ;
        float y1 = x * sinZ + y * cosZ;
        float z1 = z;
        float cosY = MathHelper.func_76134_b(part.field_78796_g);
        float sinY = MathHelper.func_76126_a(part.field_78796_g);
        float x2 = x1 * cosY + z1 * sinY;
        float y2 = y1;
        float z2 = -x1 * sinY + z1 * cosY;
        float cosX = MathHelper.func_76134_b(part.field_78795_f);
        float sinX = MathHelper.func_76126_a(part.field_78795_f);
        float x3 = x2;
        float y3 = y2 * cosX - z2 * sinX;
        float z3 = y2 * sinX + z2 * cosX;
        // func_76129_c is applied to the sum of squares, giving the vector's length for the
        // normalization below.
        float len = MathHelper.func_76129_c(x3 * x3 + y3 * y3 + z3 * z3);
        // A local vector of (0, 0, 0) would give a length of 0 and a divide by zero, so the move
        // is skipped and nothing is passed to the Animator.
        if (len < 0.0001F) return;
        x3 /= len;
        y3 /= len;
        z3 /= len;
        this.animator.move(part, x3 * amount, y3 * amount, z3 * amount);
    }

    /**
     * Moves each of the twelve spikes by the same amount along its own rotated vector. spikepart8
     * to spikepart11 share a local vector, but their Y angles differ, so they move in four
     * different directions.
     */
    private void moveAllSpikes(float amount) {
        moveAlongRotatedVector(this.spikepart0, 11.25F, 0.0F, 0.0F, amount);
        moveAlongRotatedVector(this.spikepart1, -11.25F, 0.0F, 0.0F, amount);
        moveAlongRotatedVector(this.spikepart2, 0.0F, 0.0F, -11.25F, amount);
        moveAlongRotatedVector(this.spikepart3, 0.0F, 0.0F, 11.5F, amount);
        moveAlongRotatedVector(this.spikepart4, 11.25F, -23.0F, 0.0F, amount);
        moveAlongRotatedVector(this.spikepart5, -11.25F, -23.0F, 0.0F, amount);
        moveAlongRotatedVector(this.spikepart6, 0.0F, -24.0F, -11.25F, amount);
        moveAlongRotatedVector(this.spikepart7, 0.0F, -23.0F, 11.25F, amount);
        moveAlongRotatedVector(this.spikepart8, 0.0F, -13.0F, -16.0F, amount);
        moveAlongRotatedVector(this.spikepart9, 0.0F, -13.0F, -16.0F, amount);
        moveAlongRotatedVector(this.spikepart10, 0.0F, -13.0F, -16.0F, amount);
        moveAlongRotatedVector(this.spikepart11, 0.0F, -13.0F, -16.0F, amount);
    }

    /**
     * Hand-timed dash. It eases into a crouch, lunges through to an overshoot, eases back, and
     * then holds the rest pose. The phase boundaries are at 18, 24, 34 and 40 ticks, and each
     * stage adds the head offset and angles that stage computes.
     */
    private void animateDash() {
        if (!this.animator.setAnim(4)) return;

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity == null) return;

        int t = animEntity.getAnimTick();

        // These four durations set the phase boundaries s1 to s4 below. If you change one, every
        // later boundary moves with it.
        int charge = 18;
        int dash = 6;
        int recover = 10;
        int holdDefault = 6;
        int total = charge + dash + recover + holdDefault;

        float moveY = 0.0F;
        float moveZ = 0.0F;
        float rotX = 0.0F;
        float rotY = 0.0F;
        float rotZ = 0.0F;

        // The tick is clamped to [0, 40] for the pose curve, so ticks past the end hold the rest
        // pose. The wiggle call at the bottom still reads the unclamped tick.
        if (t < 0) {
            t = 0;
        }
        if (t >= total) {
            t = total;
        }

        float aY = 0.0F;
        float aZ = 0.0F;
        float aRx = 0.0F;
        float aRy = 0.0F;
        float aRz = 0.0F;

        final float bY = 2.0F;
        final float bZ = 4.5F;
        final float bRx = -0.12F;
        final float bRy = 0.10F;
        final float bRz = 0.0F;

        final float cY = -2.2F;
        final float cZ = -10.0F;
        final float cRx = 0.22F;
        final float cRy = 0.0F;
        final float cRz = 0.0F;

        // s0 to s4 are the cumulative boundaries 0, 18, 24, 34 and 40. Each branch turns the ticks
        // into the current segment into a 0..1 progress value p.
        final int s0 = 0;
        final int s1 = charge;
        final int s2 = s1 + dash;
        final int s3 = s2 + recover;
        final int s4 = total;

        // Example: at t = 21 the second branch runs with p = easeInOut01(3/6) = 0.5. So moveZ =
        // lerp(4.5, -10, 0.5) = -2.75 and moveY = lerp(2.0, -2.2, 0.5) = -0.1.
        if (t <= s1) {
            float p = easeInOut01((float)(t - s0) / (float)(s1 - s0));
            moveY = lerp(0.0F, bY, p);
            moveZ = lerp(0.0F, bZ, p);
            rotX = lerp(0.0F, bRx, p);
            rotY = lerp(0.0F, bRy, p);
            rotZ = lerp(0.0F, bRz, p);
        } else if (t <= s2) {
            // Because easeInOut01 starts and ends each segment at zero slope, the pose passes the
            // crouch and overshoot points without a sudden jump in speed.
            float p = easeInOut01((float)(t - s1) / (float)(s2 - s1));
            moveY = lerp(bY, cY, p);
            moveZ = lerp(bZ, cZ, p);
            rotX = lerp(bRx, cRx, p);
            rotY = lerp(bRy, cRy, p);
            rotZ = lerp(bRz, cRz, p);
        } else if (t <= s3) {
            float p = easeInOut01((float)(t - s2) / (float)(s3 - s2));
            moveY = lerp(cY, aY, p);
            moveZ = lerp(cZ, aZ, p);
            rotX = lerp(cRx, aRx, p);
            rotY = lerp(cRy, aRy, p);
            rotZ = lerp(cRz, aRz, p);
        } else if (t <= s4) {
            moveY = aY;
            moveZ = aZ;
            rotX = aRx;
            rotY = aRy;
            rotZ = aRz;
        }

        // These are added to whatever the look angles and base motion have already written. They
        // are not absolute settings.
        this.head.field_78797_d += moveY;
        this.head.field_78798_e += moveZ;
        this.head.field_78795_f += rotX;
        this.head.field_78796_g += rotY;
        this.head.field_78808_h += rotZ;

        // The tail keeps rippling at full strength, driven by the raw animation tick, for the
        // whole dash.
        applyWalkWiggle(animEntity.getAnimTick(), 1.0F, animEntity.getAnimTick());
    }

    /**
     * Fast-swim loop. A zero-length stationary phase is declared, then the walk wiggle runs at
     * 1.65 times the tick rate, and tailpart2 gets a roll that keeps growing.
     */
    private void animateFastSwim() {
        if (!this.animator.setAnim(6)) return;
        // A stationary phase of length 0 adds no time to the Animator sequence. The motion here
        // comes from the procedural code below.
        this.animator.setStationaryPhase(0);

        final IAnimatedEntity animEntity = this.animator.getEntity();
        float tick = animEntity.getAnimTick();
        // Scaling only limbSwing speeds up the tail wave. The age-driven flutter still uses the
        // plain tick.
        applyWalkWiggle(tick * 1.65F, 1.0F, tick);
        // This roll is not wrapped, so it grows by 0.35 radians per tick. Example: at tick 20 it
        // is 7 radians, so tailpart2 keeps spinning.
        this.tailpart2.field_78808_h += tick * 0.35F;
    }

    /**
     * Wave summon sequence: a 50-tick lean with the spikes drawn back by 3.25, a 100-tick hold at
     * the same targets, a 10-tick recoil the other way with the spikes pushed out by 1.25, then a
     * 20-tick reset. That is 180 ticks in all.
     */
    private void animateWaterConvergeWave() {
        if (!this.animator.setAnim(8)) return;

        // All three phases set head, tail and spike targets. So the Animator has a target for each
        // of these parts in every phase.
        this.animator.startPhase(50);
        this.animator.move(this.head, 0.0F, 1.6F, 4.0F);
        this.animator.rotate(this.head, 0.0F, 0.0F, 0.18F);
        this.animator.rotate(this.tailpart0, 0.05F, 0.55F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.1F, 0.85F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.15F, 1.15F, 0.0F);
        moveAllSpikes(-3.25F);
        this.animator.endPhase();

        // Repeating the first phase's targets for 100 ticks keeps the lean fixed instead of
        // letting it drift back.
        this.animator.startPhase(100);
        this.animator.move(this.head, 0.0F, 1.6F, 4.0F);
        this.animator.rotate(this.head, 0.0F, 0.0F, 0.18F);
        this.animator.rotate(this.tailpart0, 0.05F, 0.55F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.1F, 0.85F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.15F, 1.15F, 0.0F);
        moveAllSpikes(-3.25F);
        this.animator.endPhase();

        // The recoil targets have the opposite signs to the lean, which gives a short snap back
        // just before the reset.
        this.animator.startPhase(10);
        this.animator.move(this.head, 0.0F, -0.8F, -2.0F);
        this.animator.rotate(this.head, 0.0F, 0.0F, -0.10F);
        this.animator.rotate(this.tailpart0, -0.05F, -0.15F, 0.0F);
        this.animator.rotate(this.tailpart1, -0.08F, -0.25F, 0.0F);
        this.animator.rotate(this.tailpart2, -0.10F, -0.35F, 0.0F);
        moveAllSpikes(1.25F);
        this.animator.endPhase();

        // The tremble runs on every active frame on top of the phases. It rolls tailpart2 by up to
        // 0.075 radians and tailpart1 by up to 0.045.
        this.animator.resetPhase(20);
        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            final float t = animEntity.getAnimTick();
            // sin(t × 0.55) repeats about every 11.4 ticks, which is much faster than any phase
            // here.
            final float tremble = MathHelper.func_76126_a(t * 0.55F) * 0.05F;
            this.tailpart2.field_78808_h += tremble * 1.5F;
            this.tailpart1.field_78808_h += tremble * 0.9F;
        }
    }

    /**
     * Creation pose: a 20-tick move into a raised, rolled stance with the spikes drawn back by
     * 2.25, a 160-tick hold at the same targets, and a 20-tick reset. That is 200 ticks, with a
     * slow breathing sway on top.
     */
    private void animateCreation() {
        if (!this.animator.setAnim(13)) return;
    
        this.animator.startPhase(20);
        this.animator.move(this.head, 0.0F, -1.2F, 3.2F);
        this.animator.rotate(this.head, 0.0F, 0.0F, 0.12F);
        this.animator.rotate(this.tailpart0, 0.0F, 0.20F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, 0.35F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, 0.50F, 0.0F);
        moveAllSpikes(-2.25F);
        this.animator.endPhase();
    
        // The second phase repeats the first phase's targets, so the stance holds for 160 ticks.
        this.animator.startPhase(160);
        this.animator.move(this.head, 0.0F, -1.2F, 3.2F);
        this.animator.rotate(this.head, 0.0F, 0.0F, 0.12F);
        this.animator.rotate(this.tailpart0, 0.0F, 0.20F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.0F, 0.35F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.0F, 0.50F, 0.0F);
        moveAllSpikes(-2.25F);
        this.animator.endPhase();
    
        this.animator.resetPhase(20);
    
        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            final float t = animEntity.getAnimTick();
            // The breathing cycle repeats about every 70 ticks (2π / 0.09). Its 0.04 amplitude is
            // scaled per segment to 0.018, 0.034 and 0.048. The head roll repeats about every 126
            // ticks.
            final float breathe = MathHelper.func_76126_a(t * 0.09F) * 0.04F;
            this.head.field_78808_h += (MathHelper.func_76126_a(t * 0.05F) * 0.02F);
            this.tailpart0.field_78796_g += breathe * 0.45F;
            this.tailpart1.field_78796_g += breathe * 0.85F;
            this.tailpart2.field_78796_g += breathe * 1.20F;
        }
    }

    /**
     * Linear blend. p = 0 gives a, p = 1 gives b, and p is not clamped here, so callers must keep
     * it in [0, 1].
     */
    private static float lerp(float a, float b, float p) {
        return a + (b - a) * p;
    }

    /**
     * Cosine ease on a clamped input. 0 maps to 0, 1 maps to 1 and 0.5 maps to 0.5, while 0.25
     * maps to about 0.146, so motion starts and stops gently.
     */
    private static float easeInOut01(float t) {
        t = MathHelper.func_76131_a(t, 0.0F, 1.0F);
        // Clamping first means a progress value outside [0, 1], from a tick outside its segment,
        // still gives an end value.
        return 0.5F - 0.5F * MathHelper.func_76134_b(t * (float)Math.PI);
    }

    /**
     * Head smash: a 12-tick wind-up raises and tilts the head back, a 4-tick slam drives it down
     * and forward, then a 20-tick reset, with a tail sway and idle head motion on top.
     */
    private void animateHeadSmash() {
        if (!this.animator.setAnim(7)) return;
    
        // The slam phase is a third as long as the wind-up, so it moves much faster.
        this.animator.startPhase(12);
        this.animator.move(this.head, 0.0F, -1.2F, 1.5F);
        this.animator.rotate(this.head, -0.65F, 0.0F, 0.0F);
        this.animator.endPhase();
    
        this.animator.startPhase(4);
        this.animator.move(this.head, 0.0F, 2.8F, -3.8F);
        this.animator.rotate(this.head, 0.95F, 0.0F, 0.0F);
        this.animator.endPhase();
    
        this.animator.resetPhase(20);
    
        final IAnimatedEntity animEntity = this.animator.getEntity();
        // Together with setAnim, the ID test must also pass before the procedural sway is added.
        if (animEntity != null && animEntity.getAnimID() == 7) {
            // The sway repeats about every 52 ticks (2π / 0.12). It is as strong as the idle sway,
            // with segment amplitudes of 0.25, 0.35 and 0.45.
            float t = animEntity.getAnimTick() * 0.12F;
            float swayY = MathHelper.func_76126_a(t) * 0.25F;
    
            this.tailpart0.field_78796_g += swayY;
            this.tailpart1.field_78796_g += swayY * 1.40F;
            this.tailpart2.field_78796_g += swayY * 1.80F;
    
            // animateIdleHead is called from this routine and no other. Here it is driven by the
            // animation tick rather than the render age, so its 200-tick cycle starts when the
            // smash starts.
            animateIdleHead(animEntity.getAnimTick());
        }
    }

    /**
     * Spike-gap stance: over 15 ticks the head pitches forward and moves back, all twelve spikes
     * are drawn back by 3 and the tail tilts. A 30-tick stationary hold and a 12-tick reset
     * follow, 57 ticks in all.
     */
    private void animateFrontSpikeGap() {
        if (!this.animator.setAnim(11)) return;

        final float retract = -3.0F;

        // Phase targets are set for the head, all spikes and the tail inside one phase, so they
        // all arrive together at tick 15.
        this.animator.startPhase(15);
        this.animator.rotate(this.head, 0.3F, 0.0F, 0.0F);
        this.animator.move(this.head, 0.0F, 0.0F, -2.0F);

        moveAlongRotatedVector(this.spikepart0, 11.25F, 0.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart1, -11.25F, 0.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart2, 0.0F, 0.0F, -11.25F, retract);
        moveAlongRotatedVector(this.spikepart3, 0.0F, 0.0F, 11.5F, retract);
        moveAlongRotatedVector(this.spikepart4, 11.25F, -23.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart5, -11.25F, -23.0F, 0.0F, retract);
        moveAlongRotatedVector(this.spikepart6, 0.0F, -24.0F, -11.25F, retract);
        moveAlongRotatedVector(this.spikepart7, 0.0F, -23.0F, 11.25F, retract);

        moveAlongRotatedVector(this.spikepart8, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart9, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart10, 0.0F, -13.0F, -16.0F, retract);
        moveAlongRotatedVector(this.spikepart11, 0.0F, -13.0F, -16.0F, retract);

        this.animator.rotate(this.tailpart0, -0.1F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart1, -0.08F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart2, -0.05F, 0.0F, 0.0F);
        this.animator.endPhase();

        // The stationary phase keeps the 15-tick pose for 30 ticks. The shake window below is
        // timed to match it.
        this.animator.setStationaryPhase(30);
        this.animator.resetPhase(12);

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            int t = animEntity.getAnimTick();
            // The window [15, 45) is the first phase's 15 ticks plus the 30-tick stationary hold,
            // so the head shakes only while the pose is held.
            if (t >= 15 && t < 15 + 30) {
                // sin(t × 2.5) repeats about every 2.5 ticks, which gives a fast shiver. The pitch
                // moves by up to 0.03 and the roll by up to 0.021.
                float shake = MathHelper.func_76126_a(t * 2.5F) * 0.03F;
                this.head.field_78795_f += shake;
                this.head.field_78808_h += shake * 0.7F;
            }
        }
    }

    /**
     * Hand-timed head lift and snap. A slow 40-tick eased lift, a 3-tick linear snap, a 5-tick
     * hold and a 15-tick eased recovery add to 63 ticks. The tail follows the head's pitch.
     */
    private void animateHeadLiftSnap() {
        if (!this.animator.setAnim(12)) return;

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity == null) return;

        int t = animEntity.getAnimTick();

        final int liftDur = 40;
        final int snapDur = 3;
        final int holdDur = 5;
        final int recoverDur = 15;
        // The boundaries are at 40, 43, 48 and 63 ticks, and t is clamped into [0, 63] so that one
        // of the four branches always runs.
        final int total = liftDur + snapDur + holdDur + recoverDur;

        if (t < 0) {
            t = 0;
        }
        if (t > total) {
            t = total;
        }

        // The lift tilts the head by -0.85 radians and the snap drives it to +0.70, a swing of
        // 1.55 radians inside the 3-tick snap.
        final float liftRotX = -0.85F;
        final float liftMoveY = -2.5F;
        final float liftMoveZ = 2.0F;

        final float snapRotX = 0.70F;
        final float snapMoveY = 3.0F;
        final float snapMoveZ = -3.5F;

        float rotX = 0.0F;
        float moveY = 0.0F;
        float moveZ = 0.0F;

        final int s0 = 0;
        final int s1 = liftDur;
        final int s2 = s1 + snapDur;
        final int s3 = s2 + holdDur;
        final int s4 = total;

        // Example: at t = 20, p = easeInOut01(0.5) = 0.5, so rotX = -0.425 and moveY = -1.25.
        if (t <= s1) {
            float p = easeInOut01((float)(t - s0) / (float)(s1 - s0));
            rotX = lerp(0.0F, liftRotX, p);
            moveY = lerp(0.0F, liftMoveY, p);
            moveZ = lerp(0.0F, liftMoveZ, p);
        } else if (t <= s2) {
            // The snap is linear, not eased, so it keeps full speed right up to the hit. Example:
            // at t = 41, p = 1/3 and rotX = -0.85 + 1.55/3 ≈ -0.333.
            float p = (float)(t - s1) / (float)(s2 - s1);
            rotX = lerp(liftRotX, snapRotX, p);
            moveY = lerp(liftMoveY, snapMoveY, p);
            moveZ = lerp(liftMoveZ, snapMoveZ, p);
        } else if (t <= s3) {
            rotX = snapRotX;
            moveY = snapMoveY;
            moveZ = snapMoveZ;
        } else if (t <= s4) {
            float p = easeInOut01((float)(t - s3) / (float)(s4 - s3));
            rotX = lerp(snapRotX, 0.0F, p);
            moveY = lerp(snapMoveY, 0.0F, p);
            moveZ = lerp(snapMoveZ, 0.0F, p);
        }

        this.head.field_78795_f += rotX;
        this.head.field_78797_d += moveY;
        this.head.field_78798_e += moveZ;

        // The tail pitches against the head at 30% of its angle. Example: at the top of the lift
        // rotX is -0.85, so tailFollow is 0.255 and tailpart0 gets 0.1275.
        final float tailFollow = -rotX * 0.30F;
        this.tailpart0.field_78795_f += tailFollow * 0.5F;
        this.tailpart1.field_78795_f += tailFollow * 0.8F;
        this.tailpart2.field_78795_f += tailFollow * 1.2F;

        // The stored render age is used instead of the animation tick, so the tail keeps the same
        // sway timing it has during idle.
        applyIdleTail(this.currentAgeInTicks);
    }

    /**
     * Tail slam: over 10 ticks the tail lifts with negative pitch, then in 4 ticks it whips
     * through to positive pitch while the head dips and shifts. A 5-tick hold and a 16-tick reset
     * follow.
     */
    private void animateTailSlam() {
        if (!this.animator.setAnim(14)) return;

        this.animator.startPhase(10);
        this.animator.rotate(this.tailpart0, -0.90F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart1, -0.70F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart2, -0.50F, 0.0F, 0.0F);
        this.animator.rotate(this.head, -0.15F, 0.0F, 0.0F);
        this.animator.endPhase();

        // The slam targets are larger than the lift in the other direction (tailpart0 goes from
        // -0.90 to 1.20), so the tail ends well past its rest line at impact.
        this.animator.startPhase(4);
        this.animator.rotate(this.tailpart0, 1.20F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.95F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart2, 0.80F, 0.0F, 0.0F);
        this.animator.rotate(this.head, 0.20F, 0.0F, 0.0F);
        this.animator.move(this.head, 0.0F, 1.5F, 0.0F);
        this.animator.endPhase();

        // The phase lengths add to 10 + 4 + 5 + 16 = 35 ticks.
        this.animator.setStationaryPhase(5);
        this.animator.resetPhase(16);

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            // The sway uses currentAgeInTicks rather than the entity. The null check only decides
            // whether the sway is added.
            applyIdleTail(this.currentAgeInTicks);
        }
    }
    
    /**
     * Passes amount straight through to moveAllSpikes.
     */
    private void applySpikeMove(float amount) {
        moveAllSpikes(amount);
    }

    /**
     * Hand-timed spin. An 8-tick eased wind-up turns the head back in yaw, then 12 ticks of linear
     * spin turn it through 2.5π, then 12 ticks ease back to 0. The tail trails the head through
     * lagged sine terms.
     */
    private void animateSpinAttack() {
        if (!this.animator.setAnim(15)) return;

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity == null) return;

        int t = animEntity.getAnimTick();

        final int windUp = 8;
        final int spin = 12;
        final int recover = 12;
        // total is 32. t is clamped into [0, 32], so ticks past the end stay on the last recovery
        // value, which is zero.
        final int total = windUp + spin + recover;

        if (t < 0) {
            t = 0;
        }
        if (t > total) {
            t = total;
        }

        // At t = 0 the wind-up branch runs with p = 0, and at t = 8 it runs with p = 1, so the
        // head reaches -0.50 yaw.
        if (t <= windUp) {
            final float p = easeInOut01((float)t / windUp);
            this.head.field_78796_g += lerp(0.0F, -0.50F, p);
            this.tailpart0.field_78796_g += lerp(0.0F, -0.30F, p);
        } else if (t <= windUp + spin) {
            // Linear progress through the spin. Example: at t = 14, p = 0.5, so angle = 1.25π ≈
            // 3.93 radians.
            final float p = (float)(t - windUp) / spin;
            // The 2.5π sweep is one and a quarter turns. The lags of 0.4, 0.8 and 1.2 radians make
            // each tail segment trail the one before.
            final float angle = p * ((float)Math.PI * 2.5F);

            this.head.field_78796_g += angle;
            this.tailpart0.field_78796_g += MathHelper.func_76126_a(angle - 0.4F) * 1.20F;
            this.tailpart1.field_78796_g += MathHelper.func_76126_a(angle - 0.8F) * 1.60F;
            this.tailpart2.field_78796_g += MathHelper.func_76126_a(angle - 1.2F) * 2.00F;
        } else {
            // The recovery starts from the angle at the end of the spin, so there is no jump when
            // the spin branch ends.
            final float p = easeInOut01((float)(t - windUp - spin) / recover);
            // residual is the spin's final angle, 2.5π. The head eases back through it to zero,
            // undoing the turn and a quarter.
            final float residual = (float)Math.PI * 2.5F;

            this.head.field_78796_g += lerp(residual, 0.0F, p);
            this.tailpart0.field_78796_g += lerp(MathHelper.func_76126_a(residual - 0.4F) * 1.20F, 0.0F, p);
            this.tailpart1.field_78796_g += lerp(MathHelper.func_76126_a(residual - 0.8F) * 1.60F, 0.0F, p);
            this.tailpart2.field_78796_g += lerp(MathHelper.func_76126_a(residual - 1.2F) * 2.00F, 0.0F, p);
        }
    }

    /**
     * Hand-timed tail drill. A 10-tick eased aim, a 5-tick linear thrust, a 6-tick hold and a
     * 14-tick eased recovery add to 35 ticks. The tail's pitch is driven to its thrust values and
     * the head is pushed forward.
     */
    private void animateTailDrill() {
        if (!this.animator.setAnim(16)) return;

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity == null) return;

        int t = animEntity.getAnimTick();

        final int aimDur = 10;
        final int thrustDur = 5;
        final int holdDur = 6;
        final int recoverDur = 14;
        // The boundaries are at 10, 15, 21 and 35 ticks. t is clamped to [0, 35], and the final
        // else branch handles 22 to 35.
        final int total = aimDur + thrustDur + holdDur + recoverDur;

        if (t < 0) {
            t = 0;
        }
        if (t > total) {
            t = total;
        }

        final float aimTail0 = 0.15F;
        final float aimTail1 = 0.10F;
        final float aimTail2 = 0.05F;

        final float thrustTail0 = -1.25F;
        final float thrustTail1 = -1.05F;
        final float thrustTail2 = -0.85F;

        final float thrustHeadX = 0.25F;
        final float thrustHeadZ = -5.0F;

        // The aim branch bends the tail slightly the other way (positive pitch) before the thrust
        // swings it to the negative values.
        if (t <= aimDur) {
            final float p = easeInOut01((float)t / aimDur);
            this.tailpart0.field_78795_f += lerp(0.0F, aimTail0, p);
            this.tailpart1.field_78795_f += lerp(0.0F, aimTail1, p);
            this.tailpart2.field_78795_f += lerp(0.0F, aimTail2, p);
            this.head.field_78795_f += lerp(0.0F, -0.10F, p);
        } else if (t <= aimDur + thrustDur) {
            final float p = (float)(t - aimDur) / thrustDur;
            this.tailpart0.field_78795_f += lerp(aimTail0, thrustTail0, p);
            this.tailpart1.field_78795_f += lerp(aimTail1, thrustTail1, p);
            this.tailpart2.field_78795_f += lerp(aimTail2, thrustTail2, p);
            this.head.field_78795_f += lerp(-0.10F, thrustHeadX, p);
            this.head.field_78798_e += lerp(0.0F, thrustHeadZ, p);
        } else if (t <= aimDur + thrustDur + holdDur) {
            this.tailpart0.field_78795_f += thrustTail0;
            this.tailpart1.field_78795_f += thrustTail1;
            this.tailpart2.field_78795_f += thrustTail2;
            this.head.field_78795_f += thrustHeadX;
            this.head.field_78798_e += thrustHeadZ;
        } else {
            final float p = easeInOut01((float)(t - aimDur - thrustDur - holdDur) / recoverDur);
            this.tailpart0.field_78795_f += lerp(thrustTail0, 0.0F, p);
            this.tailpart1.field_78795_f += lerp(thrustTail1, 0.0F, p);
            this.tailpart2.field_78795_f += lerp(thrustTail2, 0.0F, p);
            this.head.field_78795_f += lerp(thrustHeadX, 0.0F, p);
            this.head.field_78798_e += lerp(thrustHeadZ, 0.0F, p);
        }

        // The drill spin covers the thrust and the hold, ticks 11 to 21, and stops as soon as the
        // recovery begins.
        if (t > aimDur && t <= aimDur + thrustDur + holdDur) {
            // The roll grows by 0.8 radians per tick from the end of the aim. At t = 21 it is 8.8
            // radians, and on the next tick it is no longer added.
            this.tailpart2.field_78808_h += (float)(t - aimDur) * 0.80F;
        }
    }

    /**
     * Dive crush: a 12-tick rise that lifts and tilts the head back with the tail bent up, then a
     * 4-tick plunge down and forward with the whole tail whipping the other way.
     */
    private void animateDiveCrush() {
        if (!this.animator.setAnim(17)) return;

        // The first phase does not give tailpart2 a target. The plunge phase adds one for all
        // three segments.
        this.animator.startPhase(12);
        this.animator.move(this.head, 0.0F, -6.0F, 2.0F);
        this.animator.rotate(this.head, -0.40F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart0, 0.30F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart1, 0.20F, 0.0F, 0.0F);
        this.animator.endPhase();

        this.animator.startPhase(4);
        this.animator.move(this.head, 0.0F, 5.0F, -6.0F);
        this.animator.rotate(this.head, 0.80F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart0, -0.60F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart1, -0.45F, 0.0F, 0.0F);
        this.animator.rotate(this.tailpart2, -0.30F, 0.0F, 0.0F);
        this.animator.endPhase();

        // A 6-tick hold and an 18-tick reset make the routine 12 + 4 + 6 + 18 = 40 ticks long. No
        // procedural layer is added on top.
        this.animator.setStationaryPhase(6);
        this.animator.resetPhase(18);
    }

    /**
     * Spike barrage: six short phases alternate between drawing all spikes back and pushing them
     * out, with the amplitude growing over the cycles, followed by a 10-tick reset. The tail
     * ripples at reduced strength while the head is left still.
     */
    private void animateSpikeBarrage() {
        if (!this.animator.setAnim(18)) return;

        final float retract = -3.0F;
        final float extend = 1.5F;

        // The amounts in order are -3.0, 1.5, -2.55, 1.8, -3.45 and 2.4, over phases of 5, 3, 4,
        // 3, 4 and 2 ticks. That is 21 ticks of pulses plus the reset.
        this.animator.startPhase(5);
        applySpikeMove(retract);
        this.animator.endPhase();

        this.animator.startPhase(3);
        applySpikeMove(extend);
        this.animator.endPhase();

        this.animator.startPhase(4);
        applySpikeMove(retract * 0.85F);
        this.animator.endPhase();

        this.animator.startPhase(3);
        applySpikeMove(extend * 1.20F);
        this.animator.endPhase();

        this.animator.startPhase(4);
        applySpikeMove(retract * 1.15F);
        this.animator.endPhase();

        this.animator.startPhase(2);
        applySpikeMove(extend * 1.60F);
        this.animator.endPhase();

        // The reset brings the spikes back from the last, largest push-out of 2.4.
        this.animator.resetPhase(10);
        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity != null) {
            float t = animEntity.getAnimTick();
            // A strength of 0.8 gives a wiggle amplitude of 0.8 × 0.65 = 0.52, which is softer
            // than the full-strength tail in the other attacks.
            applyWalkTailWiggleOnly(t, 0.80F, t);
        }
    }

    /**
     * Hand-timed stun. A 50-tick wobble after the hit, a 40-tick ease into a slumped pose, a
     * 250-tick hold and a 60-tick ease back add to 400 ticks. A weight p between 0 and 1 scales
     * the slump, the tail droop and the spike offset.
     */
    private void animateStun() {
        if (!this.animator.setAnim(19)) return;

        final IAnimatedEntity animEntity = this.animator.getEntity();
        if (animEntity == null) return;

        int t = animEntity.getAnimTick();

        final int hitDur = 50;
        final int enterDur = 40;
        final int holdDur = 250;
        final int recoverDur = 60;
        // The boundaries are at 50, 90, 340 and 400 ticks. t is clamped to [0, 400].
        final int total = hitDur + enterDur + holdDur + recoverDur;

        if (t < 0) {
            t = 0;
        }
        if (t > total) {
            t = total;
        }

        final float headRotX = 0.55F;
        final float headRotZ = 0.25F;
        final float headMoveY = 3.0F;

        final float tail0Y = -1.10F;
        final float tail0X = 0.20F;
        final float tail1Y = -0.85F;
        final float tail1X = 0.15F;
        final float tail2Y = -0.60F;
        final float tail2X = 0.10F;

        final float spikeDropAmount = 1.5F;

        float p = 0.0F;

        // s1, s2 and s3 are the ends of the hit, enter and hold segments. Anything past s3 is
        // recovery.
        final int s1 = hitDur;
        final int s2 = s1 + enterDur;
        final int s3 = s2 + holdDur;

        // During the hit p stays 0, so no slump is added; only the head wobble moves.
        if (t <= s1) {
            final float hp = (float)t / (float)hitDur;
            // A full sine cycle that shrinks linearly to zero. Example: at hp = 0.25, sine is 1
            // and (1 - hp) is 0.75, so the swing is 0.75 and the head rolls by 0.30.
            final float swing = MathHelper.func_76126_a(hp * (float)Math.PI * 2.0F) * (1.0F - hp);
            this.head.field_78808_h += swing * 0.40F;
            this.head.field_78795_f += swing * 0.15F;
            p = 0.0F;
        } else if (t <= s2) {
            p = easeInOut01((float)(t - s1) / (float)enterDur);
        } else if (t <= s3) {
            p = 1.0F;
        } else {
            // Recovery mirrors the enter ease, taking p from 1 at tick 340 to 0 at tick 400.
            p = 1.0F - easeInOut01((float)(t - s3) / (float)recoverDur);
        }

        // Every slump term is a fixed target times p. Example: at p = 0.5 the head pitches by
        // 0.275, rolls by 0.125 and moves 1.5 on field_78797_d.
        this.head.field_78795_f += headRotX * p;
        this.head.field_78808_h += headRotZ * p;
        this.head.field_78797_d += headMoveY * p;

        this.tailpart0.field_78796_g += tail0Y * p;
        this.tailpart0.field_78795_f += tail0X * p;
        this.tailpart1.field_78796_g += tail1Y * p;
        this.tailpart1.field_78795_f += tail1X * p;
        this.tailpart2.field_78796_g += tail2Y * p;
        this.tailpart2.field_78795_f += tail2X * p;

        // A positive amount moves each spike along its vector, by up to 1.5 when p is 1.
        applySpikeMove(spikeDropAmount * p);

        // s1 + 40 equals s2, so the breathing covers ticks 91 to 340, the whole hold segment. The
        // cycle repeats about every 79 ticks (2π / 0.08).
        if (t > s1 + 40 && t <= s3) {
            final float breath = MathHelper.func_76126_a(t * 0.08F);
            this.head.field_78795_f += breath * 0.03F;
            this.head.field_78808_h += breath * 0.02F;
            this.tailpart2.field_78796_g += breath * 0.06F;
        }
    }

    /**
     * Overwrites all three angles at once: x goes into field_78795_f, y into field_78796_g and z
     * into field_78808_h. The constructor and setAngles use it to set the spike angles absolutely
     * rather than adding to them.
     */
    public static void setRotateAngle(ModelRenderer modelRenderer, float x, float y, float z) {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
