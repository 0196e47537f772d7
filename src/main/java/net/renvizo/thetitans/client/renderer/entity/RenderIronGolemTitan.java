package net.renvizo.thetitans.client.renderer.entity;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.client.model.ModelEvilGolem;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;

/**
 * Draws the iron golem titan and the justice iron golem with the golem model at titan scale.
 */
@SideOnly(Side.CLIENT)
public class RenderIronGolemTitan extends RenderTitan<EntityIronGolemTitan> {
    /**
     * The texture has to keep the iron golem layout that ModelEvilGolem maps its boxes to.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/golem_titans/iron_golem_titan.png"));

    public RenderIronGolemTitan(RenderManager renderManager) {
        // ModelEvilGolem has the iron golem's shape and texture layout, and unlike the vanilla
        // iron golem model it does not expect an EntityIronGolem.
        super(renderManager, new ModelEvilGolem(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityIronGolemTitan entity) {
        return TEXTURE;
    }

    /**
     * Returns true for the justice iron golem as well, since both are drawn by this renderer.
     */
    @Override
    public boolean shouldSpecialRender(EntityIronGolemTitan titan) {
        return true;
    }
}
