/*
 * Bends the third-person ModelPlayer for the mod's weapons. In RenderLivingEvent.Pre it snapshots
 * the body, head, arm and leg angles, then adds a drill-dash pose, a spear-swing pose and a charge
 * pose in that order. Each pose uses +=, so they stack. When any pose was added, the snapshot is
 * stored in savedPoses under the entity's func_145782_y(). The Post handler removes that entry and
 * writes the angles back, so the added offsets do not remain on the model after this player is
 * drawn.
 */
package net.renvizo.thetitans.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.items.weapons.ItemSpear;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.items.weapons.irongolem.ItemGuardianGreatsword;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.items.weapons.silverfish.ItemCorrosionDrill;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;
import net.renvizo.thetitans.util.DashAttackHelper;

@SideOnly(Side.CLIENT)
public class WeaponPoseEventHandler
{
    /**
     * Number of ticks of use after which chargeWeight reaches its full value of 1.
     */
    private static final int EASE_IN_TICKS = 10;

    /**
     * We must restore model part rotations after rendering this player.
     * To avoid mutating vanilla animation state unpredictably, we capture a small set of values.
     */
    private final Map<Integer, SavedPose> savedPoses = new HashMap<>();

    @SubscribeEvent
    public void onRenderLivingPre(RenderLivingEvent.Pre<EntityLivingBase> event)
    {
        // The cast on the next check and the SavedPose fields both depend on these two guards.
        if (!(event.getEntity() instanceof AbstractClientPlayer)) return;
        if (!(event.getRenderer().func_177087_b() instanceof ModelPlayer)) return;

        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        ModelPlayer model = (ModelPlayer) event.getRenderer().func_177087_b();
        float partial = event.getPartialRenderTick();

        // Save current pose so we can restore it later this frame
        boolean applied = false;
        // Captured before any edit, so restoring it undoes every stacked offset. It is discarded
        // if no pose is applied.
        SavedPose saved = SavedPose.capture(model);

        // 1) Always override dashing pose (uses ticksExisted so it animates smoothly)
        // Keep this simple + visual-only: tuck + spin.
        ItemStack main = player.func_184614_ca();
        // Only a drill held in the func_184614_ca() stack triggers the dash pose.
        if (!main.func_190926_b() && main.func_77973_b() instanceof ItemCorrosionDrill && DashAttackHelper.isDashing(player, main))
        {
            applyDrillDashPose(model, player, partial);
            applied = true;
        }

        // 2) Spear swing pose: blend aggressive pull-back and forward thrust based on vanilla swingProgress
        if (!main.func_190926_b() && main.func_77973_b() instanceof ItemSpear)
        {
            // The swing progress is interpolated with the partial tick, so the pose moves between
            // ticks.
            float swing = player.func_70678_g(partial);
            if (swing > 0.001F)
            {
                applySpearSwingPose(model, player, swing);
                applied = true;
            }
        }

        // 3) Charging pose if actively using one of our weapons
        if (player.func_184587_cr())
        {
            // This stack is taken from func_184607_cu(), not from the main-hand stack.
            // applyChargePose resolves its side from func_184600_cs().
            ItemStack active = player.func_184607_cu();
            if (!active.func_190926_b() && isChargeable(active))
            {
                float weight = chargeWeight(player, active, partial);
                // At the very start of use the weight is 0, and skipping it here avoids storing a
                // snapshot for no change.
                if (weight > 0.001F)
                {
                    applyChargePose(model, player, active, weight);
                    applied = true;
                }
            }
        }

        if (applied)
        {
            // Stored only when something changed, so Post leaves untouched models alone.
            savedPoses.put(player.func_145782_y(), saved);
        }
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<EntityLivingBase> event)
    {
        if (!(event.getEntity() instanceof AbstractClientPlayer)) return;
        if (!(event.getRenderer().func_177087_b() instanceof ModelPlayer)) return;

        // remove() both fetches the snapshot and clears the entry. A null result means Pre applied
        // no pose for this entity.
        SavedPose saved = savedPoses.remove(event.getEntity().func_145782_y());
        if (saved == null) return;
        saved.restore((ModelPlayer) event.getRenderer().func_177087_b());
    }

