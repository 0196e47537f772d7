/*
 * Replaces the server defaults with client state: it hooks the cull-state handler onto the event
 * bus and reads the partial tick and world from the client instance.
 */
package cytanix.AnimationAPI.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import cytanix.AnimationAPI.CommonProxy;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy
{
	@Override
	public void initTimer()
	{
		// Repeat calls register nothing further.
		RenderStateFixHandler.ensureRegistered();
	}

	@Override
	public float getPartialTick() {
		return Minecraft.func_71410_x().func_184121_ak();
	}

	@Override
	public World getWorldClient() {
		return Minecraft.func_71410_x().field_71441_e;
	}
}
