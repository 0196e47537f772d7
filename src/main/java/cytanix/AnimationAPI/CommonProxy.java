package cytanix.AnimationAPI;

import net.minecraft.world.World;

public class CommonProxy
{
	/** Client-side setup hook; does nothing on the server. */
	public void initTimer() {}

	/**
	 * Server default: there is no frame interpolation, so zero.
	 */
	public float getPartialTick() {
		return 0.0F;
	}

	public World getWorldClient() {
		return null;
	}
}
