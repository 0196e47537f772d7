/*
 * Forge event handlers for worlds whose provider is a WorldProviderNowhere with an executor dragon
 * fight manager. On the server, right-clicks on blocks go to the manager's beacon handling, and
 * breaks of the manager's arena key blocks are cancelled. Deaths of the ender dragon and wither
 * are recorded as progression flags whatever the world.
 */
package net.renvizo.thetitans.event;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumActionResult;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.util.EventData;
import net.renvizo.thetitans.world.WorldProviderNowhere;

@Mod.EventBusSubscriber(modid = "thetitans")
public class ExecutorDragonFightEvents
{
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event)
	{
		// Client-side worlds are skipped, so the fight manager only ever sees server interactions.
		if (event == null || event.getWorld() == null || event.getWorld().field_72995_K)
			return;
		// The manager call below needs an EntityPlayerMP.
		if (!(event.getEntityPlayer() instanceof EntityPlayerMP))
			return;
		if (!(event.getWorld().field_73011_w instanceof WorldProviderNowhere))
			return;

		WorldProviderNowhere provider = (WorldProviderNowhere)event.getWorld().field_73011_w;
		if (provider.getExecutorDragonFightManager() == null)
			return;

		boolean handled = provider.getExecutorDragonFightManager().handleBeaconInteract((EntityPlayerMP)event.getEntityPlayer(), event.getPos(), event.getHand());
		if (handled)
		{
			// Cancelling with SUCCESS stops the block's normal use and reports the click as
			// consumed.
			event.setCanceled(true);
			event.setCancellationResult(EnumActionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event)
	{
		if (event == null || event.getWorld() == null || event.getWorld().field_72995_K)
			return;
		if (!(event.getPlayer() instanceof EntityPlayerMP))
			return;
		if (!(event.getWorld().field_73011_w instanceof WorldProviderNowhere))
			return;

		WorldProviderNowhere provider = (WorldProviderNowhere)event.getWorld().field_73011_w;
		if (provider.getExecutorDragonFightManager() == null)
			return;

		// Only key blocks are protected; all other breaks in the arena go ahead.
		if (provider.getExecutorDragonFightManager().isArenaKeyBlock(event.getPos()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event)
	{
		// The game's ender dragon and wither set the progression flags; EventData keeps them on the
		// server only.
		if (event.getEntityLiving() instanceof EntityDragon)
			EventData.setBool(event.getEntityLiving().field_70170_p, "PostDragon", true);
		else if (event.getEntityLiving() instanceof EntityWither)
			EventData.setBool(event.getEntityLiving().field_70170_p, "PostWither", true);
	}
}
