/*
 * A client-to-server request with no payload: its arrival alone asks the server to toggle the
 * Piglin form skill bar for the sending player, and the toggle runs on that player's world thread.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;

/**
 * Piglin Form：客户端 -> 服务端：请求切换技能条。
 */
public class PacketPiglinFormToggleBar implements IMessage {

    @Override
    public void fromBytes(ByteBuf buf) {
        // no payload
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // no payload
    }

    public static class Handler implements IMessageHandler<PacketPiglinFormToggleBar, IMessage> {

        @Override
        public IMessage onMessage(PacketPiglinFormToggleBar message, MessageContext ctx) {
            // The player to act on is the owner of the connection; nothing about the target is
            // read from the packet.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player == null)
                return null;

            // The toggle is queued on the server world instead of running on the network thread.
            player.func_71121_q().func_152344_a(() -> PiglinFormState.toggleSkillBar(player));

            return null;
        }
    }
}
