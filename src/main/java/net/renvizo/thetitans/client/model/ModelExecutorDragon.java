/*
 * Builds an upright winged dragon from nine root parts and their children, and poses it every
 * frame from the walk cycle and the entity's age. Snout and horns hang from the head, each wing
 * tip from its wing bone and the tail tip from the tail, so drawing a root draws its children with
 * the parent's rotation added. Arms and legs follow the walk, while wings and tail move from
 * ageInTicks alone, so they keep moving when the dragon stands still.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Upright dragon model, two blocks tall before scaling (the executor dragon's base size is 0.6 by
 * 2.0): a horned, snouted head, a body on two legs, two arms, two wings and a tail. Texture
 * 128x128.
 */
public class ModelExecutorDragon extends ModelBase
{
    public ModelRenderer Head;
    public ModelRenderer Snout;
    public ModelRenderer RightHorn;
    public ModelRenderer LeftHorn;
    public ModelRenderer Body;
    public ModelRenderer RightArm;
    public ModelRenderer LeftArm;
    public ModelRenderer RightLeg;
    public ModelRenderer LeftLeg;
    public ModelRenderer RightWing;
    public ModelRenderer RightWingTip;
    public ModelRenderer LeftWing;
    public ModelRenderer LeftWingTip;
    public ModelRenderer Tail;
    public ModelRenderer TailTip;

    public ModelExecutorDragon()
    {
        field_78090_t = 128;
        field_78089_u = 128;

        Head = new ModelRenderer(this, 0, 0);
        Head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        // Head and body share the pivot y -2, so the head sits on the body, whose 14 units run
        // down to y 12, where the legs are pivoted and reach the ground at 24.
        Head.func_78793_a(0.0F, -2.0F, 0.0F);

        Snout = new ModelRenderer(this, 32, 0);
        Snout.func_78789_a(-2.0F, -4.0F, -10.0F, 4, 4, 6);
        // No pivot is set, so the snout's box is placed from the head's pivot and turns with it;
        // it runs from z -10 to -4, 6 units ahead of the head's front face.
        Head.func_78792_a(Snout);

        RightHorn = new ModelRenderer(this, 52, 0);
        // The horn boxes run from y -12 to -8, standing 4 units on top of the head.
        RightHorn.func_78789_a(-3.0F, -12.0F, 1.0F, 1, 4, 1);
        Head.func_78792_a(RightHorn);

        LeftHorn = new ModelRenderer(this, 52, 0);
        LeftHorn.func_78789_a(2.0F, -12.0F, 1.0F, 1, 4, 1);
        Head.func_78792_a(LeftHorn);

        Body = new ModelRenderer(this, 16, 16);
        Body.func_78789_a(-5.0F, 0.0F, -3.0F, 10, 14, 6);
        Body.func_78793_a(0.0F, -2.0F, 0.0F);

        RightArm = new ModelRenderer(this, 48, 16);
        RightArm.func_78789_a(-3.0F, -2.0F, -2.0F, 4, 14, 4);
        RightArm.func_78793_a(-6.0F, 0.0F, 0.0F);

        LeftArm = new ModelRenderer(this, 48, 16);
        LeftArm.field_78809_i = true;
        LeftArm.func_78789_a(-1.0F, -2.0F, -2.0F, 4, 14, 4);
        LeftArm.func_78793_a(6.0F, 0.0F, 0.0F);

        RightLeg = new ModelRenderer(this, 0, 16);
        RightLeg.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 12, 4);
        RightLeg.func_78793_a(-3.0F, 12.0F, 0.0F);

