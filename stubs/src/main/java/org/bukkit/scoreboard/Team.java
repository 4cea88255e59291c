// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit.scoreboard;

import org.bukkit.ChatColor;

public interface Team {
    void setColor(ChatColor color);

    void setCanSeeFriendlyInvisibles(boolean enabled);

    void setAllowFriendlyFire(boolean enabled);

    boolean hasEntry(String entry);

    void addEntry(String entry);

    boolean removeEntry(String entry);

    Scoreboard getScoreboard();
}
