// Stand-in for the Bukkit API (stubs/), not the real library: only what the plug-in calls.
package org.bukkit;

public enum Sound {
    ENTITY_WITHER_DEATH, ENTITY_LIGHTNING_BOLT_THUNDER, ENTITY_ENDER_DRAGON_DEATH, ENTITY_GENERIC_EXPLODE, BLOCK_ANVIL_LAND,
    ITEM_TOTEM_USE
}
