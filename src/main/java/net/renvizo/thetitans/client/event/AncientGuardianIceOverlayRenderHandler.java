/*
 * Draws a frozen look for any entity that AncientGuardianIceLock reports as active.
 * onRenderLivingPost runs after a living entity's normal render and draws its model a second time
 * on top, with a scrolling, tinted packed-ice texture, then resets the render states it changed.
 * onRenderOverlay covers the screen with a pulsing translucent tint when the local player is
 * locked. The two handlers share only the lock query.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.util.AncientGuardianIceLock;

@SideOnly(Side.CLIENT)
public class AncientGuardianIceOverlayRenderHandler
{
    private static final ResourceLocation ICE = new ResourceLocation("minecraft:textures/blocks/packed_ice.png");

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<EntityLivingBase> event)
    {
        EntityLivingBase e = event.getEntity();
        if (!AncientGuardianIceLock.isActive(e)) return;
        // The shell redraws the renderer's own model, so it is skipped when there is none.
        if (event.getRenderer() == null || event.getRenderer().func_177087_b() == null) return;

        Minecraft.func_71410_x().func_110434_K().func_110577_a(ICE);

        GlStateManager.func_179094_E();
        GlStateManager.func_179132_a(!e.func_82150_aj());

        // t adds the partial tick to the entity's age, so the texture slides 0.010 and 0.006 per
        // tick along its two axes and scrolls smoothly between ticks.
        float t = e.field_70173_aa + event.getPartialRenderTick();
        GlStateManager.func_179128_n(5890);
        GlStateManager.func_179096_D();
        GlStateManager.func_179109_b(t * 0.010F, t * 0.006F, 0);
        GlStateManager.func_179128_n(5888);

        // Additive ice shell drawn over the model
        GlStateManager.func_179147_l();
        GlStateManager.func_179140_f();
        GlStateManager.func_179120_a(1, 1, 1, 0);
        GlStateManager.func_179129_p();
        GlStateManager.func_179088_q();
        GlStateManager.func_179136_a(-1.0F, -10.0F);
        GlStateManager.func_179131_c(0.55F, 0.78F, 1.0F, 0.95F);

        // Pose inputs are rebuilt so the shell matches the model just drawn; for example, a
        // previous body yaw of 10, a current yaw of 20 and a partial tick of 0.5 give 15, and head
        // yaw is then taken relative to that.
        float limbSwing = e.field_184619_aG;
        float limbSwingAmount = e.field_70721_aZ;
        float ageInTicks = e.field_70173_aa + event.getPartialRenderTick();
        float bodyYaw = e.field_70760_ar + (e.field_70761_aq - e.field_70760_ar) * event.getPartialRenderTick();
        float netHeadYaw = MathHelper.func_76142_g(e.field_70759_as - bodyYaw);
        float headPitch = e.field_70125_A;

        // Rebuilds the model transform from the event's position and the body yaw, so the shell
        // lines up over the model.
        GlStateManager.func_179137_b(event.getX(), event.getY(), event.getZ());
        GlStateManager.func_179114_b(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        GlStateManager.func_179109_b(0.0F, -1.501F, 0.0F);

        // A scale of 0.0625 is 1/16 per model unit.
        event.getRenderer().func_177087_b().func_78088_a(e, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625F);

        // Resets the states set above and the texture transform, then pops the matrix, so later
        // rendering does not inherit the ice settings.
        GlStateManager.func_179136_a(0, 0);
        GlStateManager.func_179113_r();
        GlStateManager.func_179089_o();
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179128_n(5890);
        GlStateManager.func_179096_D();
        GlStateManager.func_179128_n(5888);
        GlStateManager.func_179121_F();
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event)
    {
        // The post event fires once per HUD element, so filtering to ALL paints the tint once per
        // frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) return;
        EntityPlayerSP p = mc.field_71439_g;
        if (!AncientGuardianIceLock.isActive(p)) return;

        ScaledResolution res = new ScaledResolution(mc);
        int w = res.func_78326_a();
        int h = res.func_78328_b();

        GlStateManager.func_179094_E();
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);

        float t = p.field_70173_aa + event.getPartialTicks();
        // pulse swings from 0.04 to 0.16, so a ranges from 0.49 to 0.61 and alpha from 124 to 155.
        float pulse = 0.10F + 0.06F * (float)Math.sin(t * 0.10F);
        float a = 0.45F + pulse;

        int alpha = ((int)(a * 255.0F)) & 255;
        // Alpha is masked to 8 bits and placed in the top byte, above fixed colour bytes, and the
        // fill spans the full scaled screen.
        int color = (alpha << 24) | (0x7a << 16) | (0x9d << 8) | 0xc7;
        Gui.func_73734_a(0, 0, w, h, color);

        GlStateManager.func_179084_k();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }
}
