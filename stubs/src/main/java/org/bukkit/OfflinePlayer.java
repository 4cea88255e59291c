// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator {
    /** Null when the server has never seen this player. */
    String getName();

    UUID getUniqueId();

    boolean isOnline();
}
