/*
 * Sends one player's StoneWing gliding state from server to client as an entity id and a boolean.
 * On the client, a task on the main thread looks the id up in the loaded world and writes the
 * boolean to that player's Forge entity data under a fixed key.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketStoneWingGlide implements IMessage {

    private int entityId;
    private boolean gliding;

    public PacketStoneWingGlide() {
    }

    public PacketStoneWingGlide(int entityId, boolean gliding) {
        this.entityId = entityId;
        this.gliding = gliding;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        this.gliding = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeBoolean(this.gliding);
    }

    public static class Handler implements IMessageHandler<PacketStoneWingGlide, IMessage> {

        @Override
        public IMessage onMessage(PacketStoneWingGlide message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // With no client world loaded the update is dropped.
                if (Minecraft.func_71410_x().field_71441_e == null)
                    return;

                Entity e = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entityId);
                // Ids that are unknown on this client, or that belong to an entity that is not a
                // player, are ignored.
                if (!(e instanceof EntityPlayer))
                    return;

                EntityPlayer player = (EntityPlayer) e;
                // The flag is stored in the player's extra entity NBT compound, keyed per entity,
                // and is overwritten by each new message.
                player.getEntityData().func_74757_a("thetitans_stonewing_gliding", message.gliding);
            });

            return null;
        }
    }
}
