// Stand-in for Minecraft 1.12.2 (host): a server world of one dimension; made by a test (or the teleport code) and kept by dimension.
package net.minecraft.world;

import net.minecraftforge.common.DimensionManager;

public class WorldServer extends World {
    public WorldServer(int dimension) {
        super(WorldProvider.forDimension(dimension), false);
        DimensionManager.setWorld(dimension, this);
    }
}
