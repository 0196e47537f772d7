/*
 * Client-only class that declares no fields or methods.
 */
package net.renvizo.thetitans.client.render;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class WitherBladeCompanionRenderer {
}
