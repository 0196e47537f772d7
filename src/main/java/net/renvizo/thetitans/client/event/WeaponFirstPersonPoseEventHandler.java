/*
 * Adds first-person poses for the mod's weapons during RenderSpecificHandEvent by pushing extra
 * translations and rotations through GlStateManager. A spear swing with progress above 0.001 is
 * checked first. Otherwise, when func_184587_cr() holds, the event's hand equals func_184600_cs()
 * and the stack is chargeable, a charge pose is chosen and eased in by chargeWeight. applyFP
 * scales the chosen Transform by that weight and mirrors it for the left side. For the Corrosion
 * Drill, Z-axis spins are then added on top of that pose.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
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
public class WeaponFirstPersonPoseEventHandler
{
    /**
     * Number of ticks of use after which chargeWeight reaches its full value of 1.
     */
    private static final int EASE_IN_TICKS = 10;

    @SubscribeEvent
    public void onRenderSpecificHand(RenderSpecificHandEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (!(mc.field_71439_g instanceof AbstractClientPlayer))
            return;

        AbstractClientPlayer player = mc.field_71439_g;
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b())
            return;

        // A pose is applied only if one of the two branches below sets all three of these values.
        boolean shouldOverride = false;
        float weight = 0.0F;
        Transform fp = null;

        // Spear FP poses
        // - While swinging: use a subtle pull/thrust blend
        if (stack.func_77973_b() instanceof ItemSpear)
        {
            float swing = event.getSwingProgress();
            // Below this threshold no swing is treated as in progress, so the charge branch may
            // still apply.
            if (swing > 0.001F)
            {
                shouldOverride = true;
                fp = spearSwingFP(swing);
                weight = 1.0F;
            }
        }

        // - While charging: use the holding pose
        if (!shouldOverride && player.func_184587_cr() && player.func_184600_cs() == event.getHand() && isChargeable(stack))
        {
            // Reached only when no spear swing was chosen, so a swing always wins over the charge
            // pose.
            shouldOverride = true;
            weight = chargeWeight(player, stack, event.getPartialTicks());
            fp = chargeFP(stack);
        }

        // Also returns when chargeWeight yields 0 at the start of use, so nothing is pushed. Both
        // drill spins below run only when a pose passed this check.
        if (!shouldOverride || fp == null || weight <= 0.001F)
            return;

        applyFP(fp, weight, event.getHand(), player);

        // Make Corrosion Drill visibly spin during its channel.
        // (This is separate from the dash-attack spin.)
        if (stack.func_77973_b() instanceof ItemCorrosionDrill && player.func_184587_cr() && player.func_184600_cs() == event.getHand())
        {
            // The main hand takes func_184591_cq(); the other hand takes that side's
            // func_188468_a().
            EnumHandSide side = event.getHand() == EnumHand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
            boolean right = side == EnumHandSide.RIGHT;
            // The angle grows 55 degrees per tick. For example, field_70173_aa 100 with partial
            // 0.5 gives 5527.5 degrees, and the sign flips on the left side.
            float spinDeg = (player.field_70173_aa + event.getPartialTicks()) * 55.0F;
            GlStateManager.func_179114_b((right ? 1.0F : -1.0F) * spinDeg, 0.0F, 0.0F, 1.0F);
        }

        // Drill dash attack spin (visual only)
        if (stack.func_77973_b() instanceof ItemCorrosionDrill && DashAttackHelper.isDashing(player, stack))
        {
            EnumHandSide side = event.getHand() == EnumHand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
            boolean right = side == EnumHandSide.RIGHT;
            // A faster 95 degrees per tick, followed by a fixed 35-degree tilt about X applied
            // after the spin.
            float spinDeg = (player.field_70173_aa + event.getPartialTicks()) * 95.0F;
            GlStateManager.func_179114_b((right ? 1.0F : -1.0F) * spinDeg, 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179114_b(35.0F, 1.0F, 0.0F, 0.0F);
        }
    }

    /**
     * Class checks come first, then three registry paths. A null registry name yields an empty id,
     * which matches none of them.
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

        String id = (stack.func_77973_b().getRegistryName() != null) ? stack.func_77973_b().getRegistryName().func_110623_a() : "";
        return "adminium_sword".equals(id) || "void_sword".equals(id) || "harcadium_sword".equals(id);
    }

    /**
     * Eases in by sine over EASE_IN_TICKS. With func_77988_m() 72000, func_184605_cv() 71995 and
     * partial 0.5, used is 5.5, t is 0.55 and the weight is about 0.76. A negative used clamps to
     * 0.
     */
    private static float chargeWeight(AbstractClientPlayer player, ItemStack stack, float partialTicks)
    {
        int max = Math.max(1, stack.func_77988_m());
        int remaining = player.func_184605_cv();
        float used = (float) (max - remaining) + partialTicks;
        float t = MathHelper.func_76131_a(used / (float) EASE_IN_TICKS, 0.0F, 1.0F);
        return MathHelper.func_76126_a(t * (float) Math.PI / 2.0F);
    }

    /**
     * Each Transform is an x, y, z translation followed by x, y, z rotations in radians. The
     * hammer is checked before the spear.
     */
    private static Transform chargeFP(ItemStack stack)
    {
        // Common first-person offsets are in the order of ~0.1 units.
        // These are small translations + small rotations so weapons don't leave the screen.
        if (stack.func_77973_b() instanceof ItemHammer)
        {
            // Hammer is shorter/heavier: a little less "stab" and slightly lower hold
            return new Transform(0.06F, -0.10F, -0.10F,  -0.35F, 0.10F, 0.35F);
        }

        if (stack.func_77973_b() instanceof ItemSpear)
        {
            // Spear: subtle pull-back and forward lean
            return new Transform(0.02F, -0.01F, -0.12F,  -0.65F, 0.15F, 0.05F);
        }

        // Drill and other chargeable weapons: small push-forward + slight lean
        return new Transform(0.02F, -0.03F, -0.10F,  -0.30F, 0.10F, 0.10F);
    }

    /**
     * back ramps from 0 to 1 over swing 0 to 0.45, and fwd ramps from 0 to 1 over 0.45 to 1.
     */
    private static Transform spearSwingFP(float swing)
    {
        // Mimic third-person: swing 0.0-0.45 is small pull; 0.45-1.0 is aggressive thrust
        float back = MathHelper.func_76131_a(swing / 0.45F, 0.0F, 1.0F);
        float fwd = MathHelper.func_76131_a((swing - 0.45F) / 0.55F, 0.0F, 1.0F);

        float pull = MathHelper.func_76126_a(back * (float) Math.PI / 2.0F);
        float thrust = MathHelper.func_76126_a(fwd * (float) Math.PI / 2.0F);

        // Compose into small offsets/rotations (smaller than TP arm rotations, but same feel)
        float ox = 0.02F;
        float oy = -0.01F;
        float oz = -0.12F;
        // pull stays at 1 through the whole thrust phase. At swing 0.7, thrust is about 0.655, so
        // rx is 0.55 - 0.59, about -0.04; ry is about 0.098 and rz about 0.133.
        float rx = 0.55F * pull + (-0.90F) * thrust;
        float ry = 0.15F * thrust;
        float rz = 0.10F * pull + 0.05F * thrust;

        return new Transform(ox, oy, oz, rx, ry, rz);
    }

    /**
     * Applies the translation first, then Z, Y and X rotations in that order. ox, rz and ry are
     * negated on the left side, while rx is not. Radians are converted to degrees by the factor
     * 57.295776.
     */
    private static void applyFP(Transform t, float weight, EnumHand hand, AbstractClientPlayer player)
    {
        EnumHandSide side = hand == EnumHand.MAIN_HAND ? player.func_184591_cq() : player.func_184591_cq().func_188468_a();
        boolean right = side == EnumHandSide.RIGHT;
        float deg = 57.295776F; // rad->deg
        float ox = t.ox * (right ? +1.0F : -1.0F);
        GlStateManager.func_179109_b(ox * weight, t.oy * weight, t.oz * weight);
        GlStateManager.func_179114_b((right ? 1.0F : -1.0F) * t.rz * weight * deg, 0.0F, 0.0F, 1.0F);
        GlStateManager.func_179114_b((right ? 1.0F : -1.0F) * t.ry * weight * deg, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(t.rx * weight * deg, 1.0F, 0.0F, 0.0F);
    }

    /**
     * Fixed pose values that the callers scale by weight before use.
     */
    private static final class Transform
    {
        final float ox, oy, oz;
        final float rx, ry, rz;

        Transform(float ox, float oy, float oz, float rx, float ry, float rz)
        {
            this.ox = ox; this.oy = oy; this.oz = oz;
            this.rx = rx; this.ry = ry; this.rz = rz;
        }
    }
}
