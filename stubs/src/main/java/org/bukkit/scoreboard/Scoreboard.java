// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit.scoreboard;

public interface Scoreboard {
    Objective registerNewObjective(String name, Criteria criteria, String displayName);

    Objective getObjective(String name);

    Team getTeam(String teamName);

    /** Throws IllegalArgumentException when the name is taken. */
    Team registerNewTeam(String name);

    /** Removes the entry's score from every objective. */
    void resetScores(String entry);
}
