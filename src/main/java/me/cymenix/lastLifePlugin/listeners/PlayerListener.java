/*
 * Runs the life system off player lifecycle events. Join gives new players their starting lives or
 * refreshes returning ones, puts zero-life players into spectator mode and picks a join message.
 * Death takes one life. Respawn redraws the display a tick later, and quit clears the player's
 * scoreboard and team entries. All game state lives in the LifeManager, which is fetched once when
 * the listener is built.
 */
package me.cymenix.lastLifePlugin.listeners;

import me.cymenix.lastLifePlugin.LastLifePlugin;
import me.cymenix.lastLifePlugin.managers.LifeManager;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerListener implements Listener {
    
    private final LastLifePlugin plugin;
    private final LifeManager lifeManager;
    
    public PlayerListener(LastLifePlugin plugin) {
        this.plugin = plugin;
        this.lifeManager = plugin.getLifeManager();
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        
        // Initialize new players
        boolean isNewPlayer = lifeManager.initializeNewPlayer(player);
        
        // For existing players, just update display
        if (!isNewPlayer) {
            // initializeNewPlayer has already stored, displayed and saved a new player's lives
            // through setLivesInternal, so only returning players need a refresh here.
            lifeManager.updatePlayerDisplay(player);
        }
        
        // Check if player should be in spectator mode
        if (!lifeManager.hasLives(player)) {
            // Runs on every join with zero lives, not only at the moment of elimination, so an
            // eliminated player stays a spectator across rejoins.
            player.setGameMode(GameMode.SPECTATOR);
            player.sendMessage(ChatColor.DARK_RED + "You are eliminated and in spectator mode.");
        }
        
        // Customize join message
        int lives = lifeManager.getLives(player);
        // A new player whose random starting count is zero (possible only if starting-lives.min is
        // 0 or less) skips the intro and falls to the spectator branch.
        if (isNewPlayer && lives > 0) {
            event.setJoinMessage(ChatColor.GRAY + player.getName() + " has joined the Last Life server...");
            
            // Start dramatic welcome sequence after a short delay
            long initialDelay = plugin.getConfig().getLong("dramatic-timing.initial-delay", 40L);
            // Delays are in server ticks; with no configured value the intro starts 40 ticks after
            // join.
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                lifeManager.showFirstJoinExperience(player);
                
                // Schedule the lives remaining message based on configured timing  
                long extraDelay = plugin.getConfig().getLong("dramatic-timing.chat-message", 560L) + 20L; // Extra second after chat message
                plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                    // Lives are read again when the message is sent, because a death or a command
                    // may change them during the wait.
                    int currentLives = lifeManager.getLives(player);
                    player.sendMessage(String.format("%sLives remaining: %s%d", 
                        ChatColor.YELLOW, 
                        lifeManager.getLifeColor(currentLives), 
                        currentLives));
                }, extraDelay);
            }, initialDelay);
        } else if (lives > 0) {
            event.setJoinMessage(String.format("%s%s joined the game!", 
                ChatColor.GRAY, 
                player.getName()));
            
            // Regular welcome back message for returning players
            player.sendMessage(String.format("%sWelcome back! You have %s%d%s lives remaining.", 
                ChatColor.YELLOW, 
                lifeManager.getLifeColor(lives), 
                lives, 
                ChatColor.YELLOW));
        } else {
            event.setJoinMessage(String.format("%s%s joined as a %sspectator%s!", 
                ChatColor.GRAY, 
                player.getName(), 
                ChatColor.DARK_RED, 
                ChatColor.GRAY));
        }
    }
    
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent event) {
        // handlePlayerDeath does nothing at zero lives; otherwise it removes one life through
        // setLives, which moves the player to spectator when the count reaches zero.
        Player player = event.getEntity();
        
        // Handle life removal on death
        lifeManager.handlePlayerDeath(player);
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        
        // Update player display after respawn
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            lifeManager.updatePlayerDisplay(player);
            
            // Send life status message on respawn
            int lives = lifeManager.getLives(player);
            // Eliminated players get no lives message after respawning.
            if (lives > 0) {
                player.sendMessage(String.format("%sLives remaining: %s%d", 
                    ChatColor.YELLOW, 
                    lifeManager.getLifeColor(lives), 
                    lives));
            }
        }, 1L);
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        
        // Clean up scoreboard entries to prevent residual entries
        lifeManager.removePlayerFromScoreboard(player);
    }
}
