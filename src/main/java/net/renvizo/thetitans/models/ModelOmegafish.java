package net.renvizo.thetitans.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/**
 * Silverfish-shaped model on the 64x32 silverfish texture layout: seven body segments from head to
 * tail with three scale plates over them, wriggling from side to side.
 */
public class ModelOmegafish extends ModelBase
{
    /** Width, height and length of each segment, head first. */
    private static final int[][] SEGMENT_SIZES = new int[][] {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    /**
     * Texture corner of each segment, in the same order as SEGMENT_SIZES.
     */
    private static final int[][] SEGMENT_UVS = new int[][] {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};
    /** The segment each scale plate sits on. */
    private static final int[] PLATE_SEGMENTS = new int[] {2, 4, 1};

    public final ModelRenderer[] bodyParts = new ModelRenderer[SEGMENT_SIZES.length];
    public final ModelRenderer[] plateParts = new ModelRenderer[PLATE_SEGMENTS.length];
    /** The resting z of each segment, kept so the plates can follow their segment's sway. */
    private final float[] segmentZ = new float[SEGMENT_SIZES.length];

    public ModelOmegafish()
    {
        // Texture size, matching the 64x32 layout.
        field_78090_t = 64;
        field_78089_u = 32;

        // Segments sit on the ground (y 24) and follow one another along z, each centred where the
        // previous one ends.
        float z = -3.5F;
        for (int i = 0; i < bodyParts.length; ++i)
        {
            int[] size = SEGMENT_SIZES[i];
            bodyParts[i] = new ModelRenderer(this, SEGMENT_UVS[i][0], SEGMENT_UVS[i][1]);
            // The box is centred on x and z around its rotation point and runs down from it by its
            // height.
            bodyParts[i].func_78789_a(size[0] * -0.5F, 0.0F, size[2] * -0.5F, size[0], size[1], size[2]);
            // A point at 24 minus the height puts every segment's bottom at 24.
            bodyParts[i].func_78793_a(0.0F, 24.0F - size[1], z);
            segmentZ[i] = z;
            // Steps to the centre of the next segment. From -3.5, the 2-long head and 2-long
            // second segment put the second at -1.5, then (2 + 3) / 2 puts the third at 1.0.
            if (i < bodyParts.length - 1)
                z += (size[2] + SEGMENT_SIZES[i + 1][2]) * 0.5F;
        }

        // Each plate is as long as its segment and sits at its resting z. Its top plus its height
        // is 24 (16 + 8, 20 + 4, 19 + 5), so every plate rests on the ground. The plate order must
        // match PLATE_SEGMENTS.
        plateParts[0] = new ModelRenderer(this, 20, 0);
        plateParts[0].func_78789_a(-5.0F, 0.0F, SEGMENT_SIZES[2][2] * -0.5F, 10, 8, SEGMENT_SIZES[2][2]);
        plateParts[0].func_78793_a(0.0F, 16.0F, segmentZ[2]);
        plateParts[1] = new ModelRenderer(this, 20, 11);
        plateParts[1].func_78789_a(-3.0F, 0.0F, SEGMENT_SIZES[4][2] * -0.5F, 6, 4, SEGMENT_SIZES[4][2]);
        plateParts[1].func_78793_a(0.0F, 20.0F, segmentZ[4]);
        plateParts[2] = new ModelRenderer(this, 20, 18);
        plateParts[2].func_78789_a(-3.0F, 0.0F, SEGMENT_SIZES[1][2] * -0.5F, 6, 5, SEGMENT_SIZES[1][2]);
        plateParts[2].func_78793_a(0.0F, 19.0F, segmentZ[1]);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Angles are set before drawing so every part is drawn in this frame's pose.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer part : bodyParts)
            part.func_78785_a(scale);
        for (ModelRenderer plate : plateParts)
            plate.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // A wave runs down the body from head to tail. Segments further from the thick third
        // segment turn and shift more, so the head and tail whip while the middle stays steady.
        for (int i = 0; i < bodyParts.length; ++i)
        {
            // Each segment lags the one before by 0.15π, so the wave travels towards the tail.
            float phase = ageInTicks * 0.9F + i * 0.15F * (float)Math.PI;
            // Distance from the third segment: 2 for the head, 0 for the third, 4 for the tail.
            float reach = Math.abs(i - 2);
            // The turn is 0.05π times (1 + reach): 0.05π for the third segment and 0.25π for the
            // tail.
            bodyParts[i].field_78796_g = MathHelper.func_76134_b(phase) * (float)Math.PI * 0.05F * (1.0F + reach);
            // The sideways shift is 0.2π times reach, so the third segment does not shift.
            bodyParts[i].field_78800_c = MathHelper.func_76126_a(phase) * (float)Math.PI * 0.2F * reach;
        }

        for (int i = 0; i < plateParts.length; ++i)
        {
            // Plates copy only the turn and the shift. Their rotation point has the segment's
            // resting z, so they move with it.
            ModelRenderer segment = bodyParts[PLATE_SEGMENTS[i]];
            plateParts[i].field_78796_g = segment.field_78796_g;
            plateParts[i].field_78800_c = segment.field_78800_c;
        }
    }
}
