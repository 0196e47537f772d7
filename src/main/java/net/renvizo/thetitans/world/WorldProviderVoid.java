package net.renvizo.thetitans.world;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.BiomeProviderSingle;
import net.minecraft.world.gen.ChunkGeneratorFlat;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.DimensionManager;
import net.renvizo.thetitans.registries.BiomeRegistry;

/**
 * Dimension 312, reached from the End with the teleporter: an empty world of one biome.
 */
public class WorldProviderVoid extends WorldProvider {
    /**
     * Null until register runs.
     */
    private static DimensionType type;

    /**
     * Registers the dimension type and dimension 312; called once from pre-init.
     */
    public static void register() {
        // Dimension id 312 must stay unused by any other dimension.
        type = DimensionType.register("void", "_void", 312, WorldProviderVoid.class, false);
        DimensionManager.registerDimension(312, type);
    }

    @Override
    protected void func_76572_b() {
        this.field_191067_d = true;
        this.field_76578_c = new BiomeProviderSingle(BiomeRegistry.BIOME_VOID);
    }

    @Override
    public DimensionType func_186058_p() {
        return type;
    }

    /**
     * A flat world whose only layer is air, so no terrain is generated.
     */
    @Override
    public IChunkGenerator func_186060_c() {
        // Structure generation is off, so the Void holds nothing but what teleports build.
        return new ChunkGeneratorFlat(this.field_76579_a, this.field_76579_a.func_72905_C(), false, "3;minecraft:air;127;");
    }

    /**
     * Players who die here respawn in the overworld, as in the End.
     */
    @Override
    public boolean func_76567_e() {
        return false;
    }
}
