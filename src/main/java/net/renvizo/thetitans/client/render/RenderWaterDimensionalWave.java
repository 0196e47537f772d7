/*
 * Renders nothing for the water dimensional wave: the draw method returns at once, so the atlas
 * texture returned below only satisfies the abstract method and is never bound here.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityWaterDimensionalWave;

@SideOnly(Side.CLIENT)
public class RenderWaterDimensionalWave extends Render<EntityWaterDimensionalWave>
{
    public RenderWaterDimensionalWave(RenderManager renderManager)
    {
        super(renderManager);
        this.field_76989_e = 1F;
    }

    @Override
    public void func_76986_a(EntityWaterDimensionalWave entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // Returning without calling the base render also skips anything the base class would draw.
        return;
    }

    @Override
    protected ResourceLocation func_110775_a(EntityWaterDimensionalWave entity)
    {
        return TextureMap.field_110575_b;
    }
}
