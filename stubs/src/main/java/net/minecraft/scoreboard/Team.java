// Stand-in for Minecraft 1.12.2 (host): a team that entities belong to.
package net.minecraft.scoreboard;

public abstract class Team {
    public abstract String func_96661_b();
}
