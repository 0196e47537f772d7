/*
 * Renders the titan spirit with the vanilla ghast model and texture, scaled from the entity's
 * field_70131_O rather than drawn at a fixed size.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelGhast;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.misc.EntityTitanSpirit;

@SideOnly(Side.CLIENT)
public class RenderTitanSpirit extends RenderLiving<EntityTitanSpirit>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/ghast/ghast.png");

    public RenderTitanSpirit(RenderManager manager)
    {
        super(manager, new ModelGhast(), 2.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityTitanSpirit entity)
    {
        return TEXTURE;
    }

    @Override
    protected void func_77041_b(EntityTitanSpirit entitylivingbaseIn, float partialTickTime)
    {
        // Dividing by 8 and clamping at 0.5 means 16 gives 2.0, while 2 gives 0.25, which is
        // raised to 0.5; small spirits never shrink below half size.
        float scale = Math.max(0.5F, entitylivingbaseIn.field_70131_O / 8.0F);
        GlStateManager.func_179152_a(scale, scale, scale);
        super.func_77041_b(entitylivingbaseIn, partialTickTime);
    }

    @Override
    protected float func_77037_a(EntityTitanSpirit entityLivingBaseIn) {
        return 0;
    }
}
