/*
 * Lets a client ask the server to trigger a weapon ability. The type code travels as one byte. On
 * the server, the handler queues a task on the sending player's world that picks an action by that
 * code: a ruby projectile swing with the main hand, or the Wither scythe's alternate ability.
 */
package net.renvizo.thetitans.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.renvizo.thetitans.event.RubyProjectileHandler;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;

/**
 * 客户端 -> 服务端：请求释放武器技能
 */
public class PacketWeaponAbility implements IMessage {

    /**
     * Type codes sent over the wire; only 0 and 1 lead to an action in the handler.
     */
    public static final int TYPE_ABILITY = 0;
    public static final int TYPE_ALT_ABILITY = 1;
    public static final int TYPE_SPECIAL_ABILITY = 2;

    private int type;

    public PacketWeaponAbility() {
    }

    public PacketWeaponAbility(int type) {
        this.type = type;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // readByte is signed, so values from -128 to 127 survive the round trip; other ints passed
        // to the constructor arrive changed, for example 256 arrives as 0 and 128 as -128.
        this.type = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte((byte)this.type);
    }

    public static class Handler implements IMessageHandler<PacketWeaponAbility, IMessage> {
        @Override
        public IMessage onMessage(PacketWeaponAbility message, MessageContext ctx) {
            // Without a context or a server connection handler there is no sending player, so the
            // message is dropped.
            if (ctx == null || ctx.getServerHandler() == null)
                return null;
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            if (player == null)
                return null;

            player.func_71121_q().func_152344_a(() -> {
                if (message == null)
                    return;
                // TYPE_ABILITY is a swing at empty air; TYPE_SPECIAL_ABILITY and unknown values do
                // nothing.
                switch (message.type) {
                    case TYPE_ABILITY:
                        // A new RubyProjectileHandler instance is created for each request.
                        new RubyProjectileHandler().handleSwing(player, EnumHand.MAIN_HAND, null);
                        break;
                    case TYPE_ALT_ABILITY:
                        ItemWitherScythe.handleAltAbilityServer(player);
                        break;
                    default:
                        break;
                }
            });
            return null;
        }
    }
}
