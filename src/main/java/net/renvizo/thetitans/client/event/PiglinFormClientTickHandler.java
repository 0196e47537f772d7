/*
 * On each client tick end while the local player rides the piglin titan form, this tells the
 * server about sprint-state changes. It also fires camera shakes on specific animation frames.
 * Shakes go straight to CameraHandler.shakeCamera, so CameraShakeHandler's countdown and bobbing
 * state are not involved.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketPiglinFormSprintState;
import net.renvizo.util.mixin.CameraHandler;

@SideOnly(Side.CLIENT)
public class PiglinFormClientTickHandler
{
	/**
	 * The last sprint state sent to the server. It resets to false whenever the player is not
	 * riding the titan.
	 */
	private boolean lastSentSprinting;

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.func_71410_x();
		World world = mc.field_71441_e;
		if (world == null || mc.field_71439_g == null)
			return;

		if (!(mc.field_71439_g.func_184187_bx() instanceof EntityPigZombieTitanPlayerForm))
		{
			lastSentSprinting = false;
			return;
		}

		EntityPigZombieTitanPlayerForm titan = (EntityPigZombieTitanPlayerForm) mc.field_71439_g.func_184187_bx();
		// Holding the sprint key counts as sprinting even when the player is not currently
		// sprinting.
		boolean sprinting = mc.field_71439_g.func_70051_ag() || mc.field_71474_y.field_151444_V.func_151470_d();

		// Only notify the server when the sprint state changes
		if (sprinting != lastSentSprinting)
		{
			NetworkHandler.sendToServer(new PacketPiglinFormSprintState(sprinting));
			lastSentSprinting = sprinting;
		}

		applyCameraShake(titan);
	}

	private void applyCameraShake(EntityPigZombieTitanPlayerForm titan)
	{
		int animId = titan.getAnimID();
		int tick = titan.getAnimTick();

		// Each listed animation shakes only on the exact tick values named. Animation 8 and any
		// unlisted id never shake.
		switch (animId)
		{
			case 1:
				if (tick == 12)
				{
					CameraHandler.shakeCamera(0.18F);
				}
				break;

			case 2:
				if (tick == 26)
				{
					CameraHandler.shakeCamera(0.18F);
				}
				break;

			case 3:
				if (tick == 30)
				{
					CameraHandler.shakeCamera(0.25F);
				}
				break;

			case 4:
				if (tick == 54)
				{
					CameraHandler.shakeCamera(0.22F);
				}
				break;

			case 5:
				if (tick == 20)
				{
					CameraHandler.shakeCamera(0.20F);
				}
				break;

			case 6:
				if (tick == 60 || tick == 104)
				{
					CameraHandler.shakeCamera(0.28F);
				}
				break;

			case 7:
				if (tick == 120)
				{
					CameraHandler.shakeCamera(0.30F);
				}
				break;

			case 9:
				if (tick == 102)
				{
					CameraHandler.shakeCamera(0.24F);
				}
				break;

			case 10:
				if (tick == 190)
				{
					CameraHandler.shakeCamera(0.30F);
				}
				if (tick == 200)
				{
					CameraHandler.shakeCamera(0.30F);
				}
				break;

			case 11:
				if (tick == 30 || tick == 90)
				{
					CameraHandler.shakeCamera(0.22F);
				}
				break;

			default:
				break;
		}
	}
}
