package net.renvizo.thetitans.registries;

/**
 * @deprecated Use {@link net.renvizo.thetitans.achievement.TitansAchievements}
 */
@Deprecated
public class TitansAchievements extends net.renvizo.thetitans.achievement.TitansAchievements {}
