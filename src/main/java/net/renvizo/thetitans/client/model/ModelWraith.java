/*
 * Draws a zombie-based biped with an extra lower-body box that hangs below the torso and sways.
 * The pose method tilts the torso and lower body on a slow cosine of the entity's age, and moves
 * the lower body's pivot so it follows the tilted torso. The draw method poses first and then
 * renders the head, torso, lower body, arms and legs inside one pushed matrix shifted 0.25 down,
 * popping it afterwards.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.renvizo.thetitans.entity.misc.EntityWraith;

public class ModelWraith extends ModelZombie
{
    /**
     * Its pivot is set again on every pose call, so the constructor's (0, 10, 0) only holds until
     * the first frame.
     */
    public final ModelRenderer bipedLowerBody;

    public ModelWraith() {
        this(0.0F, 64, 64);
    }

    public ModelWraith(final float modelSize, final int textureWidth, final int textureHeight) {
        super(modelSize, false);
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        this.bipedLowerBody = new ModelRenderer(this, 16, 32);
        this.bipedLowerBody.func_78790_a(-4.0f, 0.0f, -2.0f, 8, 12, 4, modelSize);
        this.bipedLowerBody.func_78793_a(0.0f, 10.0f, 0.0f);
    }

    public void func_78088_a(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(0.0f, 0.25f, 0.0f);
        this.field_78116_c.func_78785_a(scale);
        this.field_78115_e.func_78785_a(scale);
        this.bipedLowerBody.func_78785_a(scale);
        this.field_178723_h.func_78785_a(scale);
        this.field_178724_i.func_78785_a(scale);
        this.field_178721_j.func_78785_a(scale);
        this.field_178722_k.func_78785_a(scale);
        GlStateManager.func_179121_F();
    }

    public void func_78087_a(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entityIn) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        // The cosine advances 0.1 rad per tick, so one full sway takes about 63 ticks.
        final float bob = MathHelper.func_76134_b(ageInTicks * 0.1f);
        this.field_78115_e.field_78795_f = (0.0165f + 0.05F * bob) * 3.1415927f;
        // The pivot sits 11 units from the torso pivot along the tilted torso; at bob 1 the torso
        // angle is about 0.209 rad, giving y ≈ 20.76 and z ≈ 2.28.
        this.bipedLowerBody.func_78793_a(0.0f, 10.0f + MathHelper.func_76134_b(this.field_78115_e.field_78795_f) * 11.0f, MathHelper.func_76126_a(this.field_78115_e.field_78795_f) * 11.0f);
        // The lower body tilts twice as far per bob as the torso and starts from a larger base,
        // ranging from -0.035π to 0.165π rad.
        this.bipedLowerBody.field_78795_f = (0.065F + 0.1F * bob) * 3.1415927f;
        // Only wraiths update the child flag; any other entity leaves the value the model last
        // held.
        if (entityIn instanceof EntityWraith)
            this.field_78091_s = ((EntityWraith)entityIn).func_70631_g_();
    }
}
