package net.renvizo.thetitans.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeVoid;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;

/**
 * The single biomes of the Nowhere and the Void dimensions: empty void biomes with no mobs, no
 * decoration and no rain. Created and registered on the biome registry event.
 */
@Mod.EventBusSubscriber(modid = "thetitans")
public class BiomeRegistry
{
	/**
	 * Null until the biome registry event has run.
	 */
	public static Biome BIOME_NOWHERE;
	public static Biome BIOME_VOID;

	@SubscribeEvent
	public static void registerBiomes(RegistryEvent.Register<Biome> event)
	{
		// Each gets its own BiomeVoid, and the property call is what turns its rain off.
		BIOME_NOWHERE = register(event, new BiomeVoid(new Biome.BiomeProperties("Nowhere").func_185396_a()), "nowhere");
		BIOME_VOID = register(event, new BiomeVoid(new Biome.BiomeProperties("Void").func_185396_a()), "void");
	}

	private static Biome register(RegistryEvent.Register<Biome> event, Biome biome, String name)
	{
		// Named under the mod id as nowhere and void.
		biome.setRegistryName(new ResourceLocation(TheTitans.MODID, name));
		event.getRegistry().register(biome);
		return biome;
	}
}
