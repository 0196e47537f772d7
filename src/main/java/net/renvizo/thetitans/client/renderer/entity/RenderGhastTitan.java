package net.renvizo.thetitans.client.renderer.entity;

import net.minecraft.client.model.ModelGhast;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntityGhastTitan;

/**
 * The vanilla ghast model at titan scale.
 */
@SideOnly(Side.CLIENT)
public class RenderGhastTitan extends RenderTitan<EntityGhastTitan> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/ghast/ghast.png");

    public RenderGhastTitan(RenderManager renderManager) {
        super(renderManager, new ModelGhast(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGhastTitan entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityGhastTitan titan) {
        return true;
    }

    @Override
    protected void func_77041_b(EntityGhastTitan titan, float partialTickTime) {
        // The parent's transforms run first and 4.5 is multiplied onto them: with a parent scale
        // of 2, the ghast is drawn at 9 times the model's size.
        super.func_77041_b(titan, partialTickTime);
        // The ghast model's body is a single block across; 4.5 brings it to the 4-block ghast the
        // titan's base size is measured from.
        GlStateManager.func_179152_a(4.5F, 4.5F, 4.5F);
    }
}
