/*
 * Builds a fixed two-headed turret from five separate root parts and aims it each frame. Both
 * heads get the same yaw and pitch from the entity's look, while the base, post and crosspiece
 * never rotate. The pose is set before any part is drawn.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Low twin-headed turret on the 64x64 wither texture layout: a bar lying on the ground, a short
 * post, and a crosspiece carrying two small wither heads that aim together.
 */
public class ModelWitherMachineGun extends ModelBase
{
    public ModelRenderer Base;
    public ModelRenderer Post;
    public ModelRenderer Crosspiece;
    public ModelRenderer RightHead;
    public ModelRenderer LeftHead;

    public ModelWitherMachineGun()
    {
        field_78090_t = 64;
        field_78089_u = 64;

        Base = new ModelRenderer(this, 0, 16);
        Base.func_78789_a(-10.0F, 0.0F, -1.5F, 20, 3, 3);
        // The base spans y 21 to 24 and rests on the ground; the post rises from it to y 13.
        Base.func_78793_a(0.0F, 21.0F, 0.0F);

        Post = new ModelRenderer(this, 0, 22);
        Post.func_78789_a(-1.5F, -8.0F, -1.5F, 3, 8, 3);
        Post.func_78793_a(0.0F, 21.0F, 0.0F);

        Crosspiece = new ModelRenderer(this, 24, 22);
        Crosspiece.func_78789_a(-5.5F, 0.0F, -1.0F, 11, 2, 2);
        Crosspiece.func_78793_a(0.0F, 12.0F, 0.0F);

        RightHead = new ModelRenderer(this, 32, 0);
        RightHead.func_78789_a(-3.0F, -6.0F, -3.0F, 6, 6, 6);
        // The crosspiece spans y 12 to 14, and each head's box runs 6 units up from y 12 at x
        // ±4.5, so the heads sit on the crosspiece's ends.
        RightHead.func_78793_a(-4.5F, 12.0F, 0.0F);

        LeftHead = new ModelRenderer(this, 32, 0);
        LeftHead.func_78789_a(-3.0F, -6.0F, -3.0F, 6, 6, 6);
        LeftHead.func_78793_a(4.5F, 12.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Base.func_78785_a(scale);
        Post.func_78785_a(scale);
        Crosspiece.func_78785_a(scale);
        RightHead.func_78785_a(scale);
        LeftHead.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // Both heads take the same angles in radians, so they point in parallel rather than at one
        // spot.
        float yaw = netHeadYaw * 0.017453292F;
        float pitch = headPitch * 0.017453292F;
        RightHead.field_78796_g = yaw;
        RightHead.field_78795_f = pitch;
        LeftHead.field_78796_g = yaw;
        LeftHead.field_78795_f = pitch;
    }
}
