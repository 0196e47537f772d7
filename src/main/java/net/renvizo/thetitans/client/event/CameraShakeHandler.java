/*
 * Converts nearby game sounds into camera shake and plays it out over client ticks. onPlaySound
 * matches a sound's domain and path to a base strength and duration, scales that by distance, and
 * feeds it into static state through addShake. While shaking, addShake forces the view-bobbing
 * setting on and saves its prior value once. onClientTick applies a fading shake each tick through
 * CameraHandler.shakeCamera and restores the setting when the count reaches zero. onCamera applies
 * CameraHandler's transform on every camera setup.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.util.mixin.CameraHandler;

@SideOnly(Side.CLIENT)
public class CameraShakeHandler
{
	/**
	 * These fields are static, so every instance shares one pending shake: the strongest strength
	 * and the longest remaining duration.
	 */
	private static int shakeTicks = 0;
	private static float shakeStrength = 0f;

	@SubscribeEvent
	public void onPlaySound(PlaySoundEvent event)
	{
		if (event.getResultSound() == null) return;

		// Any failure while inspecting the sound is swallowed, so sound playback is never
		// interrupted.
		try
		{
			ResourceLocation rl = event.getResultSound().func_147650_b();
			if (rl == null) return;
			String domain = rl.func_110624_b();
			String path = rl.func_110623_a();

			double sx = event.getResultSound().func_147649_g();
			double sy = event.getResultSound().func_147654_h();
			double sz = event.getResultSound().func_147651_i();

			EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
			if (player == null) return;

			double dist = player.func_70011_f(sx, sy, sz);
			// Sounds more than 256 blocks away cause no shake.
			if (dist > 256.0) return;

			if ("thetitans".equals(domain) && (path.equals("titan.slam") || path.equals("titan.press") || path.equals("groundsmash") || path.equals("titangroundsmash") || path.equals("titan.fall") || path.equals("titanstomp") || path.equals("titanbodyslam") || path.equals("largeFall") || path.equals("distantLargeFall") || path.equals("titan.land")) ||
					"minecraft".equals(domain) && path.equals("entity.generic.explode"))
			{
				queueShake(dist, 0.28f, 60);
			}
			else if ("thetitans".equals(domain) && (path.equals("titan.strike") || path.equals("titan.swing")))
			{
				queueShake(dist, 0.18f, 20);
			}
			else if ("thetitans".equals(domain) && (path.equals("lightning.throw") || path.equals("titanlightningstorm") || path.equals("titanmegalightning")) ||
					"minecraft".equals(domain) && path.equals("entity.lightning.thunder"))
			{
				queueShake(dist, 0.22f, 40);
			}
			else if ("thetitans".equals(domain) && (path.equals("titan.birth") || path.equals("titan.quake") || path.equals("titan.rumble")))
			{
				queueShake(dist, 0.20f, 50);
			}
			else if ("thetitans".equals(domain) && path.equals("titan.step"))
			{
				queueShake(dist, 0.08f, 8);
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	// Strength falls off linearly with distance, reaching zero at 256 blocks
	private static void queueShake(double dist, float baseStrength, int duration)
	{
		// For example, a slam at 64 blocks gives mult = 0.75 and strength 0.28 × 0.75 = 0.21.
		float mult = (float) Math.max(0.0, Math.min(1.0, (256.0 - dist) / 256.0));
		addShake(baseStrength * mult, duration);
	}

	/**
	 * savedBobbing marks that prevBobbing holds a value still waiting to be restored.
	 */
	private static boolean savedBobbing = false;
	private static boolean prevBobbing = false;

	/**
	 * Overlapping shakes are not summed; each field keeps its maximum. A shake of 0.1 for 60 ticks
	 * followed by 0.2 for 20 ticks gives 0.2 for 60 ticks.
	 */
	public static void addShake(float strength, int duration)
	{
		if (strength <= 0f || duration <= 0) return;
		shakeStrength = Math.max(shakeStrength, strength);
		shakeTicks = Math.max(shakeTicks, duration);

		Minecraft mc = Minecraft.func_71410_x();
		if (mc != null && mc.field_71474_y != null)
		{
			// The original setting is saved only on the first shake of a run, so the forced true
			// value is never recorded as the original.
			if (!savedBobbing)
			{
				prevBobbing = mc.field_71474_y.field_74336_f;
				savedBobbing = true;
			}
			mc.field_71474_y.field_74336_f = true;
		}
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent e)
	{
		if (e.phase != TickEvent.Phase.START) return;

		Minecraft mc = Minecraft.func_71410_x();

		if (shakeTicks > 0)
		{
			// Full strength applies while more than 40 ticks remain, then it fades linearly; with
			// 20 ticks left it is half.
			float decay = (shakeTicks / 40.0f);
			float s = shakeStrength * Math.min(1.0f, decay);
			if (mc != null && mc.field_71441_e != null)
			{
				net.renvizo.util.mixin.CameraHandler.shakeCamera(s);
			}

			shakeTicks--;

			// When the count hits zero, the saved bobbing setting is restored and the strength is
			// cleared for the next run.
			if (shakeTicks == 0)
			{
				if (mc != null && mc.field_71474_y != null && savedBobbing)
				{
					mc.field_71474_y.field_74336_f = prevBobbing;
					savedBobbing = false;
				}
				shakeStrength = 0f;
			}
		}
	}

	@SubscribeEvent
	public void onCamera(net.minecraftforge.client.event.EntityViewRenderEvent.CameraSetup e)
	{
		try
		{
			net.renvizo.util.mixin.CameraHandler.applyTransform((float) e.getRenderPartialTicks());
		}
		catch (Throwable ignored)
		{
		}
	}
}
