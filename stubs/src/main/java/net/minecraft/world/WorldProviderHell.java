// Stand-in for Minecraft 1.12.2 (host): the nether, which has no sky light.
package net.minecraft.world;

public class WorldProviderHell extends WorldProvider {
    @Override
    protected void func_76572_b() {
        // The plains biome provider stays here; the game's nether uses a single hell biome.
        this.field_76575_d = true;
        this.field_191067_d = false;
    }

    @Override
    public DimensionType func_186058_p() {
        return DimensionType.NETHER;
    }
}
