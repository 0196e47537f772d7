/*
 * Builds an enderman-like figure from seven boxes and poses it each frame before drawing. The jaw
 * copies the head's yaw and pitch so the two move as one, and arms and legs swing in opposite
 * pairs from limbSwing. No part is a child of another, so each is drawn on its own and keeps only
 * its own rotation.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Enderman-shaped model on the 64x32 enderman texture layout: a small head and body on long, thin
 * limbs. Feet rest at y 24 like every entity model.
 */
public class ModelEnderColossus extends ModelBase
{
    public ModelRenderer Head;
    /** The lower face, drawn slightly inside the head. */
    public ModelRenderer Jaw;
    public ModelRenderer Body;
    public ModelRenderer RightArm;
    public ModelRenderer LeftArm;
    public ModelRenderer RightLeg;
    public ModelRenderer LeftLeg;

    public ModelEnderColossus()
    {
        field_78090_t = 64;
        field_78089_u = 32;

        Head = new ModelRenderer(this, 0, 0);
        Head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        // The pivot is at y -14 and the box runs 8 units up from there, so the head spans y -22 to
        // -14 and sits on the body, whose top is also at -14.
        Head.func_78793_a(0.0F, -14.0F, 0.0F);

        Jaw = new ModelRenderer(this, 0, 16);
        // The -0.5 shrinks the 8-unit cube by half a unit on each side, to 7 units, and its
        // texture comes from row 16 rather than the head's row 0.
        Jaw.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
        Jaw.func_78793_a(0.0F, -14.0F, 0.0F);

        Body = new ModelRenderer(this, 32, 16);
        Body.func_78789_a(-4.0F, 0.0F, -2.0F, 8, 12, 4);
        Body.func_78793_a(0.0F, -14.0F, 0.0F);

        RightArm = new ModelRenderer(this, 56, 0);
        RightArm.func_78789_a(-1.0F, -2.0F, -1.0F, 2, 30, 2);
        // The arm box runs from -2 to 28 below its pivot at y -12, so each hand ends at y 16, 8
        // units above the feet.
        RightArm.func_78793_a(-5.0F, -12.0F, 0.0F);

        LeftArm = new ModelRenderer(this, 56, 0);
        LeftArm.field_78809_i = true;
        LeftArm.func_78789_a(-1.0F, -2.0F, -1.0F, 2, 30, 2);
        LeftArm.func_78793_a(5.0F, -12.0F, 0.0F);

        // The legs start inside the body so that 30 units of leg end at y 24.
        RightLeg = new ModelRenderer(this, 56, 0);
        RightLeg.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 30, 2);
        // The body spans y -14 to -2, so the top 4 units of each leg are hidden inside it.
        RightLeg.func_78793_a(-2.0F, -6.0F, 0.0F);

        LeftLeg = new ModelRenderer(this, 56, 0);
        LeftLeg.field_78809_i = true;
        LeftLeg.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 30, 2);
        LeftLeg.func_78793_a(2.0F, -6.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // The pose is written first because drawing reads the rotation fields.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Head.func_78785_a(scale);
        Jaw.func_78785_a(scale);
        Body.func_78785_a(scale);
        RightArm.func_78785_a(scale);
        LeftArm.func_78785_a(scale);
        RightLeg.func_78785_a(scale);
        LeftLeg.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        Head.field_78796_g = netHeadYaw * 0.017453292F;
        Head.field_78795_f = headPitch * 0.017453292F;
        Jaw.field_78796_g = Head.field_78796_g;
        Jaw.field_78795_f = Head.field_78795_f;

        // The long limbs swing through half the angle a biped's would, so the stride stays short.
        float swing = limbSwing * 0.6662F;
        // With limbSwingAmount 1 at a peak of the cosine, an arm tips 0.5 radians and a leg 0.7;
        // the pi offset puts each right limb opposite its left one.
        RightArm.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * limbSwingAmount * 0.5F;
        LeftArm.field_78795_f = MathHelper.func_76134_b(swing) * limbSwingAmount * 0.5F;
        RightLeg.field_78795_f = MathHelper.func_76134_b(swing) * 1.4F * limbSwingAmount * 0.5F;
        LeftLeg.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
    }
}
