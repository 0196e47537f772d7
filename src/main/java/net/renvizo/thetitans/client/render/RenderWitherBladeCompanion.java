/*
 * Draws the wither blade companion as the registered wither blade item, spinning in place about
 * its own yaw. The item renderer is fetched once in the constructor. Each frame the transform is
 * built as yaw, lay flat, tilt, spin and scale, the item is drawn with item lighting, and the GL
 * state pushed for the draw is popped in reverse order before the base render runs.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;
import net.renvizo.thetitans.registries.ItemRegistry;

import org.lwjgl.opengl.GL11;

public class RenderWitherBladeCompanion extends Render<EntityWitherBladeCompanion>
{
    private final RenderItem itemRenderer;

    public RenderWitherBladeCompanion(RenderManager renderManager)
    {
        super(renderManager);
        this.itemRenderer = Minecraft.func_71410_x().func_175599_af();
        this.field_76989_e = 0F;
    }

    @Override
    public void func_76986_a(EntityWitherBladeCompanion entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        ItemStack stack = new ItemStack(ItemRegistry.witherBlade);

        // An empty stack draws nothing and skips the base render too.
        if (stack.func_190926_b())
            return;

        GlStateManager.func_179094_E();
        // Saves GL attribute state so the culling and alpha changes below are undone by
        // glPopAttrib.
        GL11.glPushAttrib(1048575);
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);
        GlStateManager.func_179114_b(180.0F - entity.field_70177_z, 0.0F, 1.0F, 0.0F);
        // After facing along the yaw, the blade is laid flat by 90 degrees about X and tilted 35
        // degrees about Z.
        GlStateManager.func_179114_b(90F, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(35F, 0.0F, 0.0F, 1.0F);
        // 12 degrees per tick gives one full spin every 30 ticks.
        float spin = (entity.field_70173_aa + partialTicks) * 12F;
        GlStateManager.func_179114_b(spin, 0.0F, 1.0F, 0.0F);
        // Enlarged by 15% while the entity reports it is spinning.
        float scale = entity.isSpinning() ? 1.15F : 1F;
        GlStateManager.func_179152_a(scale, scale, scale);
        func_180548_c(entity);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179129_p();
        GlStateManager.func_179141_d();
        GlStateManager.func_179091_B();
        RenderHelper.func_74519_b();
        itemRenderer.func_181564_a(stack, ItemCameraTransforms.TransformType.FIXED);
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GL11.glPopAttrib();
        GlStateManager.func_179121_F();
        // Called after both pops so the base class works from the caller's matrix and attribute
        // state.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityWitherBladeCompanion entity)
    {
        return TextureMap.field_110575_b;
    }
}
