/*
 * Builds a zombie-pigman shape and poses it each frame. The pose is reset to rest, the head aims,
 * the arms and thighs swing from the walk cycle, and each knee bends from its thigh's angle. Head,
 * snout and arms are children of the torso and the shins are children of the thighs, so any parent
 * rotation carries its children along. The rest pose is set once at the end of construction and
 * again at the start of every pose update.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Zombie pigman titan model. Every part hangs from one of three roots: the torso carries the head
 * and arms, and each thigh carries its shin. Drawing the three roots draws the whole body.
 */
public class ModelPigZombieTitan extends ModelBase
{
    public ModelRenderer Torso;
    public ModelRenderer Head;
    public ModelRenderer Snout;
    public ModelRenderer RightArm;
    public ModelRenderer LeftArm;
    public ModelRenderer RightThigh;
    public ModelRenderer RightShin;
    public ModelRenderer LeftThigh;
    public ModelRenderer LeftShin;

    public ModelPigZombieTitan()
    {
        field_78090_t = 64;
        field_78089_u = 64;

        Torso = new ModelRenderer(this, 16, 16);
        Torso.func_78789_a(-4.0F, 0.0F, -2.0F, 8, 12, 4);
        // The torso box runs 12 units down from the origin, which is where the thighs are pivoted.
        Torso.func_78793_a(0.0F, 0.0F, 0.0F);

        Head = new ModelRenderer(this, 0, 0);
        Head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        // Sharing the torso's pivot, the head's box from y -8 to 0 sits directly on the torso's
        // top.
        Head.func_78793_a(0.0F, 0.0F, 0.0F);
        Torso.func_78792_a(Head);

        Snout = new ModelRenderer(this, 32, 0);
        // The snout spans z -5 to -4, one unit ahead of the head's front face, and y -4 to -1 on
        // the lower face.
        Snout.func_78789_a(-2.0F, -4.0F, -5.0F, 4, 3, 1);
        Snout.func_78793_a(0.0F, 0.0F, 0.0F);
        Head.func_78792_a(Snout);

        RightArm = new ModelRenderer(this, 40, 16);
        RightArm.func_78789_a(-3.0F, -2.0F, -2.0F, 4, 12, 4);
        RightArm.func_78793_a(-5.0F, 2.0F, 0.0F);
        Torso.func_78792_a(RightArm);

        // Texture offset 32,48 is the left-arm area of the 64x64 skin layout, so this arm is not a
        // mirrored copy of the right one.
        LeftArm = new ModelRenderer(this, 32, 48);
        LeftArm.func_78789_a(-1.0F, -2.0F, -2.0F, 4, 12, 4);
        LeftArm.func_78793_a(5.0F, 2.0F, 0.0F);
        Torso.func_78792_a(LeftArm);

        RightThigh = new ModelRenderer(this, 0, 16);
        RightThigh.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
        RightThigh.func_78793_a(-1.9F, 12.0F, 0.0F);

        // Row 22 is 6 rows below the thigh's row 16, so the shin continues the leg's texture where
        // the thigh stops.
        RightShin = new ModelRenderer(this, 0, 22);
        RightShin.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
        // Each 12-unit leg is split into a 6-unit thigh and a 6-unit shin, so this pivot is the
        // knee at the thigh's lower end.
        RightShin.func_78793_a(0.0F, 6.0F, 0.0F);
        RightThigh.func_78792_a(RightShin);

        LeftThigh = new ModelRenderer(this, 16, 48);
        LeftThigh.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
        LeftThigh.func_78793_a(1.9F, 12.0F, 0.0F);

        LeftShin = new ModelRenderer(this, 16, 54);
        LeftShin.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
        LeftShin.func_78793_a(0.0F, 6.0F, 0.0F);
        LeftThigh.func_78792_a(LeftShin);

        setAngles();
    }

    /**
     * Puts every part back into the standing rest pose: upright, arms hanging slightly out from
     * the body, knees straight.
     */
    public void setAngles()
    {
        setRotateAngle(Torso, 0.0F, 0.0F, 0.0F);
        setRotateAngle(Head, 0.0F, 0.0F, 0.0F);
        setRotateAngle(Snout, 0.0F, 0.0F, 0.0F);
        // Roll of ±0.1 radians spreads the arms; it is the only rest angle that is not zero.
        setRotateAngle(RightArm, 0.0F, 0.0F, 0.1F);
        setRotateAngle(LeftArm, 0.0F, 0.0F, -0.1F);
        setRotateAngle(RightThigh, 0.0F, 0.0F, 0.0F);
        setRotateAngle(RightShin, 0.0F, 0.0F, 0.0F);
        setRotateAngle(LeftThigh, 0.0F, 0.0F, 0.0F);
        setRotateAngle(LeftShin, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Drawing the three roots draws every other part through its parent.
        RightThigh.func_78785_a(scale);
        Torso.func_78785_a(scale);
        LeftThigh.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // Starts from the rest pose every frame, so nothing builds up between frames.
        setAngles();
        Head.field_78796_g = netHeadYaw * 0.017453292F;
        Head.field_78795_f = headPitch * 0.017453292F;

        float swing = limbSwing * 0.6662F;
        RightArm.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * limbSwingAmount;
        LeftArm.field_78795_f = MathHelper.func_76134_b(swing) * limbSwingAmount;
        RightThigh.field_78795_f = MathHelper.func_76134_b(swing) * 1.4F * limbSwingAmount;
        LeftThigh.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * 1.4F * limbSwingAmount;
        // A shin bends back while its thigh swings forward, so the knee only ever bends backward.
        RightShin.field_78795_f = Math.max(0.0F, -RightThigh.field_78795_f);
        LeftShin.field_78795_f = Math.max(0.0F, -LeftThigh.field_78795_f);
    }

    /**
     * Overwrites all three axes at once, so earlier angles on the part are lost.
     */
    private static void setRotateAngle(ModelRenderer modelRenderer, float x, float y, float z)
    {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
