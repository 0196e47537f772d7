package net.renvizo.thetitans.client.entity.renders;

import java.util.Random;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.EntityGammaLightning;

import org.lwjgl.opengl.GL11;

/**
 * Draws the bolt as a jagged, untextured column in the entity's own colour, rising from the
 * strike point.
 */
@SideOnly(Side.CLIENT)
public class RenderGammaLightning extends Render<EntityGammaLightning> {
    /**
     * Eight segments of 16 blocks make the bolt rise 128 blocks above the strike point.
     */
    private static final int SEGMENTS = 8;
    private static final double SEGMENT_HEIGHT = 16.0D;

    public RenderGammaLightning(RenderManager manager) {
        super(manager);
    }

    @Override
    public void func_76986_a(EntityGammaLightning entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Seeded with the entity id, so each bolt keeps the same shape from frame to frame. Point
        // 0 is the strike point; each point above it steps up to 2 blocks sideways.
        Random random = new Random(entity.func_145782_y());
        double[] offsetX = new double[SEGMENTS + 1];
        double[] offsetZ = new double[SEGMENTS + 1];
        for (int i = 1; i <= SEGMENTS; ++i) {
            // After 8 steps, the top lies at most 16 blocks from the strike point on each axis.
            offsetX[i] = offsetX[i - 1] + (random.nextDouble() - 0.5D) * 4.0D;
            offsetZ[i] = offsetZ[i - 1] + (random.nextDouble() - 0.5D) * 4.0D;
        }

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Texture and lighting go off for flat colour. Additive blending adds each colour, scaled
        // by its alpha, to what is behind.
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);

        // Four additive layers of growing width: the overlap makes a bright core with a softer
        // glow around it. Each layer is drawn as two crossed strips so it shows from every side.
        for (int layer = 0; layer < 4; ++layer) {
            // The half-widths are 0.1, 0.3, 0.5 and 0.7, so each strip spans twice that.
            double width = 0.1D + layer * 0.2D;
            for (int side = 0; side < 2; ++side) {
                buffer.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
                for (int i = 0; i <= SEGMENTS; ++i) {
                    double px = x + offsetX[i];
                    double py = y + i * SEGMENT_HEIGHT;
                    double pz = z + offsetZ[i];
                    // Side 0 spreads the strip along x, and side 1 along z.
                    double dx = side == 0 ? width : 0.0D;
                    double dz = side == 0 ? 0.0D : width;
                    // Each layer has an alpha of 0.3, so the core, where all four layers overlap,
                    // is the brightest part.
                    buffer.func_181662_b(px - dx, py, pz - dz).func_181666_a(entity.red, entity.green, entity.blue, 0.3F).func_181675_d();
                    buffer.func_181662_b(px + dx, py, pz + dz).func_181666_a(entity.red, entity.green, entity.blue, 0.3F).func_181675_d();
                }
                // Each strip is drawn before the next one begins.
                tessellator.func_78381_a();
            }
        }

        // Blending goes off and lighting and texturing come back on for later renders.
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGammaLightning entity) {
        // Nothing is textured; the bolt is drawn in flat colour.
        return null;
    }
}
