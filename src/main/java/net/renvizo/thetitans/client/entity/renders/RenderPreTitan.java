package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.renvizo.thetitans.entity.boss.EntityPreTitan;

import org.lwjgl.opengl.GL11;

/**
 * Base renderer for pre-titan entities. Handles camera culling and size-based shadow scaling.
 */
public abstract class RenderPreTitan<T extends EntityPreTitan> extends RenderLiving<T> {

    public RenderPreTitan(RenderManager rendermanagerIn, ModelBase modelbaseIn, float shadowsizeIn) {
        super(rendermanagerIn, modelbaseIn, shadowsizeIn);
    }

    /**
     * Forces rendering regardless of camera culling.
     */
    @Override
    public boolean func_177071_a(T titan, ICamera camera, double camX, double camY, double camZ) {
        // Titans may be far larger than their bounding box suggests, so frustum culling is
        // skipped.
        return true; // always render
    }

    public abstract boolean shouldSpecialRender(T titan);

    @Override
    protected void func_77041_b(T titan, float partialTickTime) {
        // Scaling here also enlarges everything drawn after it, since the GL matrix is not pushed.
        float scale = titan.getRenderSizeMultiplier();
        GL11.glScalef(scale, scale, scale);

        // Shadow radius scales with hitbox width.
        this.field_76989_e = Math.max(0.5f, titan.field_70130_N * 0.5f);

        // With a 180 degree death rotation, shift the body along with the death time.
        if (this.func_77037_a(titan) == 180.0f) {
            // The lift grows by 0.015 per death tick, so after 20 ticks the body sits 0.3 units
            // higher.
            float yOffset = titan.field_70725_aQ * 0.015f;
            GL11.glTranslatef(0.0f, yOffset, 0.0f);
        }
    }

}
