package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Zombie-shaped titan model on the 64x64 player skin layout, so it can also be drawn with a
 * player's skin. The sword is a child of the right arm and swings with it.
 */
public class ModelZombieTitan extends ModelBase
{
    public ModelRenderer Head;
    public ModelRenderer Body;
    public ModelRenderer RightArm;
    public ModelRenderer LeftArm;
    public ModelRenderer RightLeg;
    public ModelRenderer LeftLeg;
    /** The sword held in the right hand; hidden while the titan is unarmed. */
    public ModelRenderer HeldItem;

    public ModelZombieTitan()
    {
        field_78090_t = 64;
        // 64x64 is the player skin layout; the left arm and leg read their own textures at row 48.
        field_78089_u = 64;

        Head = new ModelRenderer(this, 0, 0);
        Head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        // Head and body pivot at the origin, the neck: the body spans y 0 to 12 and the legs y 12
        // to 24.
        Head.func_78793_a(0.0F, 0.0F, 0.0F);

        Body = new ModelRenderer(this, 16, 16);
        Body.func_78789_a(-4.0F, 0.0F, -2.0F, 8, 12, 4);
        Body.func_78793_a(0.0F, 0.0F, 0.0F);

        RightArm = new ModelRenderer(this, 40, 16);
        RightArm.func_78789_a(-3.0F, -2.0F, -2.0F, 4, 12, 4);
        RightArm.func_78793_a(-5.0F, 2.0F, 0.0F);

        LeftArm = new ModelRenderer(this, 32, 48);
        LeftArm.func_78789_a(-1.0F, -2.0F, -2.0F, 4, 12, 4);
        LeftArm.func_78793_a(5.0F, 2.0F, 0.0F);

        RightLeg = new ModelRenderer(this, 0, 16);
        RightLeg.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 12, 4);
        // At x ±1.9 the 4-wide legs leave a 0.2 gap between them.
        RightLeg.func_78793_a(-1.9F, 12.0F, 0.0F);

        LeftLeg = new ModelRenderer(this, 16, 48);
        LeftLeg.func_78789_a(-2.0F, 0.0F, -2.0F, 4, 12, 4);
        LeftLeg.func_78793_a(1.9F, 12.0F, 0.0F);

        // Gripped at the hand, 9 units down the arm, with the blade pointing forward.
        HeldItem = new ModelRenderer(this, 0, 32);
        // The blade runs 20 units, from z -18 to 2; the arm's box ends at y 10, one below the
        // grip.
        HeldItem.func_78789_a(-0.5F, -1.0F, -18.0F, 1, 2, 20);
        HeldItem.func_78793_a(-1.0F, 9.0F, 0.0F);
        RightArm.func_78792_a(HeldItem);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Head.func_78785_a(scale);
        Body.func_78785_a(scale);
        // The sword is drawn with the right arm, as its child.
        RightArm.func_78785_a(scale);
        LeftArm.func_78785_a(scale);
        RightLeg.func_78785_a(scale);
        LeftLeg.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // 0.017453292 is pi/180, turning degrees into radians.
        Head.field_78796_g = netHeadYaw * 0.017453292F;
        Head.field_78795_f = headPitch * 0.017453292F;

        // Arms and legs swing in opposite pairs while walking; the legs swing wider.
        float swing = limbSwing * 0.6662F;
        RightArm.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * limbSwingAmount;
        LeftArm.field_78795_f = MathHelper.func_76134_b(swing) * limbSwingAmount;
        // A slow idle sway of the arms, out of phase with each other.
        RightArm.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // Negated so the left arm mirrors the right.
        LeftArm.field_78808_h = -(MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F);
        RightLeg.field_78795_f = MathHelper.func_76134_b(swing) * 1.4F * limbSwingAmount;
        LeftLeg.field_78795_f = MathHelper.func_76134_b(swing + (float)Math.PI) * 1.4F * limbSwingAmount;
    }
}
