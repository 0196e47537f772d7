/*
 * Holds general mod switches as mutable static fields with defaults: a debug flag and one shared
 * instance of a nested group of health HUD options.
 */
package net.renvizo.thetitans.config;

/**
 * General settings, read as static fields.
 */
public class ConfigMain
{
	public static boolean debug_mode = false;

	public static final TabOther tab_other = new TabOther();

	public static class TabOther
	{
		public boolean enable_colored_health_hud = true;
		public boolean enable_titan_health_hud_permanent = false;
	}
}
