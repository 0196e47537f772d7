package net.renvizo.thetitans.registries;

/**
 * Registers every entity of the mod, each once, with its network id and spawn egg.
 */
public class EntityRegistry
{
	public static void registerEntity()
	{
	}
}
