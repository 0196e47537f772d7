/*
 * Turns off face culling around each render of an IAnimatedEntity and restores the cull state that
 * held before the outermost render began. A depth counter pairs Pre and Post events so that nested
 * renders restore the state only once.
 */
package cytanix.AnimationAPI.client;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;

import org.lwjgl.opengl.GL11;

import cytanix.AnimationAPI.IAnimatedEntity;

/**
 * Disables face culling while animated entities render and restores the previous cull state afterwards.
 */
public class RenderStateFixHandler
{
	private static final RenderStateFixHandler INSTANCE = new RenderStateFixHandler();
	private static boolean registered = false;

	public static void ensureRegistered()
	{
		if (registered) return;
		MinecraftForge.EVENT_BUS.register(INSTANCE);
		registered = true;
	}

	/**
	 * Counts Pre events still waiting for their Post; wasCullEnabled is sampled only when this
	 * moves from 0 to 1.
	 */
	private int cullDepth = 0;
	private boolean wasCullEnabled = true;

	private boolean loggedOnce = false;

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPre(RenderLivingEvent.Pre<? extends EntityLivingBase> event)
	{
		// Only take action for IAnimatedEntity
		if (!(event.getEntity() instanceof IAnimatedEntity)) return;

		if (!loggedOnce && TheTitans.debug_mode)
		{
			loggedOnce = true;
			System.out.println("[AnimationAPI] RenderStateFixHandler active (disable cull for IAnimatedEntity)");
		}

		// Sampling only at depth 0 stops a nested Pre from recording the cull-off state its parent
		// set.
		if (cullDepth == 0)
		{
			wasCullEnabled = GL11.glIsEnabled(GL11.GL_CULL_FACE);
		}

		cullDepth++;

		GlStateManager.func_179129_p(); // disableCull()
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPost(RenderLivingEvent.Post<? extends EntityLivingBase> event)
	{
		// Only take action for IAnimatedEntity
		if (!(event.getEntity() instanceof IAnimatedEntity)) return;

		// Clamped at zero so a Post without a matching Pre cannot push the count negative.
		cullDepth = Math.max(0, cullDepth - 1);

		// Only restore on the outermost post (in case nested renders)
		if (cullDepth != 0) return;

		// Example: cull on, then Pre, Pre, Post, Post; only the last Post sees depth 0 and enables
		// culling again.
		if (wasCullEnabled)
		{
			GlStateManager.func_179089_o(); // enableCull()
		}
		else
		{
			GlStateManager.func_179129_p(); // disableCull()
		}
	}
}
