/*
 * Cancels rendering of any player riding the piglin titan form, so only the mount is drawn.
 * Players riding anything else, or nothing, render normally.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;

@SideOnly(Side.CLIENT)
public class PiglinFormPlayerHideHandler
{
	@SubscribeEvent
	public void onRenderPlayer(RenderPlayerEvent.Pre event)
	{
		AbstractClientPlayer player = (AbstractClientPlayer) event.getEntityPlayer();
		if (player == null)
		{
			return;
		}

		if (!(player.func_184187_bx() instanceof EntityPigZombieTitanPlayerForm))
		{
			return;
		}

		event.setCanceled(true);
	}
}
