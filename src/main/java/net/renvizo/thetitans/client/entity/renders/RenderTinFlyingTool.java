/*
 * Draws a tin flying tool as whatever item stack the entity reports, lifted slightly above its
 * position, spinning, enlarged and without a shadow.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.misc.EntityTinFlyingTool;

@SideOnly(Side.CLIENT)
public class RenderTinFlyingTool extends Render<EntityTinFlyingTool> {
    public RenderTinFlyingTool(RenderManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(EntityTinFlyingTool entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y + 0.1F, z);
        // Turns 12 degrees per tick, twice the justice hammer anchor's rate, so a full turn takes
        // 30 ticks. Unlike the anchor, it has no vertical bob.
        GlStateManager.func_179114_b((entity.field_70173_aa + partialTicks) * 12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179152_a(1.6F, 1.6F, 1.6F);

        // The stack is read from the entity every frame, so a change in what it carries shows on
        // the next frame.
        ItemStack renderStack = entity.getRenderStack();
        Minecraft.func_71410_x().func_175599_af().func_181564_a(renderStack, ItemCameraTransforms.TransformType.GROUND);

        // Matches the push at the top. Without it, the transforms would carry into whatever
        // renders next.
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityTinFlyingTool entity) {
        return TextureMap.field_110575_b;
    }
}
