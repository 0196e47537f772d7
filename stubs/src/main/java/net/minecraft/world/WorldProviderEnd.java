// Stand-in for Minecraft 1.12.2 (host): the end.
package net.minecraft.world;

public class WorldProviderEnd extends WorldProvider {
    @Override
    public DimensionType func_186058_p() {
        return DimensionType.THE_END;
    }
}
