package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSilverfish;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntitySilverfishTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderSilverfishTitanProto extends RenderPreTitan<EntitySilverfishTitanProto> {
    /**
     * The plain vanilla texture, not the venom or armored ones that RenderSilverfishOther can
     * pick.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/silverfish.png");

    public RenderSilverfishTitanProto(RenderManager manager) {
        // There is no scale override, so only RenderPreTitan's scaling applies.
        super(manager, new ModelSilverfish(), 0.3F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySilverfishTitanProto entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySilverfishTitanProto titan) {
        return true;
    }

    /**
     * Rolls onto its back when it dies, as its base mob does; RenderPreTitan lifts the body while
     * it turns.
     */
    @Override
    protected float func_77037_a(EntitySilverfishTitanProto entity) {
        return 180.0F;
    }
}
