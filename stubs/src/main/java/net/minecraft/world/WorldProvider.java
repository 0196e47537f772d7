// Stand-in for Minecraft 1.12.2 (host): what kind of world a dimension is.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.DimensionManager;

public abstract class WorldProvider {
    protected World field_76579_a;
    protected BiomeProvider field_76578_c = new BiomeProvider();
    protected boolean field_76575_d;
    protected boolean field_191067_d = true;
    private int dimensionId;

    public final void func_76558_a(World world) {
        this.field_76579_a = world;
        this.func_76572_b();
    }

    /**
     * Empty here; the game's base init turns sky light on and builds the biome provider from the
     * world type.
     */
    protected void func_76572_b() {
    }

    public abstract DimensionType func_186058_p();

    public int getDimension() {
        return dimensionId;
    }

    public void setDimension(int dim) {
        dimensionId = dim;
    }

    /** The terrain generator; chunks are not generated here, so the base one has none. */
    public IChunkGenerator func_186060_c() {
        return null;
    }

    public boolean func_76567_e() {
        return true;
    }

    /** Runs once per server world tick, before the entities update. */
    public void func_186059_r() {
    }

    /** Whether this is the nether. */
    public boolean func_177495_o() {
        return field_76575_d;
    }

    public boolean func_191066_m() {
        return field_191067_d;
    }

    public int func_76557_i() {
        return 64;
    }

    /** Forge: the height blocks can reach here. */
    public int getActualHeight() {
        return field_76575_d ? 128 : 256;
    }

    /** The provider of a dimension: its registered type's, else the vanilla one. */
    static WorldProvider forDimension(int dimension) {
        DimensionType type = DimensionManager.isDimensionRegistered(dimension) ? DimensionManager.getProviderType(dimension) : DimensionType.func_186069_a(dimension);
        WorldProvider provider = type.func_186070_d();
        provider.setDimension(dimension);
        return provider;
    }
}
