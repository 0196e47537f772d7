// Stand-in for Forge 1.12.2 (host): where a message was received: the side, and on the server the sending player.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, EntityPlayerMP sender) {
        this.side = side;
        this.serverHandler = sender == null ? null : new NetHandlerPlayServer(sender);
    }

    /**
     * Null without a sender; Forge throws client-side.
     */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
