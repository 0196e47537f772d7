package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.player.PlayerAnimationState;

/**
 * Advances the players' titan attack animations on the client. The server only syncs an animation
 * when it starts and when it ends, so between those the client steps each player's animation tick
 * itself, at the same speed the server does.
 */
@SideOnly(Side.CLIENT)
public class PlayerZombieTitanClientTickHandler
{
	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		// END runs after the client world has updated this tick, so each animation steps exactly
		// once per client tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.func_71410_x();
		// There is no world on the menus or while joining, so there is nothing to step.
		if (mc.field_71441_e == null)
			return;

		// Every player in the client world is drawn from this state, the local player included.
		for (EntityPlayer player : mc.field_71441_e.field_73010_i)
			PlayerAnimationState.tick(player);
	}
}