    /**
     * Uses the same item list as the first-person handler, so the two lists must be kept matching
     * or the poses will disagree between views.
     */
    private static boolean isChargeable(ItemStack stack)
    {
        if (stack.func_77973_b() instanceof ItemSpear) return true;
        if (stack.func_77973_b() instanceof ItemHammer) return true;
        if (stack.func_77973_b() instanceof ItemCorrosionDrill) return true;
        if (stack.func_77973_b() instanceof ItemWitherScythe) return true;
        if (stack.func_77973_b() instanceof ItemVengeanceBlade) return true;
        if (stack.func_77973_b() instanceof ItemPiglinHammer) return true;
        if (stack.func_77973_b() instanceof ItemGuardianGreatsword) return true;
        if (stack.func_77973_b() instanceof ItemJusticeHammer) return true;
        if (stack.func_77973_b() instanceof ItemStoneWingAxe) return true;

        // Sword-class items matched by registry path
        String id = (stack.func_77973_b().getRegistryName() != null) ? stack.func_77973_b().getRegistryName().func_110623_a() : "";
        return "adminium_sword".equals(id) || "void_sword".equals(id) || "harcadium_sword".equals(id);
    }

    /**
     * With func_77988_m() 72000, func_184605_cv() 71995 and partial 0.5, used is 5.5, t is 0.55
     * and the weight is about 0.76. Math.max keeps the divisor path safe when func_77988_m() is 0.
     */
    private static float chargeWeight(AbstractClientPlayer player, ItemStack stack, float partialTicks)
    {
        int max = Math.max(1, stack.func_77988_m());
        int remaining = player.func_184605_cv();
        float used = (float) (max - remaining) + partialTicks;
        float t = MathHelper.func_76131_a(used / (float) EASE_IN_TICKS, 0.0F, 1.0F);
        // ease-out sine
        return MathHelper.func_76126_a(t * (float) Math.PI / 2.0F);
    }

    /**
     * field_178723_h is taken as the active arm on the right side and field_178724_i on the left.
     * Every offset is multiplied by w, so the pose grows in as the charge progresses.
     */
    private static void applyChargePose(ModelPlayer model, AbstractClientPlayer player, ItemStack active, float w)
    {
        EnumHand hand = player.func_184600_cs();
        EnumHandSide side = hand == EnumHand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
        boolean right = side == EnumHandSide.RIGHT;

        ModelRenderer activeArm = right ? model.field_178723_h : model.field_178724_i;
        ModelRenderer supportArm = right ? model.field_178724_i : model.field_178723_h;

        // The hammer branch is tested first and returns, then the spear branch, and anything else
        // falls through to the default pose.
        boolean isHammer = active.func_77973_b() instanceof ItemHammer;
        boolean isSpear = active.func_77973_b() instanceof ItemSpear;
        boolean isDrill = active.func_77973_b() instanceof ItemCorrosionDrill;

        // Body lean: subtle twist toward side, small forward lean for "charge" feel
        model.field_78115_e.field_78795_f += (isHammer ? -0.20F : -0.12F) * w;
        model.field_78115_e.field_78796_g += (right ? +0.08F : -0.08F) * w;

        if (isHammer)
        {
            // Big swing back + slight raise
            // Rotate around Y so the hammer faces outward / sideways instead of into the other hand.
            activeArm.field_78795_f += (-2.05F) * w;
            // Y and Z offsets flip sign with the side so the pose mirrors between hands.
            activeArm.field_78796_g += (right ? +0.25F : -0.25F) * w;
            activeArm.field_78808_h += (right ? +0.35F : -0.35F) * w;

            // Support hand goes forward, opposite side.
            supportArm.field_78795_f += (-1.65F) * w;
            supportArm.field_78796_g += (right ? -0.35F : +0.35F) * w;
            supportArm.field_78808_h += (right ? -0.25F : +0.25F) * w;
            return;
        }

        if (isSpear)
        {
            // Spear is longer: keep arms mostly forward (thrust-ready) with a slight side angle
            activeArm.field_78795_f += (-2.10F) * w;
            activeArm.field_78796_g += (right ? +0.10F : -0.10F) * w;

            supportArm.field_78795_f += (-1.85F) * w;
            supportArm.field_78796_g += (right ? +0.35F : -0.35F) * w;
            supportArm.field_78808_h += (right ? -0.10F : +0.10F) * w;
            return;
        }

        // Drill or sword-like: hold forward/up, small spin poses
        activeArm.field_78795_f += (-1.55F) * w;
        activeArm.field_78796_g += (right ? +0.10F : -0.10F) * w;

        supportArm.field_78795_f += (-1.25F) * w;
        supportArm.field_78796_g += (right ? -0.20F : +0.20F) * w;

        if (isDrill)
        {
            // Roll the arms during charge (scaled by ease-in).
            float spin = (player.field_70173_aa) * 0.55F * w;
            activeArm.field_78808_h += (right ? +1.0F : -1.0F) * spin;
            supportArm.field_78808_h += (right ? -1.0F : +1.0F) * (spin * 0.55F);

            model.field_78115_e.field_78796_g += (right ? +0.18F : -0.18F) * w;
        }
    }

