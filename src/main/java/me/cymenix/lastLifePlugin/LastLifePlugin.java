/*
 * Starts and stops the Last Life game. On enable it writes the default config if none exists and
 * builds the life and trading managers. It then hooks the player listener and the /life command up
 * to them. On disable it writes every stored life count back to disk.
 */
package me.cymenix.lastLifePlugin;

import me.cymenix.lastLifePlugin.commands.LifeCommand;
import me.cymenix.lastLifePlugin.listeners.PlayerListener;
import me.cymenix.lastLifePlugin.managers.LifeManager;
import me.cymenix.lastLifePlugin.managers.TradingManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class LastLifePlugin extends JavaPlugin {
    
    private LifeManager lifeManager;
    private TradingManager tradingManager;
    
    @Override
    public void onEnable() {
        // Save default config if it doesn't exist
        saveDefaultConfig();
        
        // Initialize managers
        lifeManager = new LifeManager(this);
        // LifeManager has to exist before the listener below is built, because PlayerListener
        // reads plugin.getLifeManager() once in its constructor and would keep null otherwise.
        tradingManager = new TradingManager(this);
        
        // Register event listeners
        PlayerListener playerListener = new PlayerListener(this);
        getServer().getPluginManager().registerEvents(playerListener, this);
        
        // Register command
        getCommand("life").setExecutor(new LifeCommand(this));
        
        getLogger().info("LastLifePlugin has been enabled! v1.7-BETA");
    }
    
    @Override
    public void onDisable() {
        // Save all player data
        if (lifeManager != null) {
            // lifeManager is still null if onEnable stopped before creating it, so the check
            // avoids a failure during shutdown.
            lifeManager.saveAllData();
        }
        
        getLogger().info("LastLifePlugin has been disabled!");
    }
    
    public LifeManager getLifeManager() {
        return lifeManager;
    }
    
    public TradingManager getTradingManager() {
        return tradingManager;
    }
}
