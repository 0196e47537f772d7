package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.renvizo.thetitans.entity.titan.EntityTitan;

import org.lwjgl.opengl.GL11;

/**
 * Base renderer for all Titan entities. Handles camera culling and size-based shadow scaling.
 */
public abstract class RenderTitan<T extends EntityTitan> extends RenderLiving<T> {

    public RenderTitan(RenderManager rendermanagerIn, ModelBase modelbaseIn, float shadowsizeIn) {
        super(rendermanagerIn, modelbaseIn, shadowsizeIn);
    }

    /**
     * Forces rendering regardless of camera culling.
     */
    @Override
    public boolean func_177071_a(T titan, ICamera camera, double camX, double camY, double camZ) {
        // Titans can extend far past their bounding box, so camera culling is skipped and they are
        // always drawn.
        return true; // always render
    }

    public abstract boolean shouldSpecialRender(T titan);

    @Override
    protected void func_77041_b(T titan, float partialTickTime) {
        float scale = titan.getRenderSizeMultiplier();
        GL11.glScalef(scale, scale, scale);

        // Shadow radius scales with hitbox width.
        this.field_76989_e = Math.max(0.5f, titan.field_70130_N * 0.5f);
    }

    @Override
    protected float func_77037_a(T entityLivingBaseIn) {
        // A zero death rotation means titans do not tip over as they die.
        return 0f;
    }
}
