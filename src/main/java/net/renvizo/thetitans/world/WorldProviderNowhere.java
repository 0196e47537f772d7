package net.renvizo.thetitans.world;

import javax.annotation.Nullable;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeProviderSingle;
import net.minecraft.world.gen.ChunkGeneratorFlat;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.DimensionManager;
import net.renvizo.thetitans.registries.BiomeRegistry;

/**
 * Dimension 313, reached from the End with the second teleporter: an empty world of one biome
 * holding the executor dragon arena. Its server world owns the fight manager and ticks it.
 */
public class WorldProviderNowhere extends WorldProvider {
    /**
     * Shared by every Nowhere world; null until register runs.
     */
    private static DimensionType type;

    @Nullable
    private ExecutorDragonFightManager executorDragonFightManager;

    /**
     * Registers the dimension type and dimension 313; called once from pre-init.
     */
    public static void register() {
        // Dimension id 313 must stay unused by any other dimension.
        type = DimensionType.register("nowhere", "_nowhere", 313, WorldProviderNowhere.class, false);
        DimensionManager.registerDimension(313, type);
    }

    @Override
    protected void func_76572_b() {
        this.field_191067_d = true;
        this.field_76578_c = new BiomeProviderSingle(BiomeRegistry.BIOME_NOWHERE);
        // Client worlds have no fight manager.
        this.executorDragonFightManager = this.field_76579_a instanceof WorldServer ? new ExecutorDragonFightManager((WorldServer) this.field_76579_a) : null;
    }

    @Override
    public DimensionType func_186058_p() {
        return type;
    }

    /**
     * A flat world whose only layer is air; the arena builds its own floor.
     */
    @Override
    public IChunkGenerator func_186060_c() {
        // Structure generation is off, and the seed changes nothing, since no terrain is
        // generated.
        return new ChunkGeneratorFlat(this.field_76579_a, this.field_76579_a.func_72905_C(), false, "3;minecraft:air;127;");
    }

    /**
     * Players who die here respawn in the overworld, as in the End.
     */
    @Override
    public boolean func_76567_e() {
        return false;
    }

    /**
     * Runs once per server world tick, before the entities update.
     */
    @Override
    public void func_186059_r() {
        // Null on the client, so only the server world ticks the fight.
        if (this.executorDragonFightManager != null) {
            this.executorDragonFightManager.tick();
        }
    }

    /**
     * Null on client worlds; callers that need the fight must run on the server.
     */
    @Nullable
    public ExecutorDragonFightManager getExecutorDragonFightManager() {
        return this.executorDragonFightManager;
    }
}
