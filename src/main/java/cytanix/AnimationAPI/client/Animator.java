package cytanix.AnimationAPI.client;

import java.util.HashMap;
import java.util.Map;

import cytanix.AnimationAPI.AnimationAPI;
import cytanix.AnimationAPI.IAnimatedEntity;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

/**
 * Poses a model from its entity's animation: an animation is a run of phases, each lasting some
 * ticks, in which parts are rotated and moved. During a phase the parts ease from the previous
 * phase's pose to this one's; a stationary phase holds the previous pose, and a reset phase eases
 * back to the model's own pose.
 */
public class Animator
{
	/**
	 * The offsets one part gets in one phase. Calls to rotate and move add up.
	 */
	private static final class Transform
	{
		float rotX, rotY, rotZ, moveX, moveY, moveZ;
	}

	private final ModelBase model;
	private IAnimatedEntity entity;
	/**
	 * False while the entity plays another animation. Every call then does nothing until the next
	 * setAnim.
	 */
	private boolean correctAnim;
	/**
	 * The current phase covers ticks from prevTempTick up to, but not including, tempTick.
	 */
	private int tempTick;
	private int prevTempTick;
	private Map<ModelRenderer, Transform> transformMap = new HashMap<>();
	private Map<ModelRenderer, Transform> prevTransformMap = new HashMap<>();

	public Animator(ModelBase model)
	{
		this.model = model;
	}

	public IAnimatedEntity getEntity()
	{
		return entity;
	}

	public void update(IAnimatedEntity entity)
	{
		this.entity = entity;
		tempTick = prevTempTick = 0;
		correctAnim = false;
		transformMap.clear();
		prevTransformMap.clear();
		// Every frame starts from unturned parts, as the phases add their angles on top; the
		// models put back their own rotation points and any fixed angles after this.
		for (ModelRenderer box : model.field_78092_r)
		{
			box.field_78795_f = 0.0F;
			box.field_78796_g = 0.0F;
			box.field_78808_h = 0.0F;
		}
	}

	/** Starts describing the given animation; false when the entity is not playing it. */
	public boolean setAnim(int animID)
	{
		tempTick = prevTempTick = 0;
		correctAnim = entity != null && entity.getAnimID() == animID;
		return correctAnim;
	}

	public void startPhase(int duration)
	{
		if (!correctAnim)
			return;
		prevTempTick = tempTick;
		// Phases of 5 and then 10 ticks cover ticks 0-4 and 5-14.
		tempTick += duration;
	}

	public void setStationaryPhase(int duration)
	{
		startPhase(duration);
		// The maps are not swapped here, so the next phase still eases from the same previous
		// pose.
		endPhase(true);
	}

	public void resetPhase(int duration)
	{
		startPhase(duration);
		// This phase has no rotate or move calls, so ending it eases the last pose out to nothing.
		endPhase();
	}

	public void rotate(ModelRenderer box, float x, float y, float z)
	{
		if (!correctAnim)
			return;
		Transform t = transformMap.computeIfAbsent(box, b -> new Transform());
		t.rotX += x;
		t.rotY += y;
		t.rotZ += z;
	}

	public void move(ModelRenderer box, float x, float y, float z)
	{
		if (!correctAnim)
			return;
		Transform t = transformMap.computeIfAbsent(box, b -> new Transform());
		t.moveX += x;
		t.moveY += y;
		t.moveZ += z;
	}

	public void endPhase()
	{
		endPhase(false);
	}

	private void endPhase(boolean stationary)
	{
		if (!correctAnim)
			return;
		int animTick = entity.getAnimTick();
		// Only the phase holding the current tick touches the model. A zero-length phase never
		// gets here, so the division below never sees 0.
		if (animTick >= prevTempTick && animTick < tempTick)
		{
			if (stationary)
			{
				for (Map.Entry<ModelRenderer, Transform> e : prevTransformMap.entrySet())
					apply(e.getKey(), e.getValue(), 1.0F);
			}
			else
			{
				float partial = AnimationAPI.proxy == null ? 0.0F : AnimationAPI.proxy.getPartialTick();
				// Tick 7 in a phase from 5 to 15, with a partial of 0.5, gives (7 - 5 + 0.5) / 10
				// = 0.25.
				float progress = (animTick - prevTempTick + partial) / (tempTick - prevTempTick);
				// Sine easing is fast at first and slows towards 1. A progress of 0.5 gives about
				// 0.71.
				float inc = MathHelper.func_76126_a(progress * (float) Math.PI / 2.0F);
				for (Map.Entry<ModelRenderer, Transform> e : prevTransformMap.entrySet())
					apply(e.getKey(), e.getValue(), 1.0F - inc);
				for (Map.Entry<ModelRenderer, Transform> e : transformMap.entrySet())
					apply(e.getKey(), e.getValue(), inc);
			}
		}
		if (!stationary)
		{
			// This phase's pose becomes the start pose of the next one. A fresh map keeps the two
			// apart.
			prevTransformMap = transformMap;
			transformMap = new HashMap<>();
		}
	}

	private static void apply(ModelRenderer box, Transform t, float amount)
	{
		// These add to the part's current values, so both poses and the model's own offsets
		// combine.
		box.field_78795_f += t.rotX * amount;
		box.field_78796_g += t.rotY * amount;
		box.field_78808_h += t.rotZ * amount;
		box.field_78800_c += t.moveX * amount;
		box.field_78797_d += t.moveY * amount;
		box.field_78798_e += t.moveZ * amount;
	}
}
