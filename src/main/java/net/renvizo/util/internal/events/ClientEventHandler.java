package net.renvizo.util.internal.events;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-side handler object that ClientProxy puts on the Forge event bus. It subscribes to no
 * event of its own; the mod's client handlers live in net.renvizo.thetitans.client.event.
 */
@SideOnly(Side.CLIENT)
public class ClientEventHandler
{
}
