package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Tall mortar turret on the 64x64 wither texture layout: two crossed bars as a footing, a ribbed
 * column, and one large wither head on top tipped back to lob its skulls upward. The head turns
 * with the entity's yaw only.
 */
public class ModelWitherMortar extends ModelBase
{
    /** How far the head is tipped back from level, in radians (about 34 degrees). */
    private static final float HEAD_TILT = -0.6F;

    public ModelRenderer Base;
    public ModelRenderer CrossBase;
    public ModelRenderer Column;
    public ModelRenderer Head;

    public ModelWitherMortar()
    {
        field_78090_t = 64;
        field_78089_u = 64;

        Base = new ModelRenderer(this, 0, 16);
        Base.func_78789_a(-10.0F, 0.0F, -1.5F, 20, 3, 3);
        Base.func_78793_a(0.0F, 21.0F, 0.0F);

        // The same bar turned a quarter turn, so the footing is a cross.
        CrossBase = new ModelRenderer(this, 0, 16);
        CrossBase.func_78789_a(-10.0F, 0.0F, -1.5F, 20, 3, 3);
        CrossBase.func_78793_a(0.0F, 21.0F, 0.0F);
        CrossBase.field_78796_g = (float)Math.PI / 2.0F;

        Column = new ModelRenderer(this, 0, 22);
        Column.func_78789_a(-1.5F, -10.0F, -1.5F, 3, 10, 3);
        // The two ribs are extra boxes on the column's renderer, so they move with it and need no
        // render call of their own.
        Column.func_78784_a(24, 22).func_78789_a(-5.5F, -9.0F, -1.0F, 11, 2, 2);
        Column.func_78784_a(24, 22).func_78789_a(-5.5F, -5.0F, -1.0F, 11, 2, 2);
        // The column stands on the footing, spanning y 11 to 21.
        Column.func_78793_a(0.0F, 21.0F, 0.0F);

        Head = new ModelRenderer(this, 0, 0);
        Head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        // The head pivots at y 11, the top of the column.
        Head.func_78793_a(0.0F, 11.0F, 0.0F);
        // Set here as well so the tilt holds before the first frame.
        Head.field_78795_f = HEAD_TILT;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Base.func_78785_a(scale);
        CrossBase.func_78785_a(scale);
        Column.func_78785_a(scale);
        Head.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        Head.field_78796_g = netHeadYaw * 0.017453292F;
        // Reset every frame and headPitch ignored, so the head never nods away from its fixed
        // tilt.
        Head.field_78795_f = HEAD_TILT;
    }
}
