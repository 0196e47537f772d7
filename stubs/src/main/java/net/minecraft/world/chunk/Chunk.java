// Stand-in for Minecraft 1.12.2 (host): a 16x16 column of a world, known by its chunk coordinates. Blocks stay in
// the world itself.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    private final World world;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    public World func_177412_p() {
        return world;
    }
}
