// Stand-in for a scoreboard of the server (stubs/), not the real one: objectives, scores and
// colour teams, printing each change of a score or a team entry.
package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StubScoreboard implements Scoreboard {
    private final StubServer server;
    private final Map<String, Objective> objectives = new HashMap<>();
    /** Scores by objective name, then by entry. */
    public final Map<String, Map<String, Integer>> scores = new HashMap<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();

    StubScoreboard(StubServer server) {
        this.server = server;
    }

    @Override
    public Objective registerNewObjective(String name, Criteria criteria, String displayName) {
        // A name already taken replaces the old objective and its scores, where a real scoreboard
        // throws IllegalArgumentException.
        Map<String, Integer> objectiveScores = new HashMap<>();
        scores.put(name, objectiveScores);
        Objective objective = new Objective() {
            @Override
            public void setDisplaySlot(DisplaySlot slot) {
                server.print("[scoreboard] " + displayName + " shown in " + slot);
            }

            @Override
            public Score getScore(String entry) {
                return score -> {
                    objectiveScores.put(entry, score);
                    server.print("[score " + name + "] " + entry + " = " + score);
                };
            }
        };
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    @Override
    public Team getTeam(String teamName) {
        return teams.get(teamName);
    }

    @Override
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team " + name + " already exists");
        }
        Team team = new StubTeam(name);
        teams.put(name, team);
        return team;
    }

    @Override
    public void resetScores(String entry) {
        scores.values().forEach(objectiveScores -> objectiveScores.remove(entry));
        server.print("[scores] " + entry + " reset");
    }

    private class StubTeam implements Team {
        private final String name;
        private final Set<String> entries = new HashSet<>();

        StubTeam(String name) {
            this.name = name;
        }

        /**
         * This and the next two setters drop their values, which a real team keeps and applies.
         */
        @Override
        public void setColor(ChatColor color) {
        }

        @Override
        public void setCanSeeFriendlyInvisibles(boolean enabled) {
        }

        @Override
        public void setAllowFriendlyFire(boolean enabled) {
        }

        @Override
        public boolean hasEntry(String entry) {
            return entries.contains(entry);
        }

        @Override
        public void addEntry(String entry) {
            // The entry stays on any other team here; a real scoreboard moves it off its old team.
            entries.add(entry);
            server.print("[team " + name + "] + " + entry);
        }

        @Override
        public boolean removeEntry(String entry) {
            server.print("[team " + name + "] - " + entry);
            return entries.remove(entry);
        }

        @Override
        public Scoreboard getScoreboard() {
            return StubScoreboard.this;
        }
    }
}