        LeftLeg = new ModelRenderer(this, 0, 16);
        LeftLeg.field_78809_i = true;
        LeftLeg.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 12, 4);
        LeftLeg.func_78793_a(3.0F, 12.0F, 0.0F);

        // Each wing is a bone with a flat membrane under it; the tip hangs from the bone's end.
        RightWing = new ModelRenderer(this, 0, 48);
        RightWing.func_78789_a(-20.0F, -1.0F, -1.0F, 20, 2, 2);
        // The texture offset is moved before this box, so the membrane reads from row 56 while the
        // bone reads from row 48; its depth of 0 makes it a flat sheet.
        RightWing.func_78784_a(0, 56).func_78789_a(-20.0F, 1.0F, 0.0F, 20, 16, 0);
        RightWing.func_78793_a(-3.0F, 1.0F, 3.0F);

        RightWingTip = new ModelRenderer(this, 44, 48);
        RightWingTip.func_78789_a(-16.0F, -0.5F, -0.5F, 16, 1, 1);
        RightWingTip.func_78784_a(44, 56).func_78789_a(-16.0F, 0.5F, 0.0F, 16, 12, 0);
        // The bone's box spans x -20 to 0, so this pivot is its far end, and the whole wing
        // reaches 36 units from the shoulder pivot.
        RightWingTip.func_78793_a(-20.0F, 0.0F, 0.0F);
        RightWing.func_78792_a(RightWingTip);

        LeftWing = new ModelRenderer(this, 0, 48);
        LeftWing.field_78809_i = true;
        // The left boxes run from 0 to +20 instead of -20 to 0, so this wing extends to the left
        // by its geometry.
        LeftWing.func_78789_a(0.0F, -1.0F, -1.0F, 20, 2, 2);
        LeftWing.func_78784_a(0, 56).func_78789_a(0.0F, 1.0F, 0.0F, 20, 16, 0);
        LeftWing.func_78793_a(3.0F, 1.0F, 3.0F);

        LeftWingTip = new ModelRenderer(this, 44, 48);
        LeftWingTip.field_78809_i = true;
        LeftWingTip.func_78789_a(0.0F, -0.5F, -0.5F, 16, 1, 1);
        LeftWingTip.func_78784_a(44, 56).func_78789_a(0.0F, 0.5F, 0.0F, 16, 12, 0);
        LeftWingTip.func_78793_a(20.0F, 0.0F, 0.0F);
        LeftWing.func_78792_a(LeftWingTip);

        Tail = new ModelRenderer(this, 0, 80);
        Tail.func_78789_a(-2.0F, -2.0F, 0.0F, 4, 4, 12);
        // The pivot is at the body's back face (z 3), and the box runs 12 units backward along z,
        // which puts TailTip's pivot at z 12 on the tail's end.
        Tail.func_78793_a(0.0F, 10.0F, 3.0F);

        TailTip = new ModelRenderer(this, 0, 96);
        TailTip.func_78789_a(-1.0F, -1.0F, 0.0F, 2, 2, 10);
        TailTip.func_78793_a(0.0F, 0.0F, 12.0F);
        Tail.func_78792_a(TailTip);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Only the roots are drawn here; children are drawn through their parents.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Head.func_78785_a(scale);
        Body.func_78785_a(scale);
        RightArm.func_78785_a(scale);
        LeftArm.func_78785_a(scale);
        RightLeg.func_78785_a(scale);
        LeftLeg.func_78785_a(scale);
        RightWing.func_78785_a(scale);
        LeftWing.func_78785_a(scale);
        Tail.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        Head.field_78796_g = netHeadYaw * 0.017453292F;
        Head.field_78795_f = headPitch * 0.017453292F;

        float swing = limbSwing * 0.6662F;
        // Unlike the wings, the limbs swing at full amplitude: with limbSwingAmount 1 an arm
        // reaches 1 radian and a leg 1.4.
        RightArm.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * limbSwingAmount;
        LeftArm.field_78795_f = MathHelper.func_76134_b(swing) * limbSwingAmount;
        RightLeg.field_78795_f = MathHelper.func_76134_b(swing) * 1.4F * limbSwingAmount;
        LeftLeg.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * 1.4F * limbSwingAmount;

        // The wings sweep back and beat slowly, about every 31 ticks; the tips trail the beat and
        // fold further. The left side mirrors the right.
        float beat = MathHelper.func_76134_b(ageInTicks * 0.2F);
        float tipBeat = MathHelper.func_76134_b(ageInTicks * 0.2F - 0.5F);
        RightWing.field_78796_g = 0.35F;
        // The beat runs from -1 to 1, so the wing's roll swings between -0.25 and 0.65 radians,
        // and the tip's between -0.45 and 0.25, half a radian behind.
        RightWing.field_78808_h = 0.2F + beat * 0.45F;
        RightWingTip.field_78808_h = -0.1F + tipBeat * 0.35F;
        // The left angles are copied from the right ones, so the right side must be set first.
        LeftWing.field_78796_g = -RightWing.field_78796_g;
        LeftWing.field_78808_h = -RightWing.field_78808_h;
        LeftWingTip.field_78808_h = -RightWingTip.field_78808_h;

        // The tail hangs down behind and sways slowly from side to side.
        Tail.field_78795_f = -0.6F;
        // At 0.08 radians per tick the sway takes about 78 ticks and reaches 0.25 radians each
        // way.
        Tail.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.08F) * 0.25F;
        TailTip.field_78795_f = 0.3F;
        // The tip copies the tail's yaw on top of inheriting it as a child, so it bends twice as
        // far sideways, up to 0.5 radians in all.
        TailTip.field_78796_g = Tail.field_78796_g;
    }
}
