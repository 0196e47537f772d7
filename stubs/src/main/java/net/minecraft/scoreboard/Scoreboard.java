// Stand-in for Minecraft 1.12.2 (host): a world's teams and which entity (by name or UUID string) is on which.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();
    private final Map<String, ScorePlayerTeam> teamMemberships = new HashMap<>();

    public ScorePlayerTeam func_96527_f(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        ScorePlayerTeam team = new ScorePlayerTeam(this, name);
        teams.put(name, team);
        return team;
    }

    /**
     * Unlike Minecraft, names over 40 characters are accepted, and no team member list is updated.
     */
    public boolean func_151392_a(String player, String newTeam) {
        ScorePlayerTeam team = teams.get(newTeam);
        if (team == null) {
            return false;
        }
        teamMemberships.put(player, team);
        return true;
    }

    public ScorePlayerTeam func_96509_i(String player) {
        return teamMemberships.get(player);
    }
}
