package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Wither-shaped model on the 64x64 wither texture layout: a shoulder bar carrying a centre head
 * and two side heads, with a ribbed spine and tail hanging below it that reaches down to the
 * ground at y 24. All three heads look where the entity looks.
 */
public class ModelWitherTurret extends ModelBase
{
    public ModelRenderer Bar;
    public ModelRenderer Spine;
    public ModelRenderer Tail;
    public ModelRenderer CenterHead;
    public ModelRenderer RightHead;
    public ModelRenderer LeftHead;

    /**
     * @param size grows every box by this much on each side, as for armour layers
     */
    public ModelWitherTurret(float size)
    {
        field_78090_t = 64;
        // Must match the wither texture's 64x64 size, or every UV lands in the wrong place.
        field_78089_u = 64;

        Bar = new ModelRenderer(this, 0, 16);
        Bar.func_78790_a(-10.0F, 0.0F, -1.5F, 20, 3, 3, size);
        // The bar spans y 5 to 8; the centre head sits on it and the spine hangs from its
        // underside.
        Bar.func_78793_a(0.0F, 5.0F, 0.0F);

        // The ribs are three crosswise boxes on the spine, one under another.
        Spine = new ModelRenderer(this, 0, 22);
        Spine.func_78790_a(-1.5F, 0.0F, -1.5F, 3, 10, 3, size);
        Spine.func_78784_a(24, 22).func_78790_a(-5.5F, 1.5F, -1.0F, 11, 2, 2, size);
        Spine.func_78784_a(24, 22).func_78790_a(-5.5F, 4.0F, -1.0F, 11, 2, 2, size);
        Spine.func_78784_a(24, 22).func_78790_a(-5.5F, 6.5F, -1.0F, 11, 2, 2, size);
        // The spine pivots at y 8 and runs 10 units down to y 18.
        Spine.func_78793_a(0.0F, 8.0F, 0.0F);

        Tail = new ModelRenderer(this, 12, 22);
        Tail.func_78790_a(-1.5F, 0.0F, -1.5F, 3, 6, 3, size);
        // The tail starts 10 units below the spine's pivot, at y 18, and its 6 units end at y 24.
        Tail.func_78793_a(0.0F, 10.0F, 0.0F);
        // As the spine's child the tail is drawn through it, so it must not be rendered on its own
        // as well.
        Spine.func_78792_a(Tail);

        CenterHead = new ModelRenderer(this, 0, 0);
        CenterHead.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, size);
        CenterHead.func_78793_a(0.0F, 5.0F, 0.0F);

        RightHead = new ModelRenderer(this, 32, 0);
        RightHead.func_78790_a(-3.0F, -6.0F, -3.0F, 6, 6, 6, size);
        // The side heads pivot near the ends of the bar (x ±9 of its ±10), one unit lower than the
        // centre head.
        RightHead.func_78793_a(-9.0F, 6.0F, 0.0F);

        LeftHead = new ModelRenderer(this, 32, 0);
        LeftHead.func_78790_a(-3.0F, -6.0F, -3.0F, 6, 6, 6, size);
        LeftHead.func_78793_a(9.0F, 6.0F, 0.0F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        Bar.func_78785_a(scale);
        Spine.func_78785_a(scale);
        CenterHead.func_78785_a(scale);
        RightHead.func_78785_a(scale);
        LeftHead.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        float yaw = netHeadYaw * 0.017453292F;
        float pitch = headPitch * 0.017453292F;
        CenterHead.field_78796_g = yaw;
        CenterHead.field_78795_f = pitch;
        RightHead.field_78796_g = yaw;
        RightHead.field_78795_f = pitch;
        LeftHead.field_78796_g = yaw;
        LeftHead.field_78795_f = pitch;
    }
}
