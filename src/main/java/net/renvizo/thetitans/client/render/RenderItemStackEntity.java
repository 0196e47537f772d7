package net.renvizo.thetitans.client.render;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws an entity as a single item model. The stack and the scale are read from the entity each
 * frame. A billboarded item always turns its face to the camera, as thrown projectiles do;
 * otherwise it spins slowly about the vertical axis like an item lying on the ground.
 */
@SideOnly(Side.CLIENT)
public class RenderItemStackEntity<E extends Entity> extends Render<E> {
    /**
     * Both getters run on every frame; a null scale would fail when it is unboxed.
     */
    private final Function<E, ItemStack> stackGetter;
    private final Function<E, Float> scaleGetter;
    private final boolean billboard;

    public RenderItemStackEntity(RenderManager renderManager, Function<E, ItemStack> stackGetter, Function<E, Float> scaleGetter, boolean billboard) {
        super(renderManager);
        this.stackGetter = stackGetter;
        this.scaleGetter = scaleGetter;
        this.billboard = billboard;
    }

    @Override
    public void func_76986_a(E entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ItemStack stack = this.stackGetter.apply(entity);
        // Nothing to draw for a missing or empty stack; the shadow and fire pass still runs.
        if (stack == null || stack.func_190926_b()) {
            super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
            return;
        }
        float scale = this.scaleGetter.apply(entity);

        GlStateManager.func_179094_E();
        // The item is centred half the entity's height above its feet.
        GlStateManager.func_179137_b(x, y + entity.field_70131_O * 0.5D, z);
        // Paired with func_179101_C after the draw; both calls sit inside the push and pop.
        GlStateManager.func_179091_B();
        if (this.billboard) {
            // Turn to face the camera: yaw first, then pitch, flipped while the view looks back
            // at the player.
            GlStateManager.func_179114_b(-this.field_76990_c.field_78735_i, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b((this.field_76990_c.field_78733_k.field_74320_O == 2 ? -1 : 1) * this.field_76990_c.field_78732_j, 1.0F, 0.0F, 0.0F);
            // The last half turn is needed after the yaw and pitch so the front of the item, not
            // its back, faces the camera.
            GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
        } else {
            // Three degrees per tick, a full turn every 120 ticks.
            GlStateManager.func_179114_b((entity.field_70173_aa + partialTicks) * 3.0F, 0.0F, 1.0F, 0.0F);
        }
        // Scaling is applied last, so the offset above stays in world units and only the item
        // grows; a scale of 2 doubles the item but not its height above the feet.
        GlStateManager.func_179152_a(scale, scale, scale);

        this.func_180548_c(entity);
        RenderHelper.func_74519_b();
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
        RenderHelper.func_74518_a();
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();

        // The parent pass runs after the pop, at the unscaled entity position, so the item's
        // rotation and scale do not reach it.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(E entity) {
        // Item models are drawn from the block and item atlas.
        return TextureMap.field_110575_b;
    }
}
