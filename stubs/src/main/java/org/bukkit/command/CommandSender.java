// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit.command;

import org.bukkit.permissions.ServerOperator;

public interface CommandSender extends ServerOperator {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
