// Stand-in for Forge 1.12.2 (host): a channel of messages with discriminators. Server and client share this JVM: a message is
// written with toBytes into a buffer, read back into a new message with fromBytes and handed to the
// handler registered for the receiving side; a reply goes back the same way. A message sent to
// several players is delivered once for each of them.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private static final class Registration {
        final IMessageHandler<IMessage, IMessage> handler;
        final Class<? extends IMessage> type;
        final int discriminator;
        final Side side;

        Registration(IMessageHandler<IMessage, IMessage> handler, Class<? extends IMessage> type, int discriminator, Side side) {
            this.handler = handler;
            this.type = type;
            this.discriminator = discriminator;
            this.side = side;
        }
    }

    private final String name;
    private final List<Registration> registrations = new ArrayList<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.type != type) {
                throw new IllegalArgumentException("Discriminator " + discriminator + " is already used by " + r.type.getName());
            }
        }
        try {
            registrations.add(new Registration((IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance(), type, discriminator, side));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The registered message classes with their discriminators and receiving side, for listing. */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        for (Registration r : registrations) {
            out.add(r.discriminator + " " + r.type.getName() + " -> " + r.side);
        }
        return out;
    }

    /**
     * The player argument is ignored here: the message is handled once on the client side with no
     * sender, whereas Forge sends it over that player's own connection.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, Side.CLIENT, null);
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP player : players(null)) {
            sendTo(message, player);
        }
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        for (EntityPlayerMP player : players(dimensionId)) {
            sendTo(message, player);
        }
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP player : players(point.dimension)) {
            double dx = point.x - player.field_70165_t;
            double dy = point.y - player.field_70163_u;
            double dz = point.z - player.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < point.range * point.range) {
                sendTo(message, player);
            }
        }
    }

    /**
     * Every player in the entity's dimension gets the message here, not only the players tracking
     * the entity as in Forge.
     */
    public void sendToAllTracking(IMessage message, Entity entity) {
        for (EntityPlayerMP player : players(entity.field_70170_p.field_73011_w.getDimension())) {
            sendTo(message, player);
        }
    }

    /** Sent by the client player; the server side sees it from the server player with the same entity id. */
    public void sendToServer(IMessage message) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        EntityPlayerMP sender = null;
        for (EntityPlayerMP player : players(null)) {
            if (client != null && player.func_145782_y() == client.func_145782_y()) {
                sender = player;
            }
        }
        deliver(message, Side.SERVER, sender);
    }

    private static List<EntityPlayerMP> players(Integer dimension) {
        List<EntityPlayerMP> out = new ArrayList<>();
        for (World world : DimensionManager.getWorlds()) {
            if (dimension != null && world.field_73011_w.getDimension() != dimension) {
                continue;
            }
            for (EntityPlayer player : world.field_73010_i) {
                if (player instanceof EntityPlayerMP) {
                    out.add((EntityPlayerMP) player);
                }
            }
        }
        return out;
    }

    private void deliver(IMessage message, Side to, EntityPlayerMP sender) {
        Registration out = find(message.getClass(), to);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(out.discriminator);
        message.toBytes(buf);
        int discriminator = buf.readByte();
        Registration in = null;
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.side == to) {
                in = r;
            }
        }
        IMessage received;
        try {
            received = in.type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        received.fromBytes(buf);
        IMessage reply = in.handler.onMessage(received, new MessageContext(to, sender));
        if (reply != null) {
            deliver(reply, to == Side.CLIENT ? Side.SERVER : Side.CLIENT, sender);
        }
    }

    private Registration find(Class<?> type, Side side) {
        for (Registration r : registrations) {
            if (r.type == type && r.side == side) {
                return r;
            }
        }
        throw new IllegalArgumentException("Undefined discriminator for message type " + type.getName() + " in channel " + name);
    }
}
