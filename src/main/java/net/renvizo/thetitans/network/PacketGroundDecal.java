/*
 * Tells the client to draw a textured ground decal. Position, radius, sprite name, colour, alpha
 * and lifetime are serialized in a fixed order, and on receipt they are passed to
 * TitanRenderFXDispatcher on the main client thread.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;

/**
 * Spawns a textured ground decal on the client.
 */
public class PacketGroundDecal implements IMessage {

    private double x;
    private double y;
    private double z;
    private float radius;
    private String sprite;
    private int color;
    private float alpha;
    private int lifetime;

    public PacketGroundDecal() {
    }

    /**
     * Only the three coordinates are copied out of the vector, so plain numbers are all that gets
     * serialized.
     */
    public PacketGroundDecal(Vec3d pos, float radius, String sprite, int color, float alpha, int lifetime) {
        this.x = pos.field_72450_a;
        this.y = pos.field_72448_b;
        this.z = pos.field_72449_c;
        this.radius = radius;
        this.sprite = sprite;
        this.color = color;
        this.alpha = alpha;
        this.lifetime = lifetime;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.radius = buf.readFloat();
        // The sprite is a length-prefixed UTF-8 string between fixed-width fields, so the read
        // order must mirror toBytes exactly or every later field is misread.
        this.sprite = ByteBufUtils.readUTF8String(buf);
        this.color = buf.readInt();
        this.alpha = buf.readFloat();
        this.lifetime = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.radius);
        // A null sprite is sent as an empty string, so the receiving side never reads null for it.
        ByteBufUtils.writeUTF8String(buf, this.sprite != null ? this.sprite : "");
        buf.writeInt(this.color);
        buf.writeFloat(this.alpha);
        buf.writeInt(this.lifetime);
    }

    public static class Handler implements IMessageHandler<PacketGroundDecal, IMessage> {
        @Override
        public IMessage onMessage(PacketGroundDecal message, MessageContext ctx) {
            // A null message is dropped without scheduling anything.
            if (message == null)
                return null;

            // The position vector is rebuilt inside the main-thread task, and radius, colour,
            // alpha and lifetime pass through unchanged.
            Minecraft.func_71410_x().func_152344_a(() -> {
                Vec3d pos = new Vec3d(message.x, message.y, message.z);
                TitanRenderFXDispatcher.spawnTexturedDecal(pos, message.radius, message.sprite, message.color, message.alpha, message.lifetime);
            });

            return null;
        }
    }
}
