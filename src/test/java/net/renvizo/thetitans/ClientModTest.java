package net.renvizo.thetitans;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.WorldProviderSurface;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** Starts the mod on the client side through the loader (each test class runs in its own JVM). */
public abstract class ClientModTest {
    @BeforeAll
    static void startMod() {
        Loader.start(Side.CLIENT);
    }

    /** A client world with the client player in it, set on the stand-in's Minecraft. */
    protected static EntityPlayerSP clientPlayer(String name) {
        WorldClient world = new WorldClient(new WorldProviderSurface());
        EntityPlayerSP player = new EntityPlayerSP(world, name);
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(player);
        // Each call replaces what the previous call set here, so a test should build its client
        // player before any handler reads these.
        Minecraft.func_71410_x().field_71441_e = world;
        Minecraft.func_71410_x().field_71439_g = player;
        return player;
    }
}
