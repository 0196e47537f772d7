// Stand-in for Minecraft 1.12.2 (host): the end, which has no sky light and lower ground.
package net.minecraft.world;

/**
 * Respawning stays allowed here, unlike the game's end, which refuses it.
 */
public class WorldProviderEnd extends WorldProvider {
    @Override
    protected void func_76572_b() {
        this.field_191067_d = false;
    }

    @Override
    public DimensionType func_186058_p() {
        return DimensionType.THE_END;
    }

    @Override
    public int func_76557_i() {
        return 50;
    }
}
