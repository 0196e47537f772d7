// Stand-in for Minecraft 1.12.2 (host): a named team on a scoreboard.
package net.minecraft.scoreboard;

public class ScorePlayerTeam extends Team {
    private final String name;

    public ScorePlayerTeam(Scoreboard scoreboard, String name) {
        // The scoreboard is ignored here; vanilla keeps it.
        this.name = name;
    }

    @Override
    public String func_96661_b() {
        return name;
    }
}
