package net.renvizo.thetitans.achievement;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatBase;

/**
 * Achievement stubs for The Titans mod.
 * The old achievement system is replaced by advancements; these methods are kept
 * so existing callers still compile and do nothing.
 */
@Deprecated
public class TitansAchievements {
	
	/**
	 * Initialize achievements (does nothing)
	 */
	public static void init() {
	}
	
	/**
	 * Deprecated: Old Achievement system stat addition
	 */
	@Deprecated
	public static void addStat(EntityPlayer player, StatBase statBase) {
		// This method is kept for compatibility but does nothing
		if (player == null || statBase == null) {
			// Both overloads of addStat do nothing at all. The null check only returns early, so
			// any input, null included, is accepted and ignored.
			return;
		}
	}
	
	/**
	 * Deprecated: Old Achievement system stat addition by name
	 * Use new advancement system instead
	 */
	@Deprecated
	public static void addStat(EntityPlayer player, String statName) {
		// This method is kept for compatibility but does nothing
	}
	
	/**
	 * Check if advancement system is available
	 * 
	 * @return Always true
	 */
	public static boolean isAdvancementSystemAvailable() {
		// This is a constant true and does not probe anything, so callers that branch on it always
		// take the advancement path.
		return true;
	}
	
	/**
	 * Legacy achievement IDs for backwards compatibility
	 */
	@Deprecated
	public static class Legacy {
		public static final String KILL_TITAN = "thetitans:kill_titan";
		/**
		 * These are namespaced ids under "thetitans". They are kept as plain strings, so nothing
		 * here checks that a matching advancement exists.
		 */
		public static final String KILL_WITHERZILLA = "thetitans:kill_witherzilla";
		public static final String CRAFT_TITAN_SWORD = "thetitans:craft_titan_sword";
		public static final String MINE_HARCADIUM = "thetitans:mine_harcadium";
		
		/**
		 * Convert achievement enum name to advancement resource name
		 * 
		 * @param achievementName The old achievement name
		 * @return The advancement path (lowercase with underscores)
		 */
		public static String getAdvancementPath(String achievementName) {
			// Remove "achievement." prefix if present
			if (achievementName.startsWith("achievement.")) {
				// The value 12 is the length of "achievement.", so only that prefix is stripped.
				// The path then becomes snake case, for example "achievement.killTitan" gives
				// "killTitan" and then "kill_titan". A leading capital gives a leading underscore
				// ("KillTitan" gives "_kill_titan"), and a null name throws.
				achievementName = achievementName.substring(12);
			}
			
			// Convert CamelCase to snake_case
			return achievementName.replaceAll("([A-Z])", "_$1").toLowerCase();
		}
	}
}
