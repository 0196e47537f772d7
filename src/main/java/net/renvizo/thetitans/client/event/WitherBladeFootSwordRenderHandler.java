/*
 * Draws an enlarged Wither Blade model at the feet of each player whose active stack is
 * ItemRegistry.witherBlade, once per frame after the world has been rendered. The camera position
 * is read once before the loop. For each player that qualifies, the code blends position and yaw
 * by partialTicks, converts them to camera-relative coordinates, builds a transform and renders a
 * new stack of the item with the FIXED transform. Each matrix and attribute push inside the loop
 * is popped before the next player, so transforms and GL state never carry over from one player to
 * the next.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.registries.ItemRegistry;

import org.lwjgl.opengl.GL11;

/**
 * Renders a large Wither Blade at the feet of every player who is currently using one.
 */
@SideOnly(Side.CLIENT)
public class WitherBladeFootSwordRenderHandler
{
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event)
    {
        // Returns early when there is no client, no world, or no func_175598_ae() object to read
        // the camera position from, for example before a world is loaded.
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.func_175598_ae() == null)
            return;

        float partialTicks = event.getPartialTicks();
        double camX = mc.func_175598_ae().field_78730_l;
        double camY = mc.func_175598_ae().field_78731_m;
        double camZ = mc.func_175598_ae().field_78728_n;

        // Every player in the client world is checked, including the local one; only players with
        // an active hand whose active stack holds the Wither Blade item get past both filters.
        for (EntityPlayer player : mc.field_71441_e.field_73010_i)
        {
            if (player == null || !player.func_184587_cr())
                continue;

            ItemStack active = player.func_184607_cu();
            if (active.func_190926_b() || active.func_77973_b() != ItemRegistry.witherBlade)
                continue;

            // A new stack of the item is drawn instead of the player's own stack, so data carried
            // by the held stack, such as its NBT, plays no part in how the foot sword looks.
            ItemStack renderStack = new ItemStack(ItemRegistry.witherBlade);
            if (renderStack.func_190926_b())
                continue;

            // Blends last-tick and current-tick position by partialTicks: with a previous value of
            // 10.0, a current value of 10.4 and partialTicks of 0.5, the result is 10.2, so the
            // sword moves smoothly between ticks.
            double px = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
            double py = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks;
            double pz = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;

            // Slightly above the player's feet
            double rx = px - camX;
            double ry = py + 0.7D - camY;
            double rz = pz - camZ;

            // The matrix push and the attribute push are undone in reverse order at the end of the
            // loop body; GL_ALL_ATTRIB_BITS also brings back the culling, blend, alpha and
            // polygon-offset flags changed below.
            GlStateManager.func_179094_E();
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            // The translation comes first, so every later rotation and scale pivots around the
            // point 0.7 above the player's feet rather than around the camera.
            GlStateManager.func_179137_b(rx, ry, rz);

            // Yaw: sword follows the player's horizontal facing
            float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * partialTicks;
            GlStateManager.func_179114_b(-yaw, 0.0f, 1.0f, 0.0f);

            // Place blade flat against the foot, lower and slightly in front.
            GlStateManager.func_179114_b(65.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.func_179114_b(-15.0f, 0.0f, 1.0f, 0.0f);
            GlStateManager.func_179109_b(-0.15f, 0.0f, 0.0f);
            GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
            GlStateManager.func_179109_b(0.0f, -0.15f, 0.10f);
            float scale = 3.7f;
            // The scale is applied after the offsets, so the -0.15 and 0.10 translations above are
            // in unscaled units while the model itself is drawn 3.7 times larger.
            GlStateManager.func_179152_a(scale, scale, scale);

            // Disable culling so both faces of the blade are drawn
            GlStateManager.func_179129_p();
            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.func_179141_d();
            GlStateManager.func_179091_B();

            // Pull the blade slightly toward the camera to avoid z-fighting with the ground
            GlStateManager.func_179088_q();
            GlStateManager.func_179136_a(-1.0f, -1.0f);

            // The lightmap coordinates in use before the override are saved so that the finally
            // block can put them back, even if the item render throws.
            float prevLightX = OpenGlHelper.lastBrightnessX;
            float prevLightY = OpenGlHelper.lastBrightnessY;
            try
            {
                // The call that opens the try is paired with the one in finally; between them,
                // both lightmap coordinates are fixed at 240, so the blade's brightness does not
                // follow the light level where the player stands.
                Minecraft.func_71410_x().field_71460_t.func_180436_i();
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 240.0f);
                GlStateManager.func_179140_f();
                GlStateManager.func_179147_l();
                // Colour is blended by source alpha, while the destination alpha takes the source
                // alpha unchanged (ONE, ZERO).
                GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                mc.func_175599_af().func_181564_a(renderStack, ItemCameraTransforms.TransformType.FIXED);
            }
            finally
            {
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, prevLightX, prevLightY);
                Minecraft.func_71410_x().field_71460_t.func_175072_h();
            }

            // Restore state
            GlStateManager.func_179113_r();
            // These undo the polygon offset and the flag switched on before drawing; the attribute
            // pop and matrix pop then return GL to its state from before this player.
            GlStateManager.func_179101_C();
            GL11.glPopAttrib();
            GlStateManager.func_179121_F();
        }
    }
}
