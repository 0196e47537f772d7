/*
 * Carries a camera shake from server to client. The message holds the shake's strength, length and
 * reach plus its source position, written as a float, an int, a float and three doubles. On the
 * client, the handler queues work on the main thread that scales the strength down linearly with
 * the local player's distance from the source and passes it to CameraShakeHandler.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.event.CameraShakeHandler;

/**
 * 摄像机震动网络包
 */
public class PacketCameraShake implements IMessage {
    
    private float magnitude;
    private int duration;
    private float range;
    private double posX;
    private double posY;
    private double posZ;

    /**
     * The network layer creates an empty instance through this constructor and then fills it with
     * fromBytes.
     */
    public PacketCameraShake() {
        // 默认构造函数（必须）
    }

    public PacketCameraShake(float magnitude, int duration, float range, double posX, double posY, double posZ) {
        this.magnitude = magnitude;
        this.duration = duration;
        this.range = range;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields must be read in the same order and with the same types that toBytes writes them
        // in.
        magnitude = buf.readFloat();
        duration = buf.readInt();
        range = buf.readFloat();
        posX = buf.readDouble();
        posY = buf.readDouble();
        posZ = buf.readDouble();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeFloat(magnitude);
        buf.writeInt(duration);
        buf.writeFloat(range);
        buf.writeDouble(posX);
        buf.writeDouble(posY);
        buf.writeDouble(posZ);
    }

    public static class Handler implements IMessageHandler<PacketCameraShake, IMessage> {
        @Override
        public IMessage onMessage(PacketCameraShake message, MessageContext ctx) {
            if (ctx.side == Side.CLIENT) {
                // The shake is handled in a task queued on the main client thread, and the player
                // and the shake state are only touched inside that task.
                Minecraft.func_71410_x().func_152344_a(() -> {
                    handleCameraShake(message);
                });
            }
            return null;
        }

        @SideOnly(Side.CLIENT)
        private void handleCameraShake(PacketCameraShake message) {
            Minecraft mc = Minecraft.func_71410_x();
            EntityPlayer player = mc.field_71439_g;
            
            if (player != null) {
                // 计算距离，距离越远震动越小
                double distance = player.func_70011_f(message.posX, message.posY, message.posZ);
                // Example: magnitude 2, range 20 and a player 5 blocks away give 2 * (1 - 5/20) =
                // 1.5. At exactly 20 blocks the shake is added with strength 0; beyond the range
                // nothing is added.
                if (distance <= message.range) {
                    float actualMagnitude = message.magnitude * (1.0f - (float)(distance / message.range));
                    CameraShakeHandler.addShake(actualMagnitude, message.duration);
                }
            }
        }
    }
}
