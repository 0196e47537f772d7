/*
 * Renders the ancient titanic guardian with the vanilla elder guardian texture, which does not
 * vary by entity, and answers true from shouldSpecialRender in every state.
 */
package net.renvizo.thetitans.client.renderer.entity;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.client.model.ModelAncientTitanicGuardian;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

/**
 * ModelAncientTitanicGuardian, which poses itself from the guardian's animation id and tick, with
 * the elder guardian texture its layout follows.
 */
@SideOnly(Side.CLIENT)
public class RenderAncientTitanicGuardian extends RenderTitan<EntityAncientTitanicGuardian> {
    /**
     * This is a vanilla resource path, so the texture comes from the base game assets rather than
     * from the mod's own folder.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/guardian_elder.png");

    public RenderAncientTitanicGuardian(RenderManager renderManager) {
        // One model instance, built here, serves every guardian this renderer draws.
        super(renderManager, new ModelAncientTitanicGuardian(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityAncientTitanicGuardian entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityAncientTitanicGuardian titan) {
        return true;
    }
}
