package net.renvizo.util.mixin;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Shakes the camera. shakeCamera raises the shake strength; once per client tick the view gets a
 * new random tilt scaled by that strength, and the strength fades by a fifth each tick unless it
 * is raised again. Between ticks the tilt is eased from the old to the new one.
 */
@SideOnly(Side.CLIENT)
public class CameraHandler
{
	/** Largest tilt, in degrees, at strength 1. */
	private static final float MAX_DEGREES = 10.0F;
	private static final Random RANDOM = new Random();

	/**
	 * Static state for the one client view, shared by every caller.
	 */
	private static float strength;
	private static float prevYaw, yaw;
	private static float prevPitch, pitch;
	private static float prevRoll, roll;
	/** The player's age when the tilt was last rolled; a new age means a new tick. */
	private static int lastTick = -1;

	/**
	 * A weaker shake than the one already running does not lower it.
	 */
	public static void shakeCamera(float amount)
	{
		// Not clamped: an amount above 1 tilts the view more than MAX_DEGREES.
		if (amount > strength)
			strength = amount;
	}

	/**
	 * Rotates the current view by the shake; called while the camera is set up for a frame.
	 */
	public static void applyTransform(float partialTicks)
	{
		Minecraft mc = Minecraft.func_71410_x();
		// No player means no world, such as in menus; the shake waits.
		if (mc.field_71439_g == null)
			return;

		// The player's age restarts on respawn, but any change still counts as a new tick.
		int tick = mc.field_71439_g.field_70173_aa;
		if (tick != lastTick)
		{
			lastTick = tick;
			prevYaw = yaw;
			prevPitch = pitch;
			prevRoll = roll;
			float degrees = strength * MAX_DEGREES;
			yaw = (RANDOM.nextFloat() * 2.0F - 1.0F) * degrees;
			pitch = (RANDOM.nextFloat() * 2.0F - 1.0F) * degrees;
			roll = (RANDOM.nextFloat() * 2.0F - 1.0F) * degrees;
			// Fades from 1 to 0.8, 0.64 and so on, dropping below 0.001 after 31 ticks.
			strength *= 0.8F;
			// Below this the tilt is under a hundredth of a degree, so the shake counts as over.
			if (strength < 0.001F)
				strength = 0.0F;
		}

		// partialTicks runs from 0 to 1 between ticks and eases between the two tilts.
		float y = prevYaw + (yaw - prevYaw) * partialTicks;
		float p = prevPitch + (pitch - prevPitch) * partialTicks;
		float r = prevRoll + (roll - prevRoll) * partialTicks;
		// At rest no rotation is pushed onto the matrix.
		if (y == 0.0F && p == 0.0F && r == 0.0F)
			return;

		// The rotations do not commute; changing their order changes the view.
		GlStateManager.func_179114_b(r, 0.0F, 0.0F, 1.0F);
		GlStateManager.func_179114_b(p, 1.0F, 0.0F, 0.0F);
		GlStateManager.func_179114_b(y, 0.0F, 1.0F, 0.0F);
	}
}
