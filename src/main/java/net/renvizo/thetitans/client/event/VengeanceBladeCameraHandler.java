/*
 * Forces the third-person view each client tick while the local player holds an ItemVengeanceBlade
 * in either hand. Once neither hand holds one, it restores the view setting saved when forcing
 * began.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;

@SideOnly(Side.CLIENT)
public class VengeanceBladeCameraHandler
{
	/**
	 * saved means savedView holds the player's own setting. It is captured only on the first
	 * active tick, so later ticks never record the forced value 1.
	 */
	private static boolean saved;
	private static int savedView;

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		// Only the end phase is used, so the check runs once per client tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.func_71410_x();
		if (mc == null || mc.field_71439_g == null || mc.field_71474_y == null)
			return;

		boolean active = shouldForceThirdPerson(mc.field_71439_g);
		if (active)
		{
			if (!saved)
			{
				savedView = mc.field_71474_y.field_74320_O;
				saved = true;
			}
			mc.field_71474_y.field_74320_O = 1;
		}
		else if (saved)
		{
			mc.field_71474_y.field_74320_O = savedView;
			saved = false;
		}
	}

	private static boolean shouldForceThirdPerson(AbstractClientPlayer player)
	{
		// Each hand's stack is tested for emptiness before its item is checked; the main hand is
		// checked first, then the offhand.
		ItemStack main = player.func_184614_ca();
		if (!main.func_190926_b() && main.func_77973_b() instanceof ItemVengeanceBlade)
			return true;

		ItemStack off = player.func_184592_cb();
		return !off.func_190926_b() && off.func_77973_b() instanceof ItemVengeanceBlade;
	}
}