    /**
     * The side always comes from func_184591_cq(), because the caller only checks the
     * func_184614_ca() stack.
     */
    private static void applySpearSwingPose(ModelPlayer model, AbstractClientPlayer player, float swing)
    {
        EnumHandSide mainSide = player.func_184591_cq();
        boolean right = mainSide == EnumHandSide.RIGHT;

        ModelRenderer arm = right ? model.field_178723_h : model.field_178724_i;
        ModelRenderer support = right ? model.field_178724_i : model.field_178723_h;

        // Phase curve:
        // 0.00 - 0.45: wind back (slight side rotation)
        // 0.45 - 1.00: aggressive thrust
        float back = MathHelper.func_76131_a(swing / 0.45F, 0.0F, 1.0F);
        // Uses the same phase split as the first-person swing. The thrust ramps up only after the
        // wind-back has fully played.
        float fwd = MathHelper.func_76131_a((swing - 0.45F) / 0.55F, 0.0F, 1.0F);

        // Smooth (in/out)
        float pull = MathHelper.func_76126_a(back * (float) Math.PI / 2.0F);
        // These pull offsets stay at full value during the thrust. At swing 1.0 the arm's X angle
        // is 0.55 - 2.10 = -1.55 and the body's X angle is 0.10 - 0.18 = -0.08.
        arm.field_78795_f += 0.55F * pull;
        arm.field_78796_g += (right ? -0.35F : +0.35F) * pull;
        model.field_78115_e.field_78795_f += 0.10F * pull;

        float thrust = MathHelper.func_76126_a(fwd * (float) Math.PI / 2.0F);
        arm.field_78795_f += (-2.10F) * thrust;
        arm.field_78796_g += (right ? +0.15F : -0.15F) * thrust;
        support.field_78795_f += (-1.65F) * thrust;
        support.field_78796_g += (right ? +0.25F : -0.25F) * thrust;
        model.field_78115_e.field_78795_f += (-0.18F) * thrust;
    }

