/*
 * Renders the zombie titan with a fixed texture, and before each draw hides or shows the model's
 * HeldItem part according to isArmed. The model instance is shared by every zombie titan this
 * renderer draws, so the flag is written for each entity on every frame.
 */
package net.renvizo.thetitans.client.renderer.entity;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.client.model.ModelZombieTitan;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

/**
 * Draws the zombie titan with ModelZombieTitan; the sword shows only while the titan is armed.
 */
@SideOnly(Side.CLIENT)
public class RenderZombieTitanFull extends RenderTitan<EntityZombieTitan> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/zombie_titan/zombie_titan.png"));

    public RenderZombieTitanFull(RenderManager renderManager) {
        super(renderManager, new ModelZombieTitan(), 1.0F);
    }

    @Override
    public void func_76986_a(EntityZombieTitan entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ((ModelZombieTitan) this.field_77045_g).HeldItem.field_78807_k = !entity.isArmed();
        // The flag must be set before super draws the model; setting it afterwards would show the
        // previous titan's sword state.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityZombieTitan entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityZombieTitan titan) {
        return true;
    }
}
