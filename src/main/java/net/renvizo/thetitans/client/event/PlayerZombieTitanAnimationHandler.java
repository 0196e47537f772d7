/*
 * Adds attack-pose rotations to the vanilla player model for players with a positive animation id,
 * but only when PlayerAnimationState says the titan model is not used. The pre-render hook
 * snapshots the rotations of six model parts, adds offsets chosen by animation id and progress,
 * and stores the snapshot under the entity id. The post-render hook removes that snapshot and
 * writes it back, so the offsets last for one draw only. The hooks work in pairs per entity: a
 * snapshot stays in the map until the post hook for that id takes it.
 */
package net.renvizo.thetitans.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.player.PlayerAnimationState;

/**
 * Applies the titan attack poses to the vanilla player model when the titan model swap is not used,
 * restoring the original pose after rendering.
 */
@SideOnly(Side.CLIENT)
public class PlayerZombieTitanAnimationHandler
{
	/**
	 * Holds snapshots keyed by entity id between the pre and post events of one draw. A second pre
	 * for the same id before its post replaces the entry.
	 */
	private final Map<Integer, SavedPose> savedPoses = new HashMap<>();

	@SubscribeEvent
	public void onRenderLivingPre(RenderLivingEvent.Pre<EntityLivingBase> event)
	{
		// Only players drawn with a ModelPlayer are handled. The same test in the post hook keeps
		// its cast valid.
		if (!(event.getEntity() instanceof AbstractClientPlayer) || !(event.getRenderer().func_177087_b() instanceof ModelPlayer))
			return;
		
		AbstractClientPlayer player = (AbstractClientPlayer)event.getEntity();
		// Players on the titan model, and ids of zero or below, get no pose and no snapshot, so
		// the post hook finds nothing to restore for them.
		if (PlayerAnimationState.shouldUseZombieTitanModel(player))
			return;

		int animId = PlayerAnimationState.getAnimId(player);
		if (animId <= 0)
			return;

		ModelPlayer model = (ModelPlayer)event.getRenderer().func_177087_b();
		float partial = event.getPartialRenderTick();
		// The snapshot must be taken before the offsets are added, because they are added with +=
		// to the current angles. Capturing afterwards would restore the posed angles instead of
		// the base ones.
		SavedPose saved = SavedPose.capture(model);
		applyAnimation(model, player, animId, PlayerAnimationState.getAnimTick(player), partial);
		savedPoses.put(player.func_145782_y(), saved);
	}

	@SubscribeEvent
	public void onRenderLivingPost(RenderLivingEvent.Post<EntityLivingBase> event)
	{
		if (!(event.getEntity() instanceof AbstractClientPlayer) || !(event.getRenderer().func_177087_b() instanceof ModelPlayer))
			return;

		// remove is used rather than get, so each snapshot is restored once and the map does not
		// keep an entry for every drawn player.
		SavedPose saved = savedPoses.remove(event.getEntity().func_145782_y());
		if (saved != null)
			saved.restore((ModelPlayer)event.getRenderer().func_177087_b());
	}

