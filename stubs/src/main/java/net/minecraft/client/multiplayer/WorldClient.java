// Stand-in for Minecraft 1.12.2 (host): the client's copy of a world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {
    /**
     * Takes only a provider; Minecraft's takes the connection and world settings.
     */
    public WorldClient(WorldProvider provider) {
        super(provider, true);
    }
}
