/*
 * Builds a seventeen-part ModelRenderer tree for an entity that implements IAnimatedEntity, then
 * poses and draws it once per call to func_78088_a. The constructor creates every part, gives each
 * part its func_78793_a values and its func_78790_a boxes, links the parts under root, and only
 * then creates the Animator. Each frame runs in this order: render, animate,
 * animator.update(entity), setAngles, then eleven keyframe methods in a fixed order. Each keyframe
 * method calls setAnim with its own id and then describes its phases through startPhase, rotate,
 * move and endPhase on the one shared Animator. setAngles has to run before those methods, because
 * it repeats the constructor's func_78793_a arguments for every part. Only root is passed to
 * func_78785_a; the other sixteen parts are reachable from it only through the func_78792_a links.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import cytanix.AnimationAPI.IAnimatedEntity;
import cytanix.AnimationAPI.client.Animator;

public class ModelCreakingTitan extends ModelBase
{

	/**
	 * These seventeen public parts form the tree built at the end of the constructor. root holds
	 * upperBody and both thighs, and upperBody holds head, body and both upper arms. body holds
	 * body2, and each arm and each leg is a three-part chain that ends in a hand or a foot.
	 */
	public ModelRenderer root;
	public ModelRenderer upperBody;
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer body2;
	public ModelRenderer rightUpperArm;
	public ModelRenderer rightForeArm;
	public ModelRenderer rightHand;
	public ModelRenderer leftUpperArm;
	public ModelRenderer leftForeArm;
	public ModelRenderer leftHand;
	public ModelRenderer rightThigh;
	public ModelRenderer rightShin;
	public ModelRenderer rightFoot;
	public ModelRenderer leftThigh;
	public ModelRenderer leftShin;
	public ModelRenderer leftFoot;
	
	/**
	 * Created once at the end of the constructor and never reassigned in this class. Every update,
	 * setAnim and phase call in animate and the keyframe methods goes to this one object.
	 */
	private Animator animator;

	/**
	 * Each part is built the same way: one ModelRenderer, one func_78793_a call with three floats,
	 * then its func_78790_a boxes. On any part with more than one box, each box after the first is
	 * preceded by a func_78784_a call with a new pair of ints. The func_78792_a links come only
	 * after all seventeen parts exist.
	 */
	public ModelCreakingTitan()
	{
		// Both fields get 64. Every int pair passed to a ModelRenderer constructor or to
		// func_78784_a below lies between 0 and 55.
		this.field_78090_t = 64;
		this.field_78089_u = 64;
		// root gets no func_78790_a call. It carries only its func_78793_a values and the links to
		// upperBody and the two thighs, so a move on root in the keyframe methods touches no box
		// of its own.
		root = new ModelRenderer(this);
		root.func_78793_a(0.0F, 24.0F, 0.0F);
		

		// Like root, upperBody has no box. It only groups head, body and the two upper arms.
		upperBody = new ModelRenderer(this);
		upperBody.func_78793_a(-1.0F, -19.0F, 0.0F);

		// The last two head boxes both have 0 as their third int. Their first float plus first int
		// give 3 to 12 and -12 to -3, so these two ranges mirror each other across 0.
		head = new ModelRenderer(this, 0, 0);
		head.func_78793_a(-3.0F, -11.0F, 0.0F);
		head.func_78790_a(-3.0F, -10.0F, -3.0F, 6, 10, 6, 0.0F);
		head.func_78784_a(28, 31);
		head.func_78790_a(-3.0F, -13.0F, -3.0F, 6, 3, 6, 0.0F);
		head.func_78784_a(12, 40);
		head.func_78790_a(3.0F, -13.0F, 0.0F, 9, 14, 0, 0.0F);
		head.func_78784_a(34, 12);
		head.func_78790_a(-12.0F, -14.0F, 0.0F, 9, 14, 0, 0.0F);

		// body's third float is 1, and body2's third float of -1 below cancels it. As a result,
		// body2 ends up with a third-float total of 0 against upperBody.
		body = new ModelRenderer(this, 24, 0);
		body.func_78793_a(0.0F, -7.0F, 1.0F);
		body.func_78790_a(-6.0F, -4.0F, -3.0F, 6, 7, 5, 0.0F);

		// body2's second float, 26, is offset by its boxes' second floats -29, -25 and -21,
		// netting -3, 1 and 5 against body. The boxes' second ints, 4, 4 and 5, stack the boxes
		// end to end (-29+4 = -25, -25+4 = -21). Changing 26 on its own shifts all three boxes,
		// and setAngles repeats the same 26.
		body2 = new ModelRenderer(this, 0, 16);
		body2.func_78793_a(1.0F, 26.0F, -1.0F);
		body2.func_78790_a(-1.0F, -29.0F, -2.0F, 6, 4, 5, 0.0F);
		body2.func_78784_a(0, 16);
		body2.func_78790_a(-1.0F, -25.0F, -2.0F, 6, 4, 5, 0.0F);
		body2.func_78784_a(0, 16);
		body2.func_78790_a(-1.0F, -21.0F, -2.0F, 6, 5, 5, 0.0F);

		// rightUpperArm, rightForeArm and rightHand's first box all use the same int pair, 22 and
		// 13, and the same 3, 7, 3 ints. The left side below uses different pairs, box counts and
		// func_78793_a values, so the two arms are not mirror copies of each other.
		rightUpperArm = new ModelRenderer(this, 22, 13);
		rightUpperArm.func_78793_a(-7.0F, -9.5F, 1.5F);
		rightUpperArm.func_78790_a(-2.0F, -1.5F, -1.5F, 3, 7, 3, 0.0F);
		
		rightForeArm = new ModelRenderer(this, 22, 13);
		// Each child's second float matches the point where its parent's last box ends. Here,
		// rightUpperArm's box starts at -1.5 with second int 7, ending at 5.5. In the same way,
		// rightForeArm's box at 0 with second int 7 gives rightHand's 7.
		rightForeArm.func_78793_a(0.0F, 5.5F, 0.0F);
		rightForeArm.func_78790_a(-2.0F, 0.0F, -1.5F, 3, 7, 3, 0.0F);
		
		rightHand = new ModelRenderer(this, 22, 13);
		rightHand.func_78793_a(0.0F, 7.0F, 0.0F);
		rightHand.func_78790_a(-2.0F, 0.0F, -1.5F, 3, 7, 3, 0.0F);
		rightHand.func_78784_a(46, 0);
		rightHand.func_78790_a(-2.0F, 7.0F, -1.5F, 3, 4, 3, 0.0F);

		// leftUpperArm stacks two boxes, -5 to -1 and -1 to 5, so leftForeArm continues at 5.
		// leftForeArm's single box of 0 plus 6 then gives leftHand's 6.
		leftUpperArm = new ModelRenderer(this, 52, 12);
		leftUpperArm.func_78793_a(6.0F, -9.0F, 0.5F);
		leftUpperArm.func_78790_a(0.0F, -5.0F, -1.5F, 3, 4, 3, 0.0F);
		leftUpperArm.func_78784_a(30, 40);
		leftUpperArm.func_78790_a(0.0F, -1.0F, -1.5F, 3, 6, 3, 0.0F);
		
		leftForeArm = new ModelRenderer(this, 30, 40);
		leftForeArm.func_78793_a(0.0F, 5.0F, 0.0F);
		leftForeArm.func_78790_a(0.0F, 0.0F, -1.5F, 3, 6, 3, 0.0F);
		
		leftHand = new ModelRenderer(this, 52, 19);
		leftHand.func_78793_a(0.0F, 6.0F, 0.0F);
		leftHand.func_78790_a(0.0F, 0.0F, -1.5F, 3, 4, 3, 0.0F);
		leftHand.func_78784_a(52, 19);
		leftHand.func_78790_a(0.0F, 4.0F, -1.5F, 3, 4, 3, 0.0F);
		
		// rightThigh's boxes span -4.5 to -1.5 and -1.5 to 4.5, so rightShin starts at 4.5.
		// rightShin's three boxes run 0 to 3, 3 to 6 and 6 to 13, which is why rightFoot gets 13.
		rightThigh = new ModelRenderer(this, 12, 34);
		rightThigh.func_78793_a(-1.0F, -17.5F, 0.5F);
		rightThigh.func_78790_a(-3.0F, -4.5F, -1.5F, 3, 3, 3, 0.0F);
		rightThigh.func_78784_a(0, 34);
		rightThigh.func_78790_a(-3.0F, -1.5F, -1.5F, 3, 6, 3, 0.0F);

		rightShin = new ModelRenderer(this, 0, 34);
		rightShin.func_78793_a(0.0F, 4.5F, 0.0F);
		rightShin.func_78790_a(-3.0F, 0.0F, -1.5F, 3, 3, 3, 0.0F);
		rightShin.func_78784_a(0, 34);
		rightShin.func_78790_a(-3.0F, 3.0F, -1.5F, 3, 3, 3, 0.0F);
		rightShin.func_78784_a(0, 34);
		rightShin.func_78790_a(-3.0F, 6.0F, -1.5F, 3, 7, 3, 0.0F);

		// Both feet have 0 as their second int. Each foot ends 0.3 short of its shin's last box:
		// rightFoot at 13 with a box float of -0.3 gives 12.7, and leftFoot at 7.7 with a box
		// float of 0 sits against leftShin's end at 8.
		rightFoot = new ModelRenderer(this, 45, 46);
		rightFoot.func_78793_a(0.0F, 13.0F, 0.0F);
		rightFoot.func_78790_a(-5.0F, -0.3F, -4.5F, 5, 0, 9, 0.0F);

		// The left leg starts from different numbers than the right (1.5, -16 against -1, -17.5).
		// Its parts use two equal boxes each: leftThigh spans 0 to 8, so leftShin is placed at 8.
		leftThigh = new ModelRenderer(this, 42, 40);
		leftThigh.func_78793_a(1.5F, -16.0F, 0.5F);
		leftThigh.func_78790_a(-1.5F, 0.0F, -1.5F, 3, 4, 3, 0.0F);
		leftThigh.func_78784_a(42, 40);
		leftThigh.func_78790_a(-1.5F, 4.0F, -1.5F, 3, 4, 3, 0.0F);
		
		leftShin = new ModelRenderer(this, 42, 40);
		leftShin.func_78793_a(0.0F, 8.0F, 0.0F);
		leftShin.func_78790_a(-1.5F, 0.0F, -1.5F, 3, 4, 3, 0.0F);
		leftShin.func_78784_a(42, 40);
		leftShin.func_78790_a(-1.5F, 4.0F, -1.5F, 3, 4, 3, 0.0F);
		
		leftFoot = new ModelRenderer(this, 45, 55);
		leftFoot.func_78793_a(0.0F, 7.7F, 0.0F);
		leftFoot.func_78790_a(-1.5F, 0.0F, -4.5F, 5, 0, 9, 0.0F);
		
		// Every part except root is passed to func_78792_a exactly once, giving sixteen calls and
		// a single tree with root on top. Since render hands only root to func_78785_a, a new part
		// that is left out of these calls is not reachable from root.
		root.func_78792_a(upperBody);
		root.func_78792_a(rightThigh);
		root.func_78792_a(leftThigh);
		upperBody.func_78792_a(head);
		upperBody.func_78792_a(body);
		upperBody.func_78792_a(rightUpperArm);
		upperBody.func_78792_a(leftUpperArm);
		body.func_78792_a(body2);
		rightUpperArm.func_78792_a(rightForeArm);
		rightForeArm.func_78792_a(rightHand);
		leftUpperArm.func_78792_a(leftForeArm);
		leftForeArm.func_78792_a(leftHand);
		rightThigh.func_78792_a(rightShin);
		rightShin.func_78792_a(rightFoot);
		leftThigh.func_78792_a(leftShin);
		leftShin.func_78792_a(leftFoot);
		// The Animator receives this model only after the whole tree is linked. The keyframe
		// methods then pass it the same field objects created above.
		animator = new Animator(this);
	}

	/**
	 * Casts entity to IAnimatedEntity, so an entity of any other type throws ClassCastException
	 * before anything is drawn. All of the pose work in animate finishes before the single
	 * func_78785_a call on root, and scale is passed straight through to it.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.animate((IAnimatedEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		
		root.func_78785_a(scale);	
	}
	
	/**
	 * animator.update(entity) is the first call in each frame, ahead of every setAnim and phase
	 * call. setAngles then resets the func_78793_a values, and only after that do the eleven
	 * keyframe methods run.
	 */
	public void animate(IAnimatedEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		animator.update(entity);
		

		this.setAngles();
		// All eleven methods run every frame, in this order, without any condition here. Each
		// method's phase calls follow its own setAnim call, and the ids are 13 or 1, then 2
		// through 11, each used by only one method. A phase moved into a different method
		// therefore follows a different id.
		this.animateSpawn();
		this.animateIdle();
		this.animateSprint();
		this.animateAttack1();
		this.animateAttack2();
		this.animateAttack3();
		this.animateAttack4();
		this.animateAttack5();
		this.animateAttack6();
		this.animateAttack7();
		this.animateAttack8();
	}
	
	/**
	 * Despite its name, this method assigns no rotation field. It repeats, for all seventeen
	 * parts, exactly the func_78793_a arguments the constructor used, so each frame begins from
	 * those numbers whatever happened in an earlier frame. Any change to a part's func_78793_a
	 * values in the constructor must be copied here, or the part's values will differ from the
	 * second frame on.
	 */
	public void setAngles()
	{
		root.func_78793_a(0.0F, 24.0F, 0.0F);
		upperBody.func_78793_a(-1.0F, -19.0F, 0.0F);
		head.func_78793_a(-3.0F, -11.0F, 0.0F);
		body.func_78793_a(0.0F, -7.0F, 1.0F);
		body2.func_78793_a(1.0F, 26.0F, -1.0F);
		rightUpperArm.func_78793_a(-7.0F, -9.5F, 1.5F);
		rightForeArm.func_78793_a(0.0F, 5.5F, 0.0F);
		rightHand.func_78793_a(0.0F, 7.0F, 0.0F);
		leftUpperArm.func_78793_a(6.0F, -9.0F, 0.5F);
		leftForeArm.func_78793_a(0.0F, 5.0F, 0.0F);
		leftHand.func_78793_a(0.0F, 6.0F, 0.0F);
		rightThigh.func_78793_a(-1.0F, -17.5F, 0.5F);
		rightShin.func_78793_a(0.0F, 4.5F, 0.0F);
		rightFoot.func_78793_a(0.0F, 13.0F, 0.0F);
		leftThigh.func_78793_a(1.5F, -16.0F, 0.5F);
		leftShin.func_78793_a(0.0F, 8.0F, 0.0F);
		leftFoot.func_78793_a(0.0F, 7.7F, 0.0F);
	}
	
	/**
	 * Five phases whose startPhase arguments total 57 (15+12+8+10+12), followed by resetPhase(15),
	 * for 72 in all.
	 */
	private void animateSpawn()
	{
		// setAnim(1) is called only when setAnim(13) returns false. The same five phases follow
		// either way.
		if(!this.animator.setAnim(13))
			this.animator.setAnim(1);
		
		// Across the five phases, root's move gives second floats of 18, 14, 3, -2 and then 0. In
		// the first two phases each thigh goes to -1.8 and then -1.5, while each shin goes to 2.2
		// and then 1.8.
		this.animator.startPhase(15);
		this.animator.move(root, 0, 18, 0);
		this.animator.rotate(upperBody, 1.2F, 0, 0);
		this.animator.rotate(head, -0.8F, 0, 0.15F);
		this.animator.rotate(body, 0.4F, 0, 0);
		// In every spawn phase, the left-arm values are the right-arm values with the second and
		// third floats negated (1.5, 0.3, 0.8 against 1.5, -0.3, -0.8). Keep these sign pairs
		// matched when editing either side.
		this.animator.rotate(rightUpperArm, 1.5F, 0.3F, 0.8F);
		this.animator.rotate(rightForeArm, -2F, 0, 0);
		this.animator.rotate(rightHand, -0.5F, 0, 0);
		this.animator.rotate(leftUpperArm, 1.5F, -0.3F, -0.8F);
		this.animator.rotate(leftForeArm, -2F, 0, 0);
		this.animator.rotate(leftHand, -0.5F, 0, 0);
		this.animator.rotate(rightThigh, -1.8F, 0, 0);
		this.animator.rotate(rightShin, 2.2F, 0, 0);
		this.animator.rotate(leftThigh, -1.8F, 0, 0);
		this.animator.rotate(leftShin, 2.2F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(12);
		this.animator.move(root, 0, 14, 0);
		this.animator.rotate(upperBody, 0.9F, 0.1F, -0.05F);
		this.animator.rotate(head, -0.6F, -0.15F, 0.1F);
		this.animator.rotate(body, 0.3F, 0.05F, 0);
		this.animator.rotate(rightUpperArm, 1.2F, 0.2F, 0.6F);
		this.animator.rotate(rightForeArm, -1.6F, 0, 0);
		this.animator.rotate(leftUpperArm, 1.2F, -0.2F, -0.6F);
		this.animator.rotate(leftForeArm, -1.6F, 0, 0);
		this.animator.rotate(rightThigh, -1.5F, 0, 0);
		this.animator.rotate(rightShin, 1.8F, 0, 0);
		this.animator.rotate(leftThigh, -1.5F, 0, 0);
		this.animator.rotate(leftShin, 1.8F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(8);
		// This is the only spawn phase whose root move has a nonzero third float (-2). It is also
		// where both upper arms swing from 1.2 to -2.5 within a length of 8.
		this.animator.move(root, 0, 3, -2);
		this.animator.rotate(upperBody, -0.6F, 0, 0);
		this.animator.rotate(head, 0.8F, 0, -0.1F);
		this.animator.rotate(body, -0.3F, 0, 0);
		this.animator.rotate(rightUpperArm, -2.5F, -0.5F, -0.3F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightHand, 0.3F, 0, 0);
		this.animator.rotate(leftUpperArm, -2.5F, 0.5F, 0.3F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(leftHand, 0.3F, 0, 0);
		this.animator.rotate(rightThigh, 0.4F, 0, 0);
		this.animator.rotate(rightShin, 0.3F, 0, 0);
		this.animator.rotate(leftThigh, 0.4F, 0, 0);
		this.animator.rotate(leftShin, 0.3F, 0, 0);
		this.animator.endPhase();
		
		// Unlike the arms, the legs are not mirrored in this phase. rightThigh takes 0.2 with its
		// shin at -0.1, while leftThigh takes -0.3 with its shin at 0.5.
		this.animator.startPhase(10);
		this.animator.move(root, 0, -2, 0);
		this.animator.rotate(upperBody, -0.3F, 0.15F, 0);
		this.animator.rotate(head, 0.4F, -0.1F, 0);
		this.animator.rotate(rightUpperArm, -1.8F, -0.8F, -0.5F);
		this.animator.rotate(rightForeArm, -0.3F, 0, -0.2F);
		this.animator.rotate(rightHand, 0.1F, 0, 0);
		this.animator.rotate(leftUpperArm, -1.8F, 0.8F, 0.5F);
		this.animator.rotate(leftForeArm, -0.3F, 0, 0.2F);
		this.animator.rotate(leftHand, 0.1F, 0, 0);
		this.animator.rotate(rightThigh, 0.2F, 0.15F, 0);
		this.animator.rotate(rightShin, -0.1F, 0, 0);
		this.animator.rotate(leftThigh, -0.3F, -0.15F, 0);
		this.animator.rotate(leftShin, 0.5F, 0, 0);
		this.animator.endPhase();
		
		// The last spawn phase gives explicit zeros to root's move and to both shins. body, which
		// the first three phases rotate, is not named in this phase.
		this.animator.startPhase(12);
		this.animator.move(root, 0, 0, 0);
		this.animator.rotate(upperBody, -0.1F, 0, 0);
		this.animator.rotate(head, -0.2F, 0, 0);
		this.animator.rotate(rightUpperArm, -0.5F, -1.2F, -1F);
		this.animator.rotate(rightForeArm, -0.4F, 0, -0.3F);
		this.animator.rotate(rightHand, -0.2F, 0, 0);
		this.animator.rotate(leftUpperArm, -0.5F, 1.2F, 1F);
		this.animator.rotate(leftForeArm, -0.4F, 0, 0.3F);
		this.animator.rotate(leftHand, -0.2F, 0, 0);
		this.animator.rotate(rightThigh, 0.1F, 0.1F, 0F);
		this.animator.rotate(rightShin, 0, 0, 0F);
		this.animator.rotate(leftThigh, 0.1F, -0.1F, 0);
		this.animator.rotate(leftShin, 0, 0, 0F);
		this.animator.endPhase();
		
		this.animator.resetPhase(15);
		
	}

	/**
	 * Two phases of 25 each, then resetPhase(20), for 70 in all. No value in this method exceeds
	 * 0.1 in size.
	 */
	private void animateIdle()
	{
		this.animator.setAnim(2);
		this.animator.startPhase(25);
		this.animator.rotate(upperBody, -0.04F, 0.06F, 0.03F);
		this.animator.rotate(head, 0.06F, -0.08F, -0.02F);
		this.animator.rotate(body, -0.03F, 0.02F, 0);
		this.animator.rotate(rightUpperArm, 0.08F, 0, -0.06F);
		this.animator.rotate(rightForeArm, -0.05F, 0, 0);
		this.animator.rotate(rightHand, -0.1F, 0, 0.03F);
		this.animator.rotate(leftUpperArm, 0.05F, 0, 0.04F);
		this.animator.rotate(leftForeArm, -0.03F, 0, 0);
		this.animator.rotate(leftHand, -0.08F, 0, -0.03F);
		this.animator.rotate(rightThigh, 0.02F, 0, 0);
		this.animator.rotate(rightShin, -0.02F, 0, 0);
		this.animator.rotate(leftThigh, -0.02F, 0, 0);
		this.animator.rotate(leftShin, 0.03F, 0, 0);
		this.animator.endPhase();
		
		// This phase trades the side values of the first phase: rightUpperArm's (0.08, 0, -0.06)
		// moves to leftUpperArm, and leftUpperArm's (0.05, 0, 0.04) moves to rightUpperArm. The
		// same trade holds for the forearms, thighs and shins. upperBody and head flip the sign of
		// their second and third floats instead (upperBody 0.06, 0.03 becomes -0.06, -0.03).
		this.animator.startPhase(25);
		this.animator.rotate(upperBody, -0.03F, -0.06F, -0.03F);
		this.animator.rotate(head, 0.05F, 0.08F, 0.02F);
		this.animator.rotate(body, -0.02F, -0.02F, 0);
		this.animator.rotate(rightUpperArm, 0.05F, 0, 0.04F);
		this.animator.rotate(rightForeArm, -0.03F, 0, 0);
		this.animator.rotate(rightHand, 0.08F, 0, -0.03F);
		this.animator.rotate(leftUpperArm, 0.08F, 0, -0.06F);
		this.animator.rotate(leftForeArm, -0.05F, 0, 0);
		this.animator.rotate(leftHand, 0.1F, 0, 0.03F);
		this.animator.rotate(rightThigh, -0.02F, 0, 0);
		this.animator.rotate(rightShin, 0.03F, 0, 0);
		this.animator.rotate(leftThigh, 0.02F, 0, 0);
		this.animator.rotate(leftShin, -0.02F, 0, 0);
		this.animator.endPhase();
		
		this.animator.resetPhase(20);
	}
	
	/**
	 * x starts at 0 and the test is x < 1, so the loop body runs exactly once per call. It holds
	 * four phases of 5, 4, 5 and 4, for 18 in all. Unlike every other keyframe method here, this
	 * one has no resetPhase call and no move on root.
	 */
	private void animateSprint()
	{
		this.animator.setAnim(3);
		int x = 0;
		
		while(x < 1)
		{
			// Phase 3 is this phase with the legs swapped: rightThigh -1.1, rightShin 0.6 and
			// rightFoot 0.2 go to the left leg, and the left leg's 0.8, 0.9, -0.3 go to the right.
			// The arms also swap their first floats, but each side keeps its own third-float sign:
			// rightUpperArm always has -0.15 and leftUpperArm always has 0.15.
			this.animator.startPhase(5);
			this.animator.rotate(upperBody, 0.3F, 0, 0);
			this.animator.rotate(head, -0.2F, 0, 0);
			this.animator.rotate(body, 0.15F, 0, 0);
			this.animator.rotate(rightThigh, -1.1F, 0, 0);
			this.animator.rotate(rightShin, 0.6F, 0, 0);
			this.animator.rotate(rightFoot, 0.2F, 0, 0);
			this.animator.rotate(leftThigh, 0.8F, 0, 0);
			this.animator.rotate(leftShin, 0.9F, 0, 0);
			this.animator.rotate(leftFoot, -0.3F, 0, 0);
			this.animator.rotate(leftUpperArm, -0.9F, 0, 0.15F);
			this.animator.rotate(leftForeArm, -0.8F, 0, 0);
			this.animator.rotate(rightUpperArm, 0.7F, 0, -0.15F);
			this.animator.rotate(rightForeArm, -0.4F, 0, 0);
			this.animator.endPhase();

			// Phases 2 and 4 are identical, with both thighs at -0.15 and both shins at 0.3.
			// Editing one without the other makes the two halves of the cycle differ.
			this.animator.startPhase(4);
			this.animator.rotate(upperBody, 0.35F, 0, 0);
			this.animator.rotate(head, -0.25F, 0, 0);
			this.animator.rotate(body, 0.15F, 0, 0);
			this.animator.rotate(rightThigh, -0.15F, 0, 0);
			this.animator.rotate(rightShin, 0.3F, 0, 0);
			this.animator.rotate(leftThigh, -0.15F, 0, 0);
			this.animator.rotate(leftShin, 0.3F, 0, 0);
			this.animator.rotate(leftUpperArm, 0, 0, 0.1F);
			this.animator.rotate(leftForeArm, -0.6F, 0, 0);
			this.animator.rotate(rightUpperArm, 0, 0, -0.1F);
			this.animator.rotate(rightForeArm, -0.6F, 0, 0);
			this.animator.endPhase();
			
			this.animator.startPhase(5);
			this.animator.rotate(upperBody, 0.3F, 0, 0);
			this.animator.rotate(head, -0.2F, 0, 0);
			this.animator.rotate(body, 0.15F, 0, 0);
			this.animator.rotate(leftThigh, -1.1F, 0, 0);
			this.animator.rotate(leftShin, 0.6F, 0, 0);
			this.animator.rotate(leftFoot, 0.2F, 0, 0);
			this.animator.rotate(rightThigh, 0.8F, 0, 0);
			this.animator.rotate(rightShin, 0.9F, 0, 0);
			this.animator.rotate(rightFoot, -0.3F, 0, 0);
			this.animator.rotate(rightUpperArm, -0.9F, 0, -0.15F);
			this.animator.rotate(rightForeArm, -0.8F, 0, 0);
			this.animator.rotate(leftUpperArm, 0.7F, 0, 0.15F);
			this.animator.rotate(leftForeArm, -0.4F, 0, 0);
			this.animator.endPhase();

			this.animator.startPhase(4);
			this.animator.rotate(upperBody, 0.35F, 0, 0);
			this.animator.rotate(head, -0.25F, 0, 0);
			this.animator.rotate(body, 0.15F, 0, 0);
			this.animator.rotate(rightThigh, -0.15F, 0, 0);
			this.animator.rotate(rightShin, 0.3F, 0, 0);
			this.animator.rotate(leftThigh, -0.15F, 0, 0);
			this.animator.rotate(leftShin, 0.3F, 0, 0);
			this.animator.rotate(leftUpperArm, 0, 0, 0.1F);
			this.animator.rotate(leftForeArm, -0.6F, 0, 0);
			this.animator.rotate(rightUpperArm, 0, 0, -0.1F);
			this.animator.rotate(rightForeArm, -0.6F, 0, 0);
			this.animator.endPhase();
			// x becomes 1 here, so the loop test fails and the method ends after a single pass.
			x++;
		}
	}
	
	/**
	 * Three phases (10, 5, 8) plus resetPhase(10), for 33 in all. rightUpperArm goes to -3 in the
	 * first phase and then to 1.8 in the 5-length second phase, which is the largest change in the
	 * shortest phase. Root's move appears only in phases 2 and 3, as (0, 2, -4) and then (0, 3,
	 * -5).
	 */
	private void animateAttack1()
	{
		this.animator.setAnim(4);
		
		this.animator.startPhase(10);
		this.animator.rotate(upperBody, -0.4F, -0.15F, 0);
		this.animator.rotate(head, 0.3F, 0.1F, 0);
		this.animator.rotate(body, -0.2F, -0.1F, 0);
		this.animator.rotate(rightUpperArm, -3F, -0.3F, -0.2F);
		this.animator.rotate(rightForeArm, -1.5F, 0, 0);
		this.animator.rotate(rightHand, -0.8F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.3F, 0.2F, 0.3F);
		this.animator.rotate(leftForeArm, -0.5F, 0, 0);
		this.animator.rotate(rightThigh, 0.15F, 0, 0);
		this.animator.rotate(rightShin, -0.1F, 0, 0);
		this.animator.rotate(leftThigh, -0.2F, 0, 0);
		this.animator.rotate(leftShin, 0.3F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(5);
		this.animator.move(root, 0, 2, -4);
		this.animator.rotate(upperBody, 0.7F, 0.2F, 0);
		this.animator.rotate(head, -0.4F, -0.1F, 0.05F);
		this.animator.rotate(body, 0.4F, 0.15F, 0);
		this.animator.rotate(rightUpperArm, 1.8F, 0.3F, 0.2F);
		this.animator.rotate(rightForeArm, -0.3F, 0, 0);
		this.animator.rotate(rightHand, 0.5F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.5F, -0.3F, -0.2F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, -0.3F, 0, 0);
		this.animator.rotate(rightShin, 0.2F, 0, 0);
		this.animator.rotate(leftThigh, 0.3F, 0, 0);
		this.animator.rotate(leftShin, -0.1F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(8);
		this.animator.move(root, 0, 3, -5);
		this.animator.rotate(upperBody, 0.5F, 0.15F, 0.05F);
		this.animator.rotate(head, -0.2F, -0.05F, -0.05F);
		this.animator.rotate(rightUpperArm, 1.2F, 0.2F, 0.1F);
		this.animator.rotate(rightForeArm, -0.5F, 0, 0);
		this.animator.rotate(rightHand, 0.3F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.3F, -0.2F, -0.1F);
		this.animator.rotate(leftForeArm, -0.6F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(10);
	}
	
	/**
	 * Uses the same 10, 5, 8 plus resetPhase(10) layout as animateAttack1, but led by
	 * leftUpperArm, whose second float goes 1.5, -2, -2.2. Meanwhile upperBody's second float goes
	 * 0.6, -0.8, -1, and head's always has the opposite sign to upperBody's.
	 */
	private void animateAttack2()
	{
		this.animator.setAnim(5);
		
		this.animator.startPhase(10);
		this.animator.rotate(upperBody, 0.1F, 0.6F, 0);
		this.animator.rotate(head, -0.1F, -0.4F, 0);
		this.animator.rotate(body, 0.05F, 0.3F, 0);
		this.animator.rotate(leftUpperArm, 0.8F, 1.5F, 0.5F);
		this.animator.rotate(leftForeArm, -1.8F, 0, 0);
		this.animator.rotate(leftHand, -0.4F, 0, 0);
		this.animator.rotate(rightUpperArm, 0.3F, -0.3F, -0.2F);
		this.animator.rotate(rightForeArm, -0.6F, 0, 0);
		this.animator.rotate(rightThigh, 0.1F, -0.15F, 0);
		this.animator.rotate(leftThigh, -0.1F, 0.15F, 0);
		this.animator.endPhase();

		this.animator.startPhase(5);
		this.animator.move(root, 0, 1, -2);
		this.animator.rotate(upperBody, 0.15F, -0.8F, -0.1F);
		this.animator.rotate(head, -0.1F, 0.5F, 0.05F);
		this.animator.rotate(body, 0.1F, -0.4F, 0);
		this.animator.rotate(leftUpperArm, -0.5F, -2F, 0.8F);
		this.animator.rotate(leftForeArm, -0.3F, 0, 0);
		this.animator.rotate(leftHand, 0.2F, 0, 0);
		this.animator.rotate(rightUpperArm, 0.5F, 0.4F, 0.3F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, -0.1F, 0.1F, 0);
		this.animator.rotate(leftThigh, 0.2F, -0.1F, 0);
		this.animator.endPhase();

		this.animator.startPhase(8);
		this.animator.move(root, 0, 1.5F, -2.5F);
		this.animator.rotate(upperBody, 0.1F, -1F, -0.08F);
		this.animator.rotate(head, -0.05F, 0.6F, 0.03F);
		this.animator.rotate(leftUpperArm, -0.3F, -2.2F, 0.6F);
		this.animator.rotate(leftForeArm, -0.1F, 0, 0);
		this.animator.rotate(leftHand, 0.1F, 0, 0);
		this.animator.rotate(rightUpperArm, 0.4F, 0.5F, 0.2F);
		this.animator.rotate(rightForeArm, -0.6F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(10);
	}
	
	/**
	 * Four phases (12, 5, 4, 10) plus resetPhase(12), for 43 in all. In every phase both upper
	 * arms share the same first float (-3.2, -3.5, 2, 1.8) and have mirrored second and third
	 * floats. The jump from -3.5 to 2 happens in the 4-length third phase, while root's move
	 * changes from (0, -2, 0) to (0, 5, -6).
	 */
	private void animateAttack3()
	{
		this.animator.setAnim(6);
		
		this.animator.startPhase(12);
		this.animator.rotate(upperBody, -0.5F, 0, 0);
		this.animator.rotate(head, 0.4F, 0, 0);
		this.animator.rotate(body, -0.3F, 0, 0);
		this.animator.rotate(rightUpperArm, -3.2F, -0.4F, -0.3F);
		this.animator.rotate(rightForeArm, -1.2F, 0, 0);
		this.animator.rotate(rightHand, -0.6F, 0, 0);
		this.animator.rotate(leftUpperArm, -3.2F, 0.4F, 0.3F);
		this.animator.rotate(leftForeArm, -1.2F, 0, 0);
		this.animator.rotate(leftHand, -0.6F, 0, 0);
		this.animator.rotate(rightThigh, 0.2F, 0, 0);
		this.animator.rotate(rightShin, -0.15F, 0, 0);
		this.animator.rotate(leftThigh, 0.2F, 0, 0);
		this.animator.rotate(leftShin, -0.15F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(5);
		this.animator.move(root, 0, -2, 0);
		this.animator.rotate(upperBody, -0.7F, 0, 0);
		this.animator.rotate(head, 0.5F, 0, 0);
		this.animator.rotate(rightUpperArm, -3.5F, -0.3F, -0.2F);
		this.animator.rotate(rightForeArm, -1.5F, 0, 0);
		this.animator.rotate(rightHand, -0.8F, 0, 0);
		this.animator.rotate(leftUpperArm, -3.5F, 0.3F, 0.2F);
		this.animator.rotate(leftForeArm, -1.5F, 0, 0);
		this.animator.rotate(leftHand, -0.8F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(4);
		this.animator.move(root, 0, 5, -6);
		this.animator.rotate(upperBody, 1F, 0, 0);
		this.animator.rotate(head, -0.6F, 0, 0.1F);
		this.animator.rotate(body, 0.5F, 0, 0);
		this.animator.rotate(rightUpperArm, 2F, 0.3F, 0.2F);
		this.animator.rotate(rightForeArm, -0.2F, 0, 0);
		this.animator.rotate(rightHand, 0.5F, 0, 0);
		this.animator.rotate(leftUpperArm, 2F, -0.3F, -0.2F);
		this.animator.rotate(leftForeArm, -0.2F, 0, 0);
		this.animator.rotate(leftHand, 0.5F, 0, 0);
		this.animator.rotate(rightThigh, -0.4F, 0, 0);
		this.animator.rotate(rightShin, 0.5F, 0, 0);
		this.animator.rotate(leftThigh, -0.4F, 0, 0);
		this.animator.rotate(leftShin, 0.5F, 0, 0);
		this.animator.endPhase();
		
		// The last phase changes little from the third: root goes from (0, 5, -6) to (0, 6, -6.5),
		// and the arms go from 2 to 1.8, before resetPhase runs.
		this.animator.startPhase(10);
		this.animator.move(root, 0, 6, -6.5F);
		this.animator.rotate(upperBody, 0.9F, 0.05F, 0.03F);
		this.animator.rotate(head, -0.5F, -0.03F, 0.08F);
		this.animator.rotate(body, 0.45F, 0.02F, 0);
		this.animator.rotate(rightUpperArm, 1.8F, 0.25F, 0.15F);
		this.animator.rotate(rightForeArm, -0.15F, 0, 0);
		this.animator.rotate(leftUpperArm, 1.8F, -0.25F, -0.15F);
		this.animator.rotate(leftForeArm, -0.15F, 0, 0);
		this.animator.rotate(rightThigh, -0.35F, 0, 0);
		this.animator.rotate(rightShin, 0.45F, 0, 0);
		this.animator.rotate(leftThigh, -0.35F, 0, 0);
		this.animator.rotate(leftShin, 0.45F, 0, 0);
		this.animator.endPhase();
		
		this.animator.resetPhase(12);
	}
	
	/**
	 * Four phases (8, 5, 4, 8) plus resetPhase(10), for 35 in all, led by the right leg:
	 * rightThigh goes -0.8, 1, 1.8, 0.8, and rightShin starts at 1.2. Root's move appears only in
	 * phases 3 and 4. It is the only move in this class with a positive third float (2, then 1).
	 */
	private void animateAttack4()
	{
		this.animator.setAnim(7);
		
		this.animator.startPhase(8);
		this.animator.rotate(upperBody, 0.3F, 0.4F, 0.1F);
		this.animator.rotate(head, -0.15F, -0.3F, -0.05F);
		this.animator.rotate(body, 0.15F, 0.2F, 0);
		this.animator.rotate(rightUpperArm, 0.5F, -0.3F, -0.3F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.3F, 0.4F, 0.4F);
		this.animator.rotate(leftForeArm, -0.6F, 0, 0);
		this.animator.rotate(rightThigh, -0.8F, 0, 0);
		this.animator.rotate(rightShin, 1.2F, 0, 0);
		this.animator.rotate(leftThigh, -0.2F, 0, 0);
		this.animator.rotate(leftShin, 0.3F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(5);
		this.animator.rotate(upperBody, 0.6F, 1F, 0.15F);
		this.animator.rotate(head, -0.3F, -0.7F, -0.05F);
		this.animator.rotate(body, 0.3F, 0.5F, 0);
		this.animator.rotate(rightUpperArm, 0.8F, -0.5F, -0.5F);
		this.animator.rotate(rightForeArm, -1F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.6F, 0.8F, 0.6F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, 1F, -0.3F, 0);
		this.animator.rotate(rightShin, -0.3F, 0, 0);
		this.animator.rotate(leftThigh, -0.3F, 0, 0);
		this.animator.rotate(leftShin, 0.4F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(4);
		this.animator.move(root, 0, 1, 2);
		this.animator.rotate(upperBody, 0.9F, 1.5F, 0.2F);
		this.animator.rotate(head, -0.5F, -1F, -0.08F);
		this.animator.rotate(body, 0.4F, 0.7F, 0);
		this.animator.rotate(rightUpperArm, 1F, -0.6F, -0.6F);
		this.animator.rotate(rightForeArm, -1.2F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.8F, 1F, 0.8F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(rightThigh, 1.8F, -0.2F, 0);
		this.animator.rotate(rightShin, -0.2F, 0, 0);
		// This is the only phase of this method that rotates rightFoot.
		this.animator.rotate(rightFoot, -0.3F, 0, 0);
		this.animator.rotate(leftThigh, -0.4F, 0, 0);
		this.animator.rotate(leftShin, 0.5F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(8);
		this.animator.move(root, 0, 0.5F, 1F);
		this.animator.rotate(upperBody, 0.5F, 0.8F, 0.1F);
		this.animator.rotate(head, -0.25F, -0.5F, 0);
		this.animator.rotate(body, 0.2F, 0.3F, 0);
		this.animator.rotate(rightUpperArm, 0.6F, -0.3F, -0.3F);
		this.animator.rotate(rightForeArm, -0.9F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.5F, 0.5F, 0.4F);
		this.animator.rotate(leftForeArm, -0.7F, 0, 0);
		this.animator.rotate(rightThigh, 0.8F, -0.1F, 0);
		this.animator.rotate(rightShin, 0.5F, 0, 0);
		this.animator.rotate(leftThigh, -0.2F, 0, 0);
		this.animator.rotate(leftShin, 0.3F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(10);
	}
	
	/**
	 * Three phases (10, 5, 8) plus resetPhase(10), for 33 in all. Root's second float goes 5, -4,
	 * -5. Both legs get identical values in every phase (-0.6 and 1, then 0.3 and -0.1, then 0.5
	 * and -0.3), while rightUpperArm swings from 0.8 to -2.8 and then to -3.2.
	 */
	private void animateAttack5()
	{
		this.animator.setAnim(8);

		this.animator.startPhase(10);
		this.animator.move(root, 0, 5, 0);
		this.animator.rotate(upperBody, 0.3F, 0.2F, 0);
		this.animator.rotate(head, -0.2F, -0.15F, 0);
		this.animator.rotate(body, 0.2F, 0.1F, 0);
		this.animator.rotate(rightUpperArm, 0.8F, 0.3F, 0.5F);
		this.animator.rotate(rightForeArm, -2.2F, 0, 0);
		this.animator.rotate(rightHand, -0.5F, 0, 0.3F);
		this.animator.rotate(leftUpperArm, 0.3F, -0.2F, -0.3F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, -0.6F, 0, 0);
		this.animator.rotate(rightShin, 1F, 0, 0);
		this.animator.rotate(leftThigh, -0.6F, 0, 0);
		this.animator.rotate(leftShin, 1F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(5);
		this.animator.move(root, 0, -4, -2);
		this.animator.rotate(upperBody, -0.5F, -0.15F, 0.05F);
		this.animator.rotate(head, 0.4F, 0.1F, -0.05F);
		this.animator.rotate(body, -0.3F, -0.1F, 0);
		this.animator.rotate(rightUpperArm, -2.8F, -0.2F, -0.3F);
		this.animator.rotate(rightForeArm, -0.5F, 0, 0);
		this.animator.rotate(rightHand, 0.3F, 0, -0.2F);
		this.animator.rotate(leftUpperArm, 0.5F, 0.3F, 0.4F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(rightThigh, 0.3F, 0, 0);
		this.animator.rotate(rightShin, -0.1F, 0, 0);
		this.animator.rotate(leftThigh, 0.3F, 0, 0);
		this.animator.rotate(leftShin, -0.1F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(8);
		this.animator.move(root, 0, -5, -1F);
		this.animator.rotate(upperBody, -0.6F, -0.1F, 0.03F);
		this.animator.rotate(head, 0.5F, 0.05F, -0.03F);
		this.animator.rotate(rightUpperArm, -3.2F, -0.1F, -0.2F);
		this.animator.rotate(rightForeArm, -0.2F, 0, 0);
		this.animator.rotate(rightHand, 0.1F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.6F, 0.2F, 0.5F);
		this.animator.rotate(leftForeArm, -1.2F, 0, 0);
		this.animator.rotate(rightThigh, 0.5F, 0, 0);
		this.animator.rotate(rightShin, -0.3F, 0, 0);
		this.animator.rotate(leftThigh, 0.5F, 0, 0);
		this.animator.rotate(leftShin, -0.3F, 0, 0);
		this.animator.endPhase();
		
		this.animator.resetPhase(10);
	}
	
	/**
	 * Phases of 8, 4 and 8 plus resetPhase(10), for 30 in all. It is laid out like animateAttack2,
	 * with smaller upperBody second floats (0.5, -0.7, -0.9 against 0.6, -0.8, -1) and a 4-length
	 * middle phase in place of 5.
	 */
	private void animateAttack6()
	{
		this.animator.setAnim(9);

		this.animator.startPhase(8);
		this.animator.rotate(upperBody, 0.15F, 0.5F, 0.1F);
		this.animator.rotate(head, -0.1F, -0.3F, -0.05F);
		this.animator.rotate(body, 0.1F, 0.25F, 0);
		this.animator.rotate(leftUpperArm, 0.6F, 1.2F, -0.3F);
		this.animator.rotate(leftForeArm, -2F, 0, 0);
		this.animator.rotate(leftHand, -0.4F, 0, -0.3F);
		this.animator.rotate(rightUpperArm, 0.2F, -0.2F, -0.2F);
		this.animator.rotate(rightForeArm, -0.5F, 0, 0);
		this.animator.rotate(rightThigh, -0.1F, 0.1F, 0);
		this.animator.rotate(leftThigh, 0.15F, -0.1F, 0);
		this.animator.rotate(leftShin, 0.2F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(4);
		this.animator.move(root, 0, 1, -4);
		this.animator.rotate(upperBody, 0.2F, -0.7F, -0.15F);
		this.animator.rotate(head, -0.15F, 0.4F, 0.08F);
		this.animator.rotate(body, 0.15F, -0.35F, 0);
		this.animator.rotate(leftUpperArm, -0.3F, -1.8F, 0.5F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(leftHand, 0.3F, 0, 0.2F);
		this.animator.rotate(rightUpperArm, 0.4F, 0.3F, 0.3F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, 0.1F, -0.1F, 0);
		this.animator.rotate(leftThigh, -0.2F, 0.15F, 0);
		this.animator.endPhase();

		this.animator.startPhase(8);
		this.animator.move(root, 0, 1.5F, -5F);
		this.animator.rotate(upperBody, 0.15F, -0.9F, -0.1F);
		this.animator.rotate(head, -0.1F, 0.5F, 0.05F);
		this.animator.rotate(leftUpperArm, -0.2F, -2F, 0.4F);
		this.animator.rotate(leftForeArm, -0.5F, 0, 0);
		this.animator.rotate(leftHand, 0.2F, 0, 0.1F);
		this.animator.rotate(rightUpperArm, 0.3F, 0.4F, 0.2F);
		this.animator.rotate(rightForeArm, -0.6F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(10);
	}
	
	/**
	 * Four phases (10, 6, 6, 4) plus resetPhase(14), for 40 in all. Both arms and both legs move
	 * as mirrored pairs in every phase. Root's second float goes 8, -12, -8, 6.
	 */
	private void animateAttack7()
	{
		this.animator.setAnim(10);

		this.animator.startPhase(10);
		this.animator.move(root, 0, 8, 0);
		this.animator.rotate(upperBody, 0.5F, 0, 0);
		this.animator.rotate(head, -0.3F, 0, 0);
		this.animator.rotate(body, 0.3F, 0, 0);
		this.animator.rotate(rightUpperArm, 1.2F, 0.3F, 0.5F);
		this.animator.rotate(rightForeArm, -1.8F, 0, 0);
		this.animator.rotate(rightHand, -0.5F, 0, 0);
		this.animator.rotate(leftUpperArm, 1.2F, -0.3F, -0.5F);
		this.animator.rotate(leftForeArm, -1.8F, 0, 0);
		this.animator.rotate(leftHand, -0.5F, 0, 0);
		this.animator.rotate(rightThigh, -1.2F, 0, 0);
		this.animator.rotate(rightShin, 1.8F, 0, 0);
		this.animator.rotate(leftThigh, -1.2F, 0, 0);
		this.animator.rotate(leftShin, 1.8F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(6);
		this.animator.move(root, 0, -12, -2);
		this.animator.rotate(upperBody, -0.3F, 0, 0);
		this.animator.rotate(head, 0.4F, 0, 0);
		this.animator.rotate(body, -0.2F, 0, 0);
		this.animator.rotate(rightUpperArm, -3F, -0.3F, -0.3F);
		this.animator.rotate(rightForeArm, -1F, 0, 0);
		this.animator.rotate(rightHand, -0.5F, 0, 0);
		this.animator.rotate(leftUpperArm, -3F, 0.3F, 0.3F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(leftHand, -0.5F, 0, 0);
		this.animator.rotate(rightThigh, 0.5F, 0, 0.1F);
		this.animator.rotate(rightShin, -0.3F, 0, 0);
		this.animator.rotate(leftThigh, 0.5F, 0, -0.1F);
		this.animator.rotate(leftShin, -0.3F, 0, 0);
		this.animator.endPhase();

		this.animator.startPhase(6);
		this.animator.move(root, 0, -8, -5);
		this.animator.rotate(upperBody, 0.8F, 0, 0);
		this.animator.rotate(head, -0.5F, 0, 0.1F);
		this.animator.rotate(body, 0.4F, 0, 0);
		this.animator.rotate(rightUpperArm, -3.5F, 0.3F, 0.3F);
		this.animator.rotate(rightForeArm, -1.3F, 0, 0);
		this.animator.rotate(rightHand, -0.7F, 0, -0.2F);
		this.animator.rotate(leftUpperArm, -3.5F, -0.3F, -0.3F);
		this.animator.rotate(leftForeArm, -1.3F, 0, 0);
		this.animator.rotate(leftHand, -0.7F, 0, 0.2F);
		this.animator.rotate(rightThigh, 0.8F, 0, 0);
		this.animator.rotate(rightShin, -0.5F, 0, 0);
		this.animator.rotate(leftThigh, 0.8F, 0, 0);
		this.animator.rotate(leftShin, -0.5F, 0, 0);
		this.animator.endPhase();

		// In this 4-length last phase both upper arms go from -3.5 to 2.2, and root's third float
		// reaches -8.
		this.animator.startPhase(4);
		this.animator.move(root, 0, 6, -8);
		this.animator.rotate(upperBody, 1.1F, 0, 0);
		this.animator.rotate(head, -0.7F, 0, 0.12F);
		this.animator.rotate(body, 0.5F, 0, 0);
		this.animator.rotate(rightUpperArm, 2.2F, 0.4F, 0.35F);
		this.animator.rotate(rightForeArm, -0.3F, 0, 0);
		this.animator.rotate(rightHand, 0.5F, 0, -0.3F);
		this.animator.rotate(leftUpperArm, 2.2F, -0.4F, -0.35F);
		this.animator.rotate(leftForeArm, -0.3F, 0, 0);
		this.animator.rotate(leftHand, 0.5F, 0, 0.3F);
		this.animator.rotate(rightThigh, -0.5F, 0, 0);
		this.animator.rotate(rightShin, 0.8F, 0, 0);
		this.animator.rotate(leftThigh, -0.5F, 0, 0);
		this.animator.rotate(leftShin, 0.8F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(14);
	}
	
	/**
	 * Eight phases (5, 3, 5, 3, 4, 5, 3, 5) plus resetPhase(12), for 45 in all. The right arm
	 * leads the first phase, the left arm leads the third, and the right arm leads again in the
	 * fifth, where rightForeArm reaches -2.2.
	 */
	private void animateAttack8()
	{
		this.animator.setAnim(11);

		this.animator.startPhase(5);
		this.animator.move(root, 0, 0.5F, -3);
		this.animator.rotate(upperBody, 0.15F, -0.3F, 0);
		this.animator.rotate(head, -0.1F, 0.2F, 0);
		this.animator.rotate(body, 0.1F, -0.15F, 0);
		this.animator.rotate(rightUpperArm, -0.8F, -0.3F, -0.2F);
		this.animator.rotate(rightForeArm, -0.3F, 0, 0);
		this.animator.rotate(rightHand, 0.2F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.3F, 0.2F, 0.3F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(rightThigh, -0.1F, 0, 0);
		this.animator.rotate(leftThigh, 0.2F, 0, 0);
		this.animator.endPhase();
		
		// This 3-length phase, like the fourth and seventh, rotates only a few parts and makes no
		// move call. Across the phases that do move root, its third float goes -3, -4, -6, -7, -8,
		// growing more negative each time.
		this.animator.startPhase(3);
		this.animator.rotate(upperBody, 0.05F, 0.1F, 0);
		this.animator.rotate(rightUpperArm, 0.3F, 0.2F, 0.2F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.2F, -0.1F, -0.1F);
		this.animator.endPhase();
		
		this.animator.startPhase(5);
		this.animator.move(root, 0, 0.5F, -4);
		this.animator.rotate(upperBody, 0.15F, 0.4F, 0.05F);
		this.animator.rotate(head, -0.1F, -0.25F, -0.03F);
		this.animator.rotate(body, 0.1F, 0.2F, 0);
		this.animator.rotate(leftUpperArm, -0.5F, -1.5F, 0.5F);
		this.animator.rotate(leftForeArm, -1.2F, 0, 0);
		this.animator.rotate(leftHand, 0.3F, 0, 0.2F);
		this.animator.rotate(rightUpperArm, 0.3F, -0.2F, -0.3F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightThigh, 0.1F, 0, 0);
		this.animator.rotate(leftThigh, -0.15F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(3);
		this.animator.rotate(upperBody, 0.05F, -0.1F, 0);
		this.animator.rotate(leftUpperArm, 0.3F, 0.5F, -0.2F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(rightUpperArm, 0.2F, 0.1F, 0.1F);
		this.animator.endPhase();

		this.animator.startPhase(4);
		this.animator.move(root, 0, 1, -6);
		this.animator.rotate(upperBody, 0.3F, -0.5F, -0.1F);
		this.animator.rotate(head, -0.2F, 0.3F, 0.05F);
		this.animator.rotate(body, 0.2F, -0.25F, 0);
		this.animator.rotate(rightUpperArm, -1.5F, -0.5F, -0.3F);
		this.animator.rotate(rightForeArm, -2.2F, 0, 0);
		this.animator.rotate(rightHand, -0.3F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.5F, 0.3F, 0.4F);
		this.animator.rotate(leftForeArm, -1F, 0, 0);
		this.animator.rotate(rightThigh, -0.2F, 0, 0);
		this.animator.rotate(rightShin, 0.3F, 0, 0);
		this.animator.rotate(leftThigh, 0.3F, 0, 0);
		this.animator.endPhase();
		
		// The sixth phase raises the left leg (leftThigh -1.8, leftShin 1.5, leftFoot 0.5). The
		// short seventh phase then adjusts only leftThigh, leftShin and upperBody.
		this.animator.startPhase(5);
		this.animator.move(root, 0, 1.5F, -7);
		this.animator.rotate(upperBody, 0.4F, 0.2F, 0.1F);
		this.animator.rotate(head, -0.25F, -0.1F, -0.05F);
		this.animator.rotate(body, 0.25F, 0.1F, 0);
		this.animator.rotate(rightUpperArm, 0.3F, -0.2F, -0.2F);
		this.animator.rotate(rightForeArm, -0.8F, 0, 0);
		this.animator.rotate(leftUpperArm, 0.3F, 0.2F, 0.2F);
		this.animator.rotate(leftForeArm, -0.8F, 0, 0);
		this.animator.rotate(leftThigh, -1.8F, 0, 0);
		this.animator.rotate(leftShin, 1.5F, 0, 0);
		this.animator.rotate(leftFoot, 0.5F, 0, 0);
		this.animator.rotate(rightThigh, -0.1F, 0, 0);
		this.animator.rotate(rightShin, 0.2F, 0, 0);
		this.animator.endPhase();
		
		this.animator.startPhase(3);
		this.animator.rotate(leftThigh, -0.3F, 0, 0);
		this.animator.rotate(leftShin, 0.4F, 0, 0);
		this.animator.rotate(upperBody, 0.1F, 0, 0);
		this.animator.endPhase();
		
		// Both arms come down together in this last phase, with the same first float of 1.8 and
		// mirrored second and third floats.
		this.animator.startPhase(5);
		this.animator.move(root, 0, 4F, -8);
		this.animator.rotate(upperBody, 0.8F, 0, 0);
		this.animator.rotate(head, -0.5F, 0, 0.08F);
		this.animator.rotate(body, 0.4F, 0, 0);
		this.animator.rotate(rightUpperArm, 1.8F, 0.2F, 0.15F);
		this.animator.rotate(rightForeArm, -0.2F, 0, 0);
		this.animator.rotate(rightHand, 0.4F, 0, 0);
		this.animator.rotate(leftUpperArm, 1.8F, -0.2F, -0.15F);
		this.animator.rotate(leftForeArm, -0.2F, 0, 0);
		this.animator.rotate(leftHand, 0.4F, 0, 0);
		this.animator.rotate(rightThigh, -0.3F, 0, 0);
		this.animator.rotate(rightShin, 0.5F, 0, 0);
		this.animator.rotate(leftThigh, -0.3F, 0, 0);
		this.animator.rotate(leftShin, 0.5F, 0, 0);
		this.animator.endPhase();
		this.animator.resetPhase(12);
	}
	
	/**
	 * Writes x, y and z directly into the given part's three fields, replacing whatever values
	 * were there. A null modelRenderer throws NullPointerException on the first assignment.
	 */
	public void setRotateAngle(ModelRenderer modelRenderer, float x, float y, float z)
	{

		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
