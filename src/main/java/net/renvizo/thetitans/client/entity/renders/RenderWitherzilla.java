package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelWitherTurret;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;

/**
 * Draws Witherzilla as a three-headed wither at titan scale. The wither-shaped turret model is
 * used because the vanilla wither model only works for a vanilla wither.
 */
@SideOnly(Side.CLIENT)
public class RenderWitherzilla extends RenderTitan<EntityWitherzilla> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/god_titans/witherzilla.png"));

    public RenderWitherzilla(RenderManager renderManager) {
        // The 0.0F builds the turret model's boxes at plain size, with no growth.
        super(renderManager, new ModelWitherTurret(0.0F), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityWitherzilla entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityWitherzilla titan) {
        return true;
    }

    @Override
    protected void func_77041_b(EntityWitherzilla titan, float partialTickTime) {
        // The parent's scaling is applied first and the 2x below multiplies onto it, so the model
        // ends up at twice the titan scale.
        super.func_77041_b(titan, partialTickTime);
        // The wither model is drawn at twice its size, as RenderWitherTurret draws it.
        GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
    }
}
