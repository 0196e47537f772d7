// Stand-in for Minecraft 1.12.2 (host): the renderer of a living entity; it keeps its model and layers.
// Drawing runs the renderer's own steps with no GL behind them: Forge's pre event (which may cancel),
// the turn to the body's yaw, the renderer's scaling callback, its texture, the model's pose and
// draw, each layer, then Forge's post event.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    protected RenderLivingBase(RenderManager renderManager) {
        super(renderManager);
    }

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTicks, x, y, z))) {
            return;
        }
        GlStateManager.func_179094_E();
        this.field_77045_g.field_78095_p = entity.func_70678_g(partialTicks);
        this.field_77045_g.field_78093_q = entity.func_184218_aH();
        this.field_77045_g.field_78091_s = entity.func_70631_g_();
        float bodyYaw = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * partialTicks;
        float headYaw = entity.field_70758_at + (entity.field_70759_as - entity.field_70758_at) * partialTicks;
        float headPitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
        float ageInTicks = entity.field_70173_aa + partialTicks;
        // Children keep this swing here; Minecraft triples the limb swing for children.
        float limbSwingAmount = Math.min(1.0F, entity.field_184618_aE + (entity.field_70721_aZ - entity.field_184618_aE) * partialTicks);
        float limbSwing = entity.field_184619_aG - entity.field_70721_aZ * (1.0F - partialTicks);
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        this.func_77043_a(entity, ageInTicks, bodyYaw, partialTicks);
        // No mirroring scale or downward shift around the callback here; Minecraft flips the model
        // and lowers it by about 1.5 before drawing.
        this.func_77041_b(entity, partialTicks);
        this.field_77045_g.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        this.field_77045_g.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, headYaw - bodyYaw, headPitch, 0.0625F, entity);
        // Invisible entities still draw here; Minecraft skips them or draws them see-through.
        if (this.func_180548_c(entity)) {
            this.field_77045_g.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw - bodyYaw, headPitch, 0.0625F);
        }
        // Layers draw here with no tint step; Minecraft wraps each layer in a hurt-tint step that
        // reads func_177142_b.
        for (LayerRenderer<T> layer : this.field_177097_h) {
            layer.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw - bodyYaw, headPitch, 0.0625F);
        }
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTicks, x, y, z));
    }

    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
        return this.field_177097_h.add((LayerRenderer<T>) layer);
    }

    public ModelBase func_177087_b() {
        return this.field_77045_g;
    }

    /** Turns the model to the body's yaw; a dying entity tips over toward func_77037_a degrees. */
    protected void func_77043_a(T entity, float ageInTicks, float rotationYaw, float partialTicks) {
        GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
        if (entity.field_70725_aQ > 0) {
            float tip = Math.min(1.0F, MathHelper.func_76129_c((entity.field_70725_aQ + partialTicks - 1.0F) / 20.0F * 1.6F));
            GlStateManager.func_179114_b(tip * this.func_77037_a(entity), 0.0F, 0.0F, 1.0F);
        }
    }

    protected void func_77041_b(T entity, float partialTickTime) {
    }

    protected float func_77037_a(T entity) {
        return 90.0F;
    }
}
