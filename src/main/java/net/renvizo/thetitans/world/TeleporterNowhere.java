package net.renvizo.thetitans.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/**
 * Moves an entity into the Nowhere without a portal and sets it down on the executor arena, which
 * is built first if it is missing.
 */
public class TeleporterNowhere extends Teleporter {
    public TeleporterNowhere(WorldServer worldIn) {
        super(worldIn);
    }

    @Override
    public void func_180266_a(Entity entityIn, float rotationYaw) {
        // Only valid for the Nowhere's server world: the cast fails for any other provider, and
        // the manager is null on the client.
        ExecutorDragonFightManager manager = ((WorldProviderNowhere) this.field_85192_a.field_73011_w).getExecutorDragonFightManager();
        // The world's only layer is air, so the arena has to exist before the entity is placed, or
        // it would fall.
        manager.ensureArenaGenerated();
        // The spawn position is in the column of the centre pillar, two above the floor, so the
        // entity is set 4 blocks south of it and one lower, standing on the platform.
        BlockPos spawn = manager.getPlayerSpawnPos().func_177982_a(0, -1, 4);
        entityIn.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, rotationYaw, 0.0F);
        // Clearing motion and fall distance stops the entity from keeping its old speed or taking
        // fall damage on arrival.
        entityIn.field_70159_w = 0.0D;
        entityIn.field_70181_x = 0.0D;
        entityIn.field_70179_y = 0.0D;
        entityIn.field_70143_R = 0.0F;
    }
}
