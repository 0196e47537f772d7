// Stand-in for Minecraft 1.12.2 (host): what kind of world a dimension is.
package net.minecraft.world;

import net.minecraftforge.common.DimensionManager;

public abstract class WorldProvider {
    protected World field_76579_a;
    private int dimensionId;

    public final void func_76558_a(World world) {
        this.field_76579_a = world;
        this.func_76572_b();
    }

    protected void func_76572_b() {
    }

    public abstract DimensionType func_186058_p();

    public int getDimension() {
        return dimensionId;
    }

    public void setDimension(int dim) {
        dimensionId = dim;
    }

    public boolean func_76569_d() {
        return true;
    }

    /** The provider of a dimension: its registered type's, else the vanilla one. */
    static WorldProvider forDimension(int dimension) {
        DimensionType type = DimensionManager.isDimensionRegistered(dimension) ? DimensionManager.getProviderType(dimension) : DimensionType.func_186069_a(dimension);
        WorldProvider provider = type.func_186070_d();
        provider.setDimension(dimension);
        return provider;
    }
}