	private static void applyAnimation(ModelPlayer model, AbstractClientPlayer player, int animId, int animTick, float partial)
	{
		// Duration is floored at 1 so the division never uses zero or a negative value.
		int duration = Math.max(1, PlayerAnimationState.getDuration(animId));
		// t is progress clamped to 0..1. For example, with duration 20, tick 5 and partial 0: t =
		// 0.25, ease = sin(0.25π) ≈ 0.707 and easeOut = sin(0.125π) ≈ 0.383.
		float t = MathHelper.func_76131_a((animTick + partial) / (float)duration, 0.0F, 1.0F);
		// ease rises from 0 to 1 at mid-animation and falls back to 0 at the end, for moves that
		// return to rest. easeOut rises from 0 to 1 and holds the full pose at the end.
		float ease = MathHelper.func_76126_a(t * (float)Math.PI);
		float easeOut = MathHelper.func_76126_a((t * (float)Math.PI) / 2.0F);

		switch (animId)
		{
		// Offsets are radians added to the X, Y and Z rotations captured by SavedPose. With the
		// example ease of 0.707, the right arm's X rotation changes by -1.414.
		case 1:
			model.field_78115_e.field_78796_g += 0.6F * ease;
			model.field_178723_h.field_78795_f += -2.0F * ease;
			model.field_178723_h.field_78796_g += 0.35F * ease;
			model.field_178724_i.field_78795_f += -0.6F * ease;
			break;
		case 2:
			model.field_178723_h.field_78795_f += -1.45F * easeOut;
			model.field_178724_i.field_78795_f += -1.45F * easeOut;
			model.field_178723_h.field_78796_g += 0.25F * easeOut;
			model.field_178724_i.field_78796_g += -0.25F * easeOut;
			model.field_78115_e.field_78795_f += -0.25F * easeOut;
			break;
		// This is a two-phase swing split at t = 0.45. By the split, the raise has moved both arms
		// by -2.2 and the body by -0.45. The lower phase is not added on top of the raise: it runs
		// from 0 to +1.35 over the remaining 0.55 of t, so just past the split the arms sit near
		// their base angle.
		case 3:
		{
			if (t < 0.45F)
			{
				float up = MathHelper.func_76126_a((t / 0.45F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += -2.2F * up;
				model.field_178724_i.field_78795_f += -2.2F * up;
				model.field_78115_e.field_78795_f += -0.45F * up;
			}
			else
			{
				float down = MathHelper.func_76126_a(((t - 0.45F) / 0.55F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += 1.35F * down;
				model.field_178724_i.field_78795_f += 1.35F * down;
				model.field_78115_e.field_78795_f += 0.55F * down;
			}
			break;
		}
		// Only the legs and body move here; the arms keep their base angles.
		case 4:
			model.field_178721_j.field_78795_f += 1.6F * ease;
			model.field_178722_k.field_78795_f += -0.35F * ease;
			model.field_78115_e.field_78795_f += -0.25F * ease;
			break;
		case 5:
			model.field_178723_h.field_78795_f += -1.35F * easeOut;
			model.field_178724_i.field_78795_f += -1.35F * easeOut;
			model.field_178723_h.field_78796_g += 0.65F * easeOut;
			model.field_178724_i.field_78796_g += -0.65F * easeOut;
			model.field_78115_e.field_78795_f += -0.15F * easeOut;
			break;
		case 6:
			model.field_178721_j.field_78795_f += 0.75F * ease;
			model.field_178722_k.field_78795_f += 0.75F * ease;
			model.field_78115_e.field_78795_f += 0.35F * ease;
			break;
		// Same two-phase shape as id 3, split at t = 0.5, with the left arm moving less than the
		// right in both phases.
		case 7:
		{
			if (t < 0.5F)
			{
				float up = MathHelper.func_76126_a((t / 0.5F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += -2.4F * up;
				model.field_178724_i.field_78795_f += -1.4F * up;
				model.field_78115_e.field_78795_f += -0.35F * up;
			}
			else
			{
				float down = MathHelper.func_76126_a(((t - 0.5F) / 0.5F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += 1.6F * down;
				model.field_178724_i.field_78795_f += 0.8F * down;
				model.field_78115_e.field_78795_f += 0.6F * down;
			}
			break;
		}
		// Z rotations with opposite signs swing the two arms out to mirrored sides while the body
		// tips forward.
		case 8:
			model.field_78115_e.field_78795_f += 0.35F * easeOut;
			model.field_178723_h.field_78808_h += 1.05F * easeOut;
			model.field_178724_i.field_78808_h += -1.05F * easeOut;
			break;
		case 9:
			model.field_78115_e.field_78796_g += 0.85F * ease;
			model.field_178723_h.field_78795_f += -1.25F * ease;
			model.field_178723_h.field_78796_g += 1.1F * ease;
			break;
		case 10:
			model.field_78115_e.field_78795_f += 1.35F * easeOut;
			model.field_78116_c.field_78795_f += 0.35F * easeOut;
			model.field_178723_h.field_78795_f += 0.75F * easeOut;
			model.field_178724_i.field_78795_f += 0.75F * easeOut;
			model.field_178721_j.field_78795_f += -0.35F * easeOut;
			model.field_178722_k.field_78795_f += -0.35F * easeOut;
			break;
		// Head and body roll follow the cosine of tick count plus partial times 0.25, independent
		// of t. The sway repeats about every 25 ticks, for as long as the id stays 11, with
		// amplitude 0.35 on the head and 0.15 on the body.
		case 11:
			model.field_78116_c.field_78808_h += MathHelper.func_76134_b((player.field_70173_aa + partial) * 0.25F) * 0.35F;
			model.field_78115_e.field_78808_h += MathHelper.func_76134_b((player.field_70173_aa + partial) * 0.25F) * 0.15F;
			model.field_178723_h.field_78795_f += -0.75F * easeOut;
			model.field_178724_i.field_78795_f += -0.75F * easeOut;
			break;
		case 12:
			model.field_178723_h.field_78795_f += -1.1F * easeOut;
			model.field_178724_i.field_78795_f += -1.1F * easeOut;
			model.field_178723_h.field_78796_g += 0.4F * easeOut;
			model.field_178724_i.field_78796_g += -0.4F * easeOut;
			model.field_78115_e.field_78795_f += -0.2F * easeOut;
			break;
		// A crouch over the first 40% of t bends the body and moves both legs. A rise over the
		// remaining 60% moves the body and arms instead; its offsets start from 0, not from the
		// crouch pose.
		case 13:
		{
			if (t < 0.4F)
			{
				float crouch = MathHelper.func_76126_a((t / 0.4F) * (float)Math.PI / 2.0F);
				model.field_78115_e.field_78795_f += 0.55F * crouch;
				model.field_178721_j.field_78795_f += -0.65F * crouch;
				model.field_178722_k.field_78795_f += -0.65F * crouch;
			}
			else
			{
				float rise = MathHelper.func_76126_a(((t - 0.4F) / 0.6F) * (float)Math.PI / 2.0F);
				model.field_78115_e.field_78795_f += -0.35F * rise;
				model.field_178723_h.field_78795_f += -0.45F * rise;
				model.field_178724_i.field_78795_f += -0.45F * rise;
			}
			break;
		}
		// Same split as id 3 with smaller left-arm and body offsets. The model swap handler draws
		// id 101 with the titan's id 3 pose.
		case 101:
		{
			if (t < 0.45F)
			{
				float up = MathHelper.func_76126_a((t / 0.45F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += -2.0F * up;
				model.field_178724_i.field_78795_f += -1.2F * up;
				model.field_78115_e.field_78795_f += -0.35F * up;
			}
			else
			{
				float down = MathHelper.func_76126_a(((t - 0.45F) / 0.55F) * (float)Math.PI / 2.0F);
				model.field_178723_h.field_78795_f += 1.5F * down;
				model.field_178724_i.field_78795_f += 0.8F * down;
				model.field_78115_e.field_78795_f += 0.5F * down;
			}
			break;
		}
		// Ids without a case leave the model unchanged, so the stored snapshot writes back the
		// same values.
		default:
			break;
		}
	}

	/**
	 * Stores the X, Y and Z rotations of the body, head, both arms and both legs. These are the
	 * only values applyAnimation changes, so restoring them undoes every offset.
	 */
	private static final class SavedPose
	{
		private float bodyX;
		private float bodyY;
		private float bodyZ;
		private float headX;
		private float headY;
		private float headZ;
		private float rArmX;
		private float rArmY;
		private float rArmZ;
		private float lArmX;
		private float lArmY;
		private float lArmZ;
		private float rLegX;
		private float rLegY;
		private float rLegZ;
		private float lLegX;
		private float lLegY;
		private float lLegZ;

		static SavedPose capture(ModelPlayer model)
		{
			SavedPose p = new SavedPose();
			p.bodyX = model.field_78115_e.field_78795_f;
			p.bodyY = model.field_78115_e.field_78796_g;
			p.bodyZ = model.field_78115_e.field_78808_h;
			p.headX = model.field_78116_c.field_78795_f;
			p.headY = model.field_78116_c.field_78796_g;
			p.headZ = model.field_78116_c.field_78808_h;
			p.rArmX = model.field_178723_h.field_78795_f;
			p.rArmY = model.field_178723_h.field_78796_g;
			p.rArmZ = model.field_178723_h.field_78808_h;
			p.lArmX = model.field_178724_i.field_78795_f;
			p.lArmY = model.field_178724_i.field_78796_g;
			p.lArmZ = model.field_178724_i.field_78808_h;
			p.rLegX = model.field_178721_j.field_78795_f;
			p.rLegY = model.field_178721_j.field_78796_g;
			p.rLegZ = model.field_178721_j.field_78808_h;
			p.lLegX = model.field_178722_k.field_78795_f;
			p.lLegY = model.field_178722_k.field_78796_g;
			p.lLegZ = model.field_178722_k.field_78808_h;
			return p;
		}

		void restore(ModelPlayer model)
		{
			model.field_78115_e.field_78795_f = bodyX;
			model.field_78115_e.field_78796_g = bodyY;
			model.field_78115_e.field_78808_h = bodyZ;
			model.field_78116_c.field_78795_f = headX;
			model.field_78116_c.field_78796_g = headY;
			model.field_78116_c.field_78808_h = headZ;
			model.field_178723_h.field_78795_f = rArmX;
			model.field_178723_h.field_78796_g = rArmY;
			model.field_178723_h.field_78808_h = rArmZ;
			model.field_178724_i.field_78795_f = lArmX;
			model.field_178724_i.field_78796_g = lArmY;
			model.field_178724_i.field_78808_h = lArmZ;
			model.field_178721_j.field_78795_f = rLegX;
			model.field_178721_j.field_78796_g = rLegY;
			model.field_178721_j.field_78808_h = rLegZ;
			model.field_178722_k.field_78795_f = lLegX;
			model.field_178722_k.field_78796_g = lLegY;
			model.field_178722_k.field_78808_h = lLegZ;
		}
	}
}
