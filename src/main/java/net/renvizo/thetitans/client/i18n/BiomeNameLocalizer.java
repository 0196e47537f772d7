/*
 * Replaces the in-memory names of two registry biomes with their translated strings. register adds
 * this class as a reload listener when the resource manager is reloadable, then applies the names
 * at once. Each later reload applies them again. Names are written by reflection into a Biome
 * field, trying two field names in turn.
 */
package net.renvizo.thetitans.client.i18n;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.world.biome.Biome;
import net.renvizo.thetitans.registries.BiomeRegistry;

/**
 * Client-only: overwrites the names of a few biomes with their translated values,
 * and refreshes them on every resource reload.
 *
 * Only changes the in-memory Biome instances.
 */
public final class BiomeNameLocalizer implements IResourceManagerReloadListener {

	private static final String LANGKEY_NOWHERE = "biome.thetitans.nowhere";
	private static final String LANGKEY_VOID = "biome.thetitans.void";

	public static void register() {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc == null)
			return;

		IResourceManager rm = mc.func_110442_L();
		if (rm instanceof IReloadableResourceManager) {
			((IReloadableResourceManager) rm).func_110542_a(new BiomeNameLocalizer());
		}

		apply();
	}

	@Override
	public void func_110549_a(IResourceManager resourceManager) {
		apply();
	}

	private static void apply() {
		setBiomeName(BiomeRegistry.BIOME_NOWHERE, I18n.func_135052_a(LANGKEY_NOWHERE));
		setBiomeName(BiomeRegistry.BIOME_VOID, I18n.func_135052_a(LANGKEY_VOID));
	}

	private static void setBiomeName(Biome biome, String name) {
		// A biome not yet created, or a null lookup result, leaves the current name untouched.
		if (biome == null || name == null)
			return;

		// Prefer field name; MCP naming may be either biomeName or field_76791_y.
		if (trySetField(biome, "biomeName", name))
			return;
		trySetField(biome, "field_76791_y", name);
	}

	/**
	 * Any failure, such as a missing field, denied access or a wrong value type, returns false so
	 * the caller can try the next name. If neither name is found, the biome keeps its old name and
	 * nothing is reported.
	 */
	private static boolean trySetField(Biome biome, String fieldName, String value) {
		try {
			Field f = Biome.class.getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(biome, value);
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}
}
