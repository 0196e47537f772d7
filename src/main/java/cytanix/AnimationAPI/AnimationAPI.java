package cytanix.AnimationAPI;

import net.minecraftforge.fml.common.SidedProxy;

/**
 * Starts animations. The entity syncs its animation id to clients itself, and each side advances
 * the animation tick from 0.
 */
public class AnimationAPI
{
	/**
	 * Forge fills this with the client proxy on the client and CommonProxy on the server. Animator
	 * reads its partial tick.
	 */
	@SidedProxy(clientSide = "cytanix.AnimationAPI.client.ClientProxy", serverSide = "cytanix.AnimationAPI.CommonProxy")
	public static CommonProxy proxy;

	/**
	 * Sets the entity's animation id and restarts its tick at 0; id 0 stops the animation.
	 */
	public static void sendAnimPacket(IAnimatedEntity entity, int animID)
	{
		entity.setAnimID(animID);
		entity.setAnimTick(0);
	}
}
