// Stand-in for Minecraft 1.12.2 (host): the server's connection to one player.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** Moves the player, as the server does when it teleports one. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        // Sends no packet, unlike the host.
        field_147369_b.func_70080_a(x, y, z, yaw, pitch);
    }
}
