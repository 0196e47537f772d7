// Stand-in for Minecraft 1.12.2 (host): the server, which reaches the world of each dimension.
package net.minecraft.server;

import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer {
    /** The loaded world of the dimension; a registered or vanilla dimension not loaded yet is made now, others give null. */
    public WorldServer func_71218_a(int dimension) {
        World world = DimensionManager.getWorld(dimension);
        if (world instanceof WorldServer) {
            return (WorldServer) world;
        }
        if (!DimensionManager.isDimensionRegistered(dimension) && dimension != DimensionType.OVERWORLD.func_186068_a()
                && dimension != DimensionType.NETHER.func_186068_a() && dimension != DimensionType.THE_END.func_186068_a()) {
            return null;
        }
        return new WorldServer(dimension);
    }
}
