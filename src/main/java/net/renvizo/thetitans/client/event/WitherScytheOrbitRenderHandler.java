/*
 * Draws the Wither Scythe that a player is using as a model circling that player, once per frame
 * after the world is rendered. For each player whose active stack is an ItemWitherScythe, the time
 * in use becomes a spinPower from 0 to 1. spinPower widens the orbit, speeds the spin, raises the
 * height, increases the tilt and enlarges the model. Nothing is drawn during the first
 * SPIN_START_TICKS ticks of use.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;

/**
 * Renders the Wither Scythe orbiting a player who keeps using it, spinning faster and wider the longer it is held.
 */
@SideOnly(Side.CLIENT)
public class WitherScytheOrbitRenderHandler
{
    /**
     * Ticks of use, counting the partial tick, before the orbit appears; spinPower starts ramping
     * from this point.
     */
    private static final int SPIN_START_TICKS = 10;

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.func_175598_ae() == null)
            return;

        float partialTicks = event.getPartialTicks();
        double camX = mc.func_175598_ae().field_78730_l;
        double camY = mc.func_175598_ae().field_78731_m;
        double camZ = mc.func_175598_ae().field_78728_n;

        for (EntityPlayer player : mc.field_71441_e.field_73010_i)
        {
            if (player == null || !player.func_184587_cr())
                continue;

            ItemStack active = player.func_184607_cu();
            if (active.func_190926_b() || !(active.func_77973_b() instanceof ItemWitherScythe))
                continue;

            // used is the stack's func_77988_m() value minus the remaining count, plus
            // partialTicks for smooth motion; Math.max keeps max at 1 or more.
            int max = Math.max(1, active.func_77988_m());
            int remaining = player.func_184605_cv();
            float used = (max - remaining) + partialTicks;
            if (used < SPIN_START_TICKS)
                continue;

            // Ramps linearly over 28 ticks and is then squared for a slow start. At used 24: 14/28
            // = 0.5, squared gives 0.25, so the radius is 2.5125 and the speed 0.5875 radians per
            // tick. From used 38 onward it stays at 1, with radius 3.3 and 0.70 radians per tick.
            float spinPower = MathHelper.func_76131_a((used - SPIN_START_TICKS) / 28.0f, 0.0f, 1.0f);
            spinPower *= spinPower;
            double angle = (player.field_70173_aa + used) * (0.55D + 0.15D * spinPower);
            double orbitRadius = 2.25D + 1.05D * spinPower;
            // The height is the blended foot position plus 52% of func_70047_e(), rising to 60% at
            // full spinPower.
            double y = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks + player.func_70047_e() * (0.52D + 0.08D * spinPower);
            double px = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
            double pz = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;

            double ox = Math.cos(angle) * orbitRadius;
            double oz = Math.sin(angle) * orbitRadius;
            double rx = px + ox - camX;
            double ry = y - camY;
            double rz = pz + oz - camZ;

            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(rx, ry, rz);

            // The yaw turns with the orbit angle, so one full orbit turns the model one full turn.
            // The tilt grows from 55 to 80 degrees and the scale from 1.25 to 1.45 as spinPower
            // rises.
            float yaw = (float)(-angle * 180.0D / Math.PI) + 90.0f;
            GlStateManager.func_179114_b(yaw, 0.0f, 1.0f, 0.0f);
            GlStateManager.func_179114_b(55.0f + 25.0f * spinPower, 0.0f, 0.0f, 1.0f);
            GlStateManager.func_179114_b(15.0f, 1.0f, 0.0f, 0.0f);
            float scale = 1.25f + 0.20f * spinPower;
            GlStateManager.func_179152_a(scale, scale, scale);

            // The two RenderHelper calls bracket only this draw, which uses the player's actual
            // active stack with the GROUND transform.
            RenderHelper.func_74519_b();
            mc.func_175599_af().func_181564_a(active, ItemCameraTransforms.TransformType.GROUND);
            RenderHelper.func_74518_a();

            GlStateManager.func_179121_F();
        }
    }
}
