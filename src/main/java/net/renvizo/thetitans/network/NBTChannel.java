package net.renvizo.thetitans.network;

import java.util.List;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;

/**
 * A channel of NBT messages from the server to the clients, each under a message id.
 * Id 0 carries a Witherzilla's targets ("id" is its entity id, "targets" holds the targets' ids),
 * which the client puts in that Witherzilla's target list. Id 1 carries a player's animation state ("id" is the player's entity id), which the client writes
 * into that player's entity data under the keys PlayerAnimationState reads.
 */
public class NBTChannel
{
	/**
	 * These ids travel inside the message, not as channel discriminators.
	 */
	public static final int WITHERZILLA_TARGETS = 0;
	public static final int PLAYER_ANIMATION = 1;

	private final SimpleNetworkWrapper channel;

	public NBTChannel(String name)
	{
		channel = NetworkRegistry.INSTANCE.newSimpleChannel(name);
		// One message type under discriminator 0, handled only on the client.
		channel.registerMessage(Handler.class, Message.class, 0, Side.CLIENT);
	}

	public void sendToClients(int id, NBTTagCompound nbt, World world)
	{
		// Only a server world sends, and the message goes to every player in that world's
		// dimension. A null world sends nothing.
		if (world != null && !world.field_72995_K)
			channel.sendToDimension(new Message(id, nbt), world.field_73011_w.getDimension());
	}

	public static class Message implements IMessage
	{
		private int id;
		private NBTTagCompound nbt;

		/**
		 * Lets the network code create a message before filling it from bytes.
		 */
		public Message()
		{
		}

		public Message(int id, NBTTagCompound nbt)
		{
			this.id = id;
			this.nbt = nbt;
		}

		@Override
		public void fromBytes(ByteBuf buf)
		{
			// Read in the same order toBytes writes.
			id = buf.readInt();
			nbt = ByteBufUtils.readTag(buf);
		}

		@Override
		public void toBytes(ByteBuf buf)
		{
			buf.writeInt(id);
			ByteBufUtils.writeTag(buf, nbt);
		}
	}

	public static class Handler implements IMessageHandler<Message, IMessage>
	{
		@Override
		public IMessage onMessage(final Message message, MessageContext ctx)
		{
			// The work is queued onto the main client thread before it touches the world.
			Minecraft.func_71410_x().func_152344_a(() -> {
				World world = Minecraft.func_71410_x().field_71441_e;
				// With no world loaded, or no tag sent, the message is dropped.
				if (world == null || message.nbt == null)
					return;
				// A tag without "id" reads 0.
				Entity entity = world.func_73045_a(message.nbt.func_74762_e("id"));
				if (entity instanceof EntityWitherzilla && message.id == WITHERZILLA_TARGETS)
				{
					List<EntityLivingBase> targets = ((EntityWitherzilla) entity).getTargets();
					// The list is replaced, not merged. Ids of entities the client does not have
					// are skipped.
					targets.clear();
					NBTTagCompound ids = message.nbt.func_74775_l("targets");
					// Only the values are read, and the keys just keep them apart.
					for (String key : ids.func_150296_c())
					{
						Entity target = world.func_73045_a(ids.func_74762_e(key));
						if (target instanceof EntityLivingBase)
							targets.add((EntityLivingBase) target);
					}
				}
				else if (entity != null && message.id == PLAYER_ANIMATION)
				{
					NBTTagCompound data = entity.getEntityData();
					data.func_74768_a("thetitans_player_anim_id", message.nbt.func_74762_e("animId"));
					data.func_74768_a("thetitans_player_anim_tick", message.nbt.func_74762_e("animTick"));
					data.func_74768_a("thetitans_player_anim_dur", message.nbt.func_74762_e("animDur"));
					data.func_74768_a("thetitans_player_anim_speed", message.nbt.func_74762_e("animSpeed"));
				}
			});
			// No reply is sent.
			return null;
		}
	}
}
