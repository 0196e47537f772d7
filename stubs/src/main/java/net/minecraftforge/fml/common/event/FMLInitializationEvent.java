// Stand-in for Forge 1.12.2 (host): a loading phase event handed to the mod's @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

/**
 * Forge's event extends FMLStateEvent and gives the side; this one carries nothing.
 */
public class FMLInitializationEvent {
}
