/*
 * Gives EntityProtoBall a client-only renderer whose render override is empty and whose texture
 * hook always returns TextureMap.field_110575_b.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;

@SideOnly(Side.CLIENT)
public class RenderProtoBall extends Render<EntityProtoBall>
{
   public RenderProtoBall(RenderManager renderManager)
   {
      super(renderManager);
      // Set once here to 1.0F; no other method in this class reads or changes it.
      field_76989_e = 1.0F;
   }

   /**
    * The empty body means calls here do nothing, in place of whatever Render would do for this
    * call.
    */
   public void func_76986_a(EntityProtoBall entity, double x, double y, double z, float entityYaw, float partialTicks){}

   protected ResourceLocation func_110775_a(EntityProtoBall entity)
   {
      return TextureMap.field_110575_b;
   }
}
