/*
 * Mirrors the client's sprint flag to the server for a player in Piglin form. The single boolean
 * is decoded on the network thread and applied later on the player's server world thread to the
 * titan that PiglinFormState returns for that player. The message is dropped if that lookup gives
 * null.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;

/**
 * Piglin Form：客户端疾跑状态 -> 服务端镜像。
 */
public class PacketPiglinFormSprintState implements IMessage {

    private boolean sprinting;

    public PacketPiglinFormSprintState() {
    }

    public PacketPiglinFormSprintState(boolean sprinting) {
        this.sprinting = sprinting;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.sprinting = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.sprinting);
    }

    public static class Handler implements IMessageHandler<PacketPiglinFormSprintState, IMessage> {

        @Override
        public IMessage onMessage(PacketPiglinFormSprintState message, MessageContext ctx) {
            // The player comes from the server-side connection, not from the payload, so a client
            // can only report its own sprint state.
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player == null)
                return null;

            // The titan lookup and the state change both happen inside the task queued on the
            // player's world.
            player.func_71121_q().func_152344_a(() -> {
                EntityPigZombieTitanPlayerForm titan = PiglinFormState.getTitan(player);
                if (titan == null)
                    return;
                titan.setRiderSprinting(message.sprinting);
            });

            return null;
        }
    }
}
