// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit;

public enum Particle {
    EXPLOSION, LARGE_SMOKE, SOUL, TOTEM_OF_UNDYING, END_ROD, HAPPY_VILLAGER
}
