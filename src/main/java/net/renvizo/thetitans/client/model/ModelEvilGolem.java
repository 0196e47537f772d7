/*
 * Builds and animates a blocky golem model on a 128 by 128 texture, with two alternative heads, a
 * body with a lower waist box, two long arms and two legs. func_78086_a sets the arm angles,
 * either from the golem's attack timer or from walking. func_78087_a sets the head and leg angles
 * and picks which head is visible. func_78088_a runs func_78087_a before drawing every part, so
 * visibility and leg pose are current for that draw. Arms and legs both use triangleWave, so their
 * swings share one waveform.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.misc.EntityEvilGolem;

public class ModelEvilGolem extends ModelBase
{
    /** Head with a nose, shown when hasSmallerHead is set. */
    public ModelRenderer headPrimary;
    /** Plain head, shown when hasSmallerHead is not set. */
    public ModelRenderer headSecondary;
    public ModelRenderer body;
    public ModelRenderer rightArm;
    public ModelRenderer leftArm;
    public ModelRenderer leftLeg;
    public ModelRenderer rightLeg;
    /** Selects which of the two heads is visible. */
    public boolean hasSmallerHead;
    public ModelEvilGolem()
    {
    	this(0f, 0f);
    }
    
    /**
     * size inflates every box, and the waist box gets an extra 0.5. yOffset moves the head, body
     * and leg pivots, but the arm pivots stay at y -7 whatever yOffset is.
     */
    public ModelEvilGolem(float size, float yOffset)
    {
    	final int TEXWIDTH = 128;
    	final int TEXHEIGHT = 128;
        field_78090_t = TEXWIDTH;
        field_78089_u = TEXHEIGHT;
        headPrimary = new ModelRenderer(this);
        headPrimary.func_78793_a(0f, yOffset, -2f);
        headPrimary.func_78787_b(TEXWIDTH, TEXHEIGHT);
        headPrimary.func_78784_a(0, 0).func_78790_a(-4f, -12f, -5.5f, 8, 10, 8, size);
        headPrimary.func_78784_a(24, 0).func_78790_a(-1f, -5f, -7.5f, 2, 4, 2, size);
        headSecondary = new ModelRenderer(this);
        headSecondary.func_78793_a(0f, yOffset, -2f);
        headSecondary.func_78787_b(TEXWIDTH, TEXHEIGHT);
        // This nose-less box starts at y -10 and is 8 tall, so it ends at the same y -2 as
        // headPrimary's 10-tall box starting at -12. Both boxes use texture origin 0,0.
        headSecondary.func_78784_a(0, 0).func_78790_a(-4f, -10f, -5.5f, 8, 8, 8, size);
        body = new ModelRenderer(this);
        body.func_78793_a(0f, yOffset, 0f);
        body.func_78787_b(TEXWIDTH, TEXHEIGHT);
        body.func_78784_a(0, 40).func_78790_a(-9f, -2f, -6f, 18, 12, 11, size);
        body.func_78784_a(0, 70).func_78790_a(-4.5f, 10f, -3f, 9, 5, 6, size + 0.5f);
        rightArm = new ModelRenderer(this);
        rightArm.func_78793_a(0f, -7f, 0f);
        rightArm.func_78787_b(TEXWIDTH, TEXHEIGHT);
        // The right arm spans x -13 to -9 and the left arm spans 9 to 13, so each sits just
        // outside the 18-wide body, which spans -9 to 9.
        rightArm.func_78784_a(60, 21).func_78790_a(-13f, -2.5f, -3f, 4, 30, 6, size);
        leftArm = new ModelRenderer(this);
        leftArm.func_78793_a(0f, -7f, 0f);
        leftArm.func_78787_b(TEXWIDTH, TEXHEIGHT);
        leftArm.func_78784_a(60, 58).func_78790_a(9f, -2.5f, -3f, 4, 30, 6, size);
        leftLeg = new ModelRenderer(this, 0, 22);
        leftLeg.func_78787_b(TEXWIDTH, TEXHEIGHT);
        leftLeg.func_78793_a(-4f, 18f + yOffset, 0f);
        leftLeg.func_78784_a(37, 0).func_78790_a(-3.5f, -3f, -3f, 6, 16, 5, size);
        rightLeg = new ModelRenderer(this, 0, 22);
        rightLeg.func_78787_b(TEXWIDTH, TEXHEIGHT);
        rightLeg.func_78793_a(5f, 18f + yOffset, 0f);
        rightLeg.func_78784_a(60, 0).func_78790_a(-3.5f, -3f, -3f, 6, 16, 5, size);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
    	// Angles are set before drawing so that hasSmallerHead and the leg pose take effect in
    	// this draw. Arm angles are not written there and keep whatever func_78086_a last set.
    	func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        headPrimary.func_78785_a(scale);
        // Both heads are drawn here. func_78087_a has just given them opposite values of
        // field_78806_j, which is what leaves only one of them showing.
        headSecondary.func_78785_a(scale);
        body.func_78785_a(scale);
        leftLeg.func_78785_a(scale);
        rightLeg.func_78785_a(scale);
        rightArm.func_78785_a(scale);
        leftArm.func_78785_a(scale);
    }
    
    public void func_78086_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTickTime)
    {
       	// For any other entity the method returns before writing, so the arms keep their previous
       	// angles.
       	if (!(entity instanceof EntityEvilGolem))
    		return;
    	
    	EntityEvilGolem entitycreature = (EntityEvilGolem)entity;
    	int i = entitycreature.getAttackTimer();

        // While attacking, both arms get the same angle from the timer minus the partial tick,
        // with a period of 10. triangleWave then spans ±0.625, so the angle stays between -2.9375
        // and -1.0625. For example, timer 10 with partial 0 gives 10 % 10 = 0, a wave value of
        // 0.625 and an angle of -1.0625, while timer 5 gives a wave value of -0.625 and an angle
        // of -2.9375.
        if (i > 0)
        {
            rightArm.field_78795_f = -2.0F + 1.5F * this.triangleWave((float)i - partialTickTime, 10.0F);
            leftArm.field_78795_f = -2.0F + 1.5F * this.triangleWave((float)i - partialTickTime, 10.0F);
        }
        else
        {
            // Walking swings the arms in opposite phase around -0.2. The whole sum, offset
            // included, is scaled by limbSwingAmount, so at an amount of 0 both arms sit at 0.
            rightArm.field_78795_f = (-0.2F + 1.5F * this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
            leftArm.field_78795_f = (-0.2F - 1.5F * this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
        }
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // 0.017453292 is π/180, which converts the yaw and pitch from degrees to radians. Both
        // heads get identical angles, so switching heads keeps the pose.
        headPrimary.field_78796_g = netHeadYaw * 0.017453292F;
        headPrimary.field_78795_f = headPitch * 0.017453292F;
        headSecondary.field_78796_g = netHeadYaw * 0.017453292F;
        headSecondary.field_78795_f = headPitch * 0.017453292F;
        // The legs use the same period-13 wave as the walking arms, with opposite signs. At
        // limbSwing 0 and amount 1 the wave is 0.8125, so the left leg gets -1.5 × 0.8125 =
        // -1.21875 and the right leg gets +1.21875.
        leftLeg.field_78795_f = -1.5F * this.triangleWave(limbSwing, 13.0F) * limbSwingAmount;
        rightLeg.field_78795_f = 1.5F * this.triangleWave(limbSwing, 13.0F) * limbSwingAmount;
        // The leg y angles are reset on every call, so no earlier value survives.
        leftLeg.field_78796_g = 0.0F;
        rightLeg.field_78796_g = 0.0F;

        // The two heads always receive opposite values, so exactly one of them has the flag set.
        headPrimary.field_78806_j = hasSmallerHead;
        headSecondary.field_78806_j = !hasSmallerHead;
    }

    /**
     * Periodic wave over the given period, used to swing the limbs.
     */
    private float triangleWave(float input, float period)
    {
        // Output runs from -period/16 to +period/16, scaled by 0.25;
        // for period 13 the peak is 0.8125. Negative input keeps Java's signed remainder, so the
        // wave is not mirrored for it.
        return (Math.abs(input % period - period * 0.5F) - period * 0.25F) * 0.25F;
    }
}
