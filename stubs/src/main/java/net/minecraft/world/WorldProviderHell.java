// Stand-in for Minecraft 1.12.2 (host): the nether.
package net.minecraft.world;

public class WorldProviderHell extends WorldProvider {
    @Override
    public DimensionType func_186058_p() {
        return DimensionType.NETHER;
    }
}
