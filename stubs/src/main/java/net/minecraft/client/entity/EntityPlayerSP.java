// Stand-in for Minecraft 1.12.2 (host): the client's own player.
package net.minecraft.client.entity;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    @Override
    public boolean func_175149_v() {
        return false;
    }
}
