/*
 * Holds titan settings as mutable public static fields with their defaults. They fall into groups:
 * general switches, titan spawning and progression with its post-dragon and post-wither
 * multipliers, spider minion spawn rates and spit potion count, and snow golem titan tuning for
 * commanding snowmen and placing snow layers per tick.
 */
package net.renvizo.thetitans.config;

/**
 * Titan settings, read as static fields.
 */
public class TitanConfig
{
	public static boolean enableDebugMode = false;
	public static boolean enableFriendlyFire = false;
	public static boolean enableQuackos = true;
	public static boolean enableTitanGrief = true;

	public static boolean enableTitanSpawning = true;
	public static boolean enableProgressionSystem = true;
	public static boolean requirePostDragon = false;
	public static boolean requirePostWither = false;
	public static float postDragonMultiplier = 2.0F;
	public static float postWitherMultiplier = 2.0F;

	public static int caveSpiderTitanMinionSpawnRate = 50;
	public static int spiderTitanMinionSpawnRate = 50;
	public static int spiderSpitPotionCount = 25;

	public static int snowGolemTitanCommandSnowmenInterval = 40;
	public static double snowGolemTitanCommandSnowmenRadius = 16.0D;
	public static int snowGolemTitanSnowLayerTriesPerTick = 8;
	public static int snowGolemTitanSnowLayerMaxPlacedPerTick = 2;
}
