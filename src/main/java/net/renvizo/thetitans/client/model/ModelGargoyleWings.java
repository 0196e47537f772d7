/*
 * Builds a pair of two-segment wings. Each wing has an inner bone, an outer bone hinged at the
 * inner bone's tip, and a flat skin panel under each bone, and everything is attached below one
 * root part. resetPose writes the base angles, and updateAnimation restores that pose before
 * adding a flap to the y angles of both segments. render draws from the root so the whole tree
 * follows it, and since render sets no angles, the wings keep whatever pose the last resetPose or
 * updateAnimation left.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

public class ModelGargoyleWings extends ModelBase
{
    private final ModelRenderer root;
    public final ModelRenderer RightWing1;
    public final ModelRenderer RightWing2;
    public final ModelRenderer RightWingSkin1;
    public final ModelRenderer RightWingSkin2;
    public final ModelRenderer LeftWing1;
    public final ModelRenderer LeftWing2;
    public final ModelRenderer LeftWingSkin1;
    public final ModelRenderer LeftWingSkin2;

    public ModelGargoyleWings()
    {
        final int textureSize = 128;
        field_78090_t = textureSize;
        field_78089_u = textureSize;

        // Each skin is flat, with depth 0 and a size of 18 by 12, and it extends toward -x from a
        // pivot at its parent's origin, so it lies along its bone.
        RightWingSkin1 = new ModelRenderer(this, 0, 53);
        RightWingSkin1.field_78809_i = true;
        RightWingSkin1.func_78793_a(0.0F, 0.0F, 0.0F);
        RightWingSkin1.func_78790_a(-18.0F, 0.0F, 0.0F, 18, 12, 0, 0.0F);

        RightWingSkin2 = new ModelRenderer(this, 0, 65);
        RightWingSkin2.field_78809_i = true;
        RightWingSkin2.func_78793_a(0.0F, 0.0F, 0.0F);
        RightWingSkin2.func_78790_a(-18.0F, 0.0F, 0.0F, 18, 12, 0, 0.0F);

        RightWing2 = new ModelRenderer(this, 0, 47);
        // The pivot at x -18 is the far end of the inner bone's box, which spans -18 to 0, so the
        // outer segment hinges at the inner bone's tip.
        RightWing2.func_78793_a(-18.0F, 0.0F, 0.0F);
        RightWing2.func_78790_a(-18.0F, -1.5F, -1.5F, 18, 3, 3, 0.0F);
        setRotateAngle(RightWing2, 0.0F, 0.0F, -0.17453292F);

        RightWing1 = new ModelRenderer(this, 0, 47);
        // The wings are rooted at x -6 and +6. Both inner bones use the same box pointing toward
        // -x, and the left one is turned to the other side by the yaw that resetPose gives it.
        RightWing1.func_78793_a(-6.0F, -8.0F, 3.0F);
        RightWing1.func_78790_a(-18.0F, -1.5F, -1.5F, 18, 3, 3, 0.0F);

        LeftWingSkin1 = new ModelRenderer(this, 0, 53);
        LeftWingSkin1.field_78809_i = true;
        LeftWingSkin1.func_78793_a(0.0F, 0.0F, 0.0F);
        LeftWingSkin1.func_78790_a(-18.0F, 0.0F, 0.0F, 18, 12, 0, 0.0F);

        LeftWingSkin2 = new ModelRenderer(this, 0, 65);
        LeftWingSkin2.field_78809_i = true;
        LeftWingSkin2.func_78793_a(0.0F, 0.0F, 0.0F);
        LeftWingSkin2.func_78790_a(-18.0F, 0.0F, 0.0F, 18, 12, 0, 0.0F);

        LeftWing2 = new ModelRenderer(this, 0, 47);
        LeftWing2.field_78809_i = true;
        LeftWing2.func_78793_a(-18.0F, 0.0F, 0.0F);
        LeftWing2.func_78790_a(-18.0F, -1.5F, -1.5F, 18, 3, 3, 0.0F);
        setRotateAngle(LeftWing2, 0.0F, 0.0F, -0.17453292F);

        LeftWing1 = new ModelRenderer(this, 0, 47);
        LeftWing1.field_78809_i = true;
        LeftWing1.func_78793_a(6.0F, -8.0F, 3.0F);
        LeftWing1.func_78790_a(-18.0F, -1.5F, -1.5F, 18, 3, 3, 0.0F);

        // Each skin hangs under the bone it follows, and the outer bone hangs under the inner
        // bone. An angle set on an inner bone therefore carries its outer segment and both skins
        // with it.
        RightWing1.func_78792_a(RightWingSkin1);
        RightWing1.func_78792_a(RightWing2);
        RightWing2.func_78792_a(RightWingSkin2);
        LeftWing1.func_78792_a(LeftWingSkin1);
        LeftWing1.func_78792_a(LeftWing2);
        LeftWing2.func_78792_a(LeftWingSkin2);

        root = new ModelRenderer(this);
        root.func_78793_a(0.0F, 0.0F, 0.0F);
        // render draws only root, so a part that is not attached somewhere below it is not drawn
        // by render.
        root.func_78792_a(RightWing1);
        root.func_78792_a(LeftWing1);

        // Setting the angles here gives a model that is rendered before any updateAnimation call
        // the base pose.
        resetPose();
    }

    public void resetPose()
    {
        // 0.34906584 rad is 20° and 2.7925267 rad is 160°, which is 180° minus 20°. The left wing
        // negates the right wing's x and z angles and adds half a turn to its yaw, so its
        // -x-pointing box swings to +x and mirrors the right wing.
        setRotateAngle(RightWing1, 0.34906584F, 0.34906584F, 0.34906584F);
        setRotateAngle(LeftWing1, -0.34906584F, 2.7925267F, -0.34906584F);
        setRotateAngle(RightWing2, 0.0F, 0.0F, -0.17453292F);
        setRotateAngle(LeftWing2, 0.0F, 0.0F, -0.17453292F);
    }

    public void updateAnimation(float ageInTicks, float intensity)
    {
        // The flap is applied with += and -=, so the base pose must be rewritten first; otherwise
        // each call would stack on the previous one and the wings would drift.
        resetPose();

        // Intensity is clamped to the range 0 to 1. At 0 both flaps vanish and the wings hold the
        // rest pose, while 0.5 halves the 0.85 and 1.05 factors to 0.425 and 0.525.
        float clampedIntensity = MathHelper.func_76131_a(intensity, 0.0F, 1.0F);
        float flap = MathHelper.func_76134_b(ageInTicks * 0.25F) * 0.85F * clampedIntensity;
        // The tip uses the same rate, with its argument shifted by 0.2 and a larger factor, so the
        // outer segment is offset in phase and swings further than the inner one.
        float tipFlap = MathHelper.func_76134_b((ageInTicks * 0.25F) - 0.2F) * 1.05F * clampedIntensity;

        // The right wing adds and the left subtracts: the left yaw becomes 160° minus flap, which
        // equals 180° minus (20° plus flap), so it stays the mirror image of the right wing as
        // both wings beat.
        RightWing1.field_78796_g += flap;
        LeftWing1.field_78796_g -= flap;

        RightWing2.field_78796_g += tipFlap;
        LeftWing2.field_78796_g -= tipFlap;
    }

    public void render(float scale)
    {
        root.func_78785_a(scale);
    }

    private static void setRotateAngle(ModelRenderer modelRenderer, float x, float y, float z)
    {
        modelRenderer.field_78795_f = x;
        modelRenderer.field_78796_g = y;
        modelRenderer.field_78808_h = z;
    }
}
