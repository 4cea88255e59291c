// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /** The keys of this section; with deep, the keys of every section below too, as dotted paths. */
    Set<String> getKeys(boolean deep);
}
