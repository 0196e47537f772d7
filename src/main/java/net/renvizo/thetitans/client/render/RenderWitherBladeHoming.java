/*
 * Draws the homing wither blade projectile as the wither blade item model, turned to face the way
 * the entity is moving. Yaw and pitch in degrees are derived from the motion vector. The blade is
 * then drawn inside one pushed matrix with item lighting switched on, and the base renderer runs
 * last.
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
import net.minecraft.util.math.MathHelper;
import net.renvizo.thetitans.entity.projectile.EntityWitherBladeHoming;
import net.renvizo.thetitans.registries.ItemRegistry;

public class RenderWitherBladeHoming extends Render<EntityWitherBladeHoming> {

    private final RenderItem itemRenderer = Minecraft.func_71410_x().func_175599_af();

    public RenderWitherBladeHoming(RenderManager renderManager) {
        super(renderManager);
        // A shadow size of zero means the base renderer draws no ground shadow under the blade.
        this.field_76989_e = 0.0f;
    }

    public void func_76986_a(EntityWitherBladeHoming entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ItemStack stack = new ItemStack(ItemRegistry.witherBlade);
        // Returning before the matrix push leaves the GL matrix stack untouched when there is
        // nothing to draw.
        if (stack.func_190926_b()) {
            return;
        }

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);

        double mx = entity.field_70159_w;
        double my = entity.field_70181_x;
        double mz = entity.field_70179_y;
        double horiz = Math.sqrt(mx * mx + mz * mz);
        // atan2 gives radians and the constant turns them into degrees; motion (mx=1, mz=0) gives
        // atan2(1,0) = π/2, so yaw is 90.
        float yaw = (float)(MathHelper.func_181159_b(mx, mz) * 57.29577951308232D);
        // Pitch is measured against horizontal speed, so straight-up motion gives 90 degrees and
        // level flight gives 0.
        float pitch = (float)(MathHelper.func_181159_b(my, horiz) * 57.29577951308232D);

        // Point the blade along its motion, then roll it by 25 degrees
        GlStateManager.func_179114_b(180.0f - yaw, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179114_b(pitch + 90.0f, 1.0f, 0.0f, 0.0f);
        GlStateManager.func_179114_b(25.0f, 0.0f, 0.0f, 1.0f);

        // 1025/500 = 2.05, drawing the item at just over twice its normal size.
        float scale = 1025.0f/500.0f;
        GlStateManager.func_179152_a(scale, scale, scale);

        // Binds the atlas from func_110775_a before the item model is drawn.
        this.func_180548_c(entity);
        RenderHelper.func_74519_b();
        this.itemRenderer.func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
        RenderHelper.func_74518_a();
        // Pops the matrix pushed above, so the super call gets the caller's untransformed state.
        GlStateManager.func_179121_F();

        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    protected ResourceLocation func_110775_a(EntityWitherBladeHoming entity) {
        return TextureMap.field_110575_b;
    }
}
