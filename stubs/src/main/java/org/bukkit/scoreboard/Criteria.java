// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit.scoreboard;

public interface Criteria {
    /** A score that only plug-ins change. */
    Criteria DUMMY = new Criteria() { };
}
