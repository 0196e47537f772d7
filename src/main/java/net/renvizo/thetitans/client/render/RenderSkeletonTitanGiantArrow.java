/*
 * Renders the skeleton titan's giant arrow on the client with the stock RenderArrow behaviour.
 * Only the texture lookup is changed, and it always returns the vanilla arrow image.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntitySkeletonTitanGiantArrow;

@SideOnly(Side.CLIENT)
public class RenderSkeletonTitanGiantArrow extends RenderArrow<EntitySkeletonTitanGiantArrow>
{
   /**
    * The path has no namespace, so ResourceLocation resolves it under the default minecraft
    * domain.
    */
   private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation("textures/entity/projectiles/arrow.png");
   
   public RenderSkeletonTitanGiantArrow(RenderManager renderManagerIn)
   {
      super(renderManagerIn);
   }
   
   protected ResourceLocation func_110775_a(EntitySkeletonTitanGiantArrow entity)
   {
      return ARROW_TEXTURE;
   }
}
