// Stand-in for Minecraft 1.12.2 (host): the server's player. Created by a test with its world and name.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    public void func_184847_M() {
        func_70052_a(7, true);
    }

    public void func_189103_N() {
        func_70052_a(7, false);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    /**
     * Always false here; the game's server player is a spectator in spectator mode.
     */
    @Override
    public boolean func_175149_v() {
        return false;
    }
}
