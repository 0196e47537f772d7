package net.renvizo.thetitans;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** Starts the mod on the server side through the loader, once per test JVM. */
public abstract class ModTest {
    @BeforeAll
    static void startMod() {
        // Server side only. Tests that need the client set-up extend ClientModTest instead.
        Loader.start(Side.SERVER);
    }

    /**
     * Uses the same three fixed values as ClientModTest.clientPlayer.
     */
    protected static EntityPlayerMP spawnPlayer(WorldServer world, String name) {
        EntityPlayerMP player = new EntityPlayerMP(world, name);
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(player);
        return player;
    }
}
