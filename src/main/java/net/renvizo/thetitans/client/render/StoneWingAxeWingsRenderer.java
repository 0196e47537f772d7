/*
 * Draws gargoyle wings on a player after that player's normal render, whenever
 * ItemStoneWingAxe.shouldRenderWings allows it. The Forge post-render handler filters players and
 * passes position and partial tick to renderWings. renderWings stacks the transforms in order:
 * player position, scale, body-matching rotation (with an elytra-flight tilt), attachment to the
 * player model's body part, small offsets, and then an animated draw. The wing model is built
 * lazily once and shared by every player.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelGargoyleWings;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "thetitans", value = Side.CLIENT)
public class StoneWingAxeWingsRenderer {
    private static final ResourceLocation GARGOYLE_TITAN_TEXTURE_FALLBACK =
            new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/golem_titans/gargoyle_titan.png"));
    /**
     * Shared by all players, so updateAnimation must run right before each render to set that
     * player's pose.
     */
    private static ModelGargoyleWings model;

    private static ModelGargoyleWings getModel() {
        if (model == null) {
            model = new ModelGargoyleWings();
        }
        return model;
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player == null) {
            return;
        }
        if (!ItemStoneWingAxe.shouldRenderWings(player)) {
            return;
        }
        renderWings(player, event.getRenderer(), event.getX(), event.getY(), event.getZ(), event.getPartialRenderTick());
    }

    private static void renderWings(EntityPlayer player, RenderPlayer renderer, double x, double y, double z, float partialTicks) {
        ModelGargoyleWings wings = getModel();
        // The intensity is 0.35 + clamp(speedSq·6, 0, 0.75), which lies between 0.35 and 1.10; for
        // example, speedSq 0.05 gives 0.35 + 0.3 = 0.65.
        float speedSq = (float)(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y);
        float intensity = 0.35f + MathHelper.func_76131_a(speedSq * 6.0f, 0.0f, 0.75f);
        boolean fallFlying = player.func_184613_cA();

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179152_a(0.9375f, 0.9375f, 0.9375f);
        applyPlayerRotations(player, partialTicks, fallFlying);
        // Culling stays off while the wings are drawn and is turned back on before the pop; the
        // enable and disable calls must stay paired.
        GlStateManager.func_179129_p();
        ModelPlayer model = renderer.func_177087_b();
        if (model != null) {
            // Applies the body part's own rotation and offset, so the wings follow the body's
            // pose; if the model is null this step is skipped.
            model.field_78115_e.func_78794_c(0.0625f);
        }
        if (player.func_70093_af()) {
            GlStateManager.func_179109_b(0.0f, 0.2f, 0.0f);
        }
        // The two translations add up to a net offset of (0, 0.02, 0.02) before the 0.52 shrink.
        GlStateManager.func_179109_b(0.0f, 0.0f, 0.06f);
        GlStateManager.func_179109_b(0.0f, 0.02f, -0.04f);
        GlStateManager.func_179152_a(0.52f, 0.52f, 0.52f);
        renderer.func_110776_a(GARGOYLE_TITAN_TEXTURE_FALLBACK);
        // The animation time is ticks lived plus the partial tick, so the flap moves smoothly
        // between ticks.
        wings.updateAnimation(player.field_70173_aa + partialTicks, intensity);
        wings.render(0.0625f);
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }

    private static void applyPlayerRotations(EntityPlayer player, float partialTicks, boolean fallFlying) {
        // Interpolates body yaw between the previous and current tick, using the same partial tick
        // as the player render.
        float rotationYaw = player.field_70760_ar + (player.field_70761_aq - player.field_70760_ar) * partialTicks;
        GlStateManager.func_179114_b(180.0f - rotationYaw, 0.0f, 1.0f, 0.0f);
        if (fallFlying) {
            float flightTicks = player.func_184599_cB() + partialTicks;
            // The flight factor is ticks²/100 clamped to 1, so the tilt eases in: 5 ticks gives
            // 0.25, and it is full from 10 ticks on.
            float flightFactor = MathHelper.func_76131_a(flightTicks * flightTicks / 100.0f, 0.0f, 1.0f);
            GlStateManager.func_179114_b(flightFactor * (-90.0f - player.field_70125_A), 1.0f, 0.0f, 0.0f);
            Vec3d look = player.func_70676_i(partialTicks);
            double horizSpeedSq = player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y;
            double lookHorizSq = look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c;
            // Both squared lengths must be positive, because the cosine below divides by their
            // roots.
            if (horizSpeedSq > 0.0D && lookHorizSq > 0.0D) {
                double cosYaw = (player.field_70159_w * look.field_72450_a + player.field_70179_y * look.field_72449_c) / (Math.sqrt(horizSpeedSq) * Math.sqrt(lookHorizSq));
                double cross = player.field_70159_w * look.field_72449_c - player.field_70179_y * look.field_72450_a;
                // Clamping guards acos against rounding just past ±1. The cross product's sign
                // picks the turn direction, and the angle is converted to degrees.
                GlStateManager.func_179114_b((float)(Math.signum(cross) * Math.acos(MathHelper.func_151237_a(cosYaw, -1.0D, 1.0D))) * 180.0f / (float)Math.PI, 0.0f, 1.0f, 0.0f);
            }
        }
    }
}
