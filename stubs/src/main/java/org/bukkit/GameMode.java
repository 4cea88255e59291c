// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}