    private static void applyDrillDashPose(ModelPlayer model, AbstractClientPlayer player, float partialTicks)
    {
        // The same Z-axis offset in radians is added to all six parts, growing by 1.85 per tick,
        // with no wrap-around.
        float spin = (player.field_70173_aa + partialTicks) * 1.85F;

        // Spin the whole model quickly
        model.field_78115_e.field_78808_h += spin;
        model.field_78116_c.field_78808_h += spin;
        model.field_178723_h.field_78808_h += spin;
        model.field_178724_i.field_78808_h += spin;
        model.field_178721_j.field_78808_h += spin;
        model.field_178722_k.field_78808_h += spin;

        // Tuck forward during the dash
        model.field_78115_e.field_78795_f += 1.05F;
        model.field_78116_c.field_78795_f += 0.45F;
        model.field_178723_h.field_78795_f += -1.25F;
        model.field_178724_i.field_78795_f += -1.25F;
        model.field_178721_j.field_78795_f += 0.35F;
        model.field_178722_k.field_78795_f += 0.35F;
    }

    /**
     * Holds the X, Y and Z angles of the body, head, both arms and both legs, so they can be put
     * back after the render.
     */
    private static final class SavedPose
    {
        private float bodyX;
        private float bodyY;
        private float bodyZ;

        private float rArmX;
        private float rArmY;
        private float rArmZ;

        private float lArmX;
        private float lArmY;
        private float lArmZ;

        private float headX;
        private float headY;
        private float headZ;

        private float rLegX;
        private float rLegY;
        private float rLegZ;

        private float lLegX;
        private float lLegY;
        private float lLegZ;

        /**
         * Copies the X, Y and Z angles of all six parts that the apply methods change. Any part
         * newly edited there must also be added here and in restore.
         */
        static SavedPose capture(ModelPlayer model)
        {
            SavedPose p = new SavedPose();
            p.bodyX = model.field_78115_e.field_78795_f;
            p.bodyY = model.field_78115_e.field_78796_g;
            p.bodyZ = model.field_78115_e.field_78808_h;

            p.rArmX = model.field_178723_h.field_78795_f;
            p.rArmY = model.field_178723_h.field_78796_g;
            p.rArmZ = model.field_178723_h.field_78808_h;

            p.lArmX = model.field_178724_i.field_78795_f;
            p.lArmY = model.field_178724_i.field_78796_g;
            p.lArmZ = model.field_178724_i.field_78808_h;

            p.headX = model.field_78116_c.field_78795_f;
            p.headY = model.field_78116_c.field_78796_g;
            p.headZ = model.field_78116_c.field_78808_h;

            p.rLegX = model.field_178721_j.field_78795_f;
            p.rLegY = model.field_178721_j.field_78796_g;
            p.rLegZ = model.field_178721_j.field_78808_h;

            p.lLegX = model.field_178722_k.field_78795_f;
            p.lLegY = model.field_178722_k.field_78796_g;
            p.lLegZ = model.field_178722_k.field_78808_h;
            return p;
        }

        /**
         * Assigns absolute values rather than subtracting offsets, so any number of stacked +=
         * edits are undone together.
         */
        void restore(ModelPlayer model)
        {
            model.field_78115_e.field_78795_f = bodyX;
            model.field_78115_e.field_78796_g = bodyY;
            model.field_78115_e.field_78808_h = bodyZ;

            model.field_178723_h.field_78795_f = rArmX;
            model.field_178723_h.field_78796_g = rArmY;
            model.field_178723_h.field_78808_h = rArmZ;

            model.field_178724_i.field_78795_f = lArmX;
            model.field_178724_i.field_78796_g = lArmY;
            model.field_178724_i.field_78808_h = lArmZ;

            model.field_78116_c.field_78795_f = headX;
            model.field_78116_c.field_78796_g = headY;
            model.field_78116_c.field_78808_h = headZ;

            model.field_178721_j.field_78795_f = rLegX;
            model.field_178721_j.field_78796_g = rLegY;
            model.field_178721_j.field_78808_h = rLegZ;

            model.field_178722_k.field_78795_f = lLegX;
            model.field_178722_k.field_78796_g = lLegY;
            model.field_178722_k.field_78808_h = lLegZ;
        }
    }
}
