/*
 * Draws the justice hammer anchor as a floating, bobbing, spinning justice hammer item instead of
 * a model.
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
import net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor;
import net.renvizo.thetitans.registries.ItemRegistry;

@SideOnly(Side.CLIENT)
public class RenderJusticeHammerAnchor extends Render<EntityJusticeHammerAnchor> {
    public RenderJusticeHammerAnchor(RenderManager renderManager) {
        super(renderManager);
        // Zero shadow radius, so no ground shadow appears under the floating item.
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(EntityJusticeHammerAnchor entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        // Sine bob from the entity's age plus the partial tick, staying within ±0.12 blocks. For
        // example, age 10 with partial 0 gives sin(1.5)*0.12 ≈ 0.12 above the 0.1 lift.
        float bob = (float) Math.sin((entity.field_70173_aa + partialTicks) * 0.15F) * 0.12F;
        GlStateManager.func_179137_b(x, y + 0.1F + bob, z);
        // Turns 6 degrees per tick about the vertical axis, making a full turn every 60 ticks. The
        // partial tick keeps the spin smooth between ticks.
        GlStateManager.func_179114_b((entity.field_70173_aa + partialTicks) * 6.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179152_a(1.6F, 1.6F, 1.6F);

        // A new stack of the registered hammer is made each frame, so the anchor always shows the
        // plain item.
        ItemStack stack = new ItemStack(ItemRegistry.justiceHammer);
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);

        // Pops the matrix pushed at the start, so the translate, rotate and scale don't carry into
        // later renders.
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityJusticeHammerAnchor entity) {
        return TextureMap.field_110575_b;
    }
}
