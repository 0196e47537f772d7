/*
 * Registers four custom potion effects with Forge's Potion registry when that registry event
 * fires, then logs each one's registry name through the mod's debug helper.
 */
package net.renvizo.thetitans.registries;

import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.potion.PotionBerserk;
import net.renvizo.thetitans.potion.PotionBleeding;
import net.renvizo.thetitans.potion.PotionLeadPoisoning;
import net.renvizo.thetitans.potion.PotionTinLodged;

@Mod.EventBusSubscriber(modid = "thetitans")
public class EffectRegistry
{
	@SubscribeEvent
	public static void registerPotions(final RegistryEvent.Register<Potion> event)
	{
		TheTitans.debug("Registering potion effects...");
		
		// Each registered object is the shared INSTANCE singleton, so other code referring to
		// INSTANCE sees the registered effect.
		event.getRegistry().register(PotionBleeding.INSTANCE);
		event.getRegistry().register(PotionLeadPoisoning.INSTANCE);
		event.getRegistry().register(PotionBerserk.INSTANCE);
		event.getRegistry().register(PotionTinLodged.INSTANCE);
		
		// Logging comes after all four register calls, so these lines run only if none of them
		// threw.
		TheTitans.debug("Registered potion: " + PotionBleeding.INSTANCE.getRegistryName());
		TheTitans.debug("Registered potion: " + PotionLeadPoisoning.INSTANCE.getRegistryName());
		TheTitans.debug("Registered potion: " + PotionBerserk.INSTANCE.getRegistryName());
		TheTitans.debug("Registered potion: " + PotionTinLodged.INSTANCE.getRegistryName());
		
		TheTitans.debug("Finished registering potion effects");
	}
}
