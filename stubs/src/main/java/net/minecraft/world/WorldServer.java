// Stand-in for Minecraft 1.12.2 (host): a server world of one dimension; made by a test (or the teleport code) and
// kept by dimension. All server worlds share one server. Scheduled tasks run at once; particles are recorded once
// per call.
package net.minecraft.world;

import java.util.UUID;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.common.DimensionManager;

public class WorldServer extends World {
    private static final MinecraftServer SERVER = new MinecraftServer();

    public WorldServer(int dimension) {
        super(WorldProvider.forDimension(dimension), false);
        DimensionManager.setWorld(dimension, this);
    }

    @Override
    public MinecraftServer func_73046_m() {
        return SERVER;
    }

    @Override
    public void func_72939_s() {
        field_73011_w.func_186059_r();
        super.func_72939_s();
    }

    /** Refuses an entity whose UUID is already in the world, as the game does; a player is let in. */
    @Override
    public boolean func_72838_d(Entity entity) {
        if (!(entity instanceof EntityPlayer) && func_175733_a(entity.func_110124_au()) != null) {
            return false;
        }
        return super.func_72838_d(entity);
    }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    public Entity func_175733_a(UUID uuid) {
        for (Entity entity : field_72996_f) {
            if (uuid.equals(entity.func_110124_au())) {
                return entity;
            }
        }
        return null;
    }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... parameters) {
        // Count and speed are dropped here; the game's server world sends the particles to nearby
        // players instead.
        func_175688_a(type, x, y, z, xOffset, yOffset, zOffset, parameters);
    }
}
