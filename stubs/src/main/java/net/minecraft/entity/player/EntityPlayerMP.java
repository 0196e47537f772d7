// Stand-in for Minecraft 1.12.2 (host): the server's player. Created by a test with its world and name.
package net.minecraft.entity.player;

import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    @Override
    public boolean func_175149_v() {
        return false;
    }
}
