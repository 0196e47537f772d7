package net.renvizo.thetitans.world;

import net.minecraft.world.gen.feature.WorldGenerator;

/**
 * Common parent of the mod's placed structures; each subclass does its own site checks in
 * func_180709_b and places its blocks with block-update flag 2.
 */
public abstract class WorldGeneratorBase extends WorldGenerator {
}
