package me.cymenix.lastLifePlugin.managers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import me.cymenix.lastLifePlugin.LastLifePlugin;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Keeps lives per UUID in memory and mirrors each change to playerdata.yml. A missing UUID reads
 * as 0 lives, i.e. eliminated. When enabled, one shared scoreboard shows lives in the tab list and
 * colour teams tint overhead names.
 */
public class LifeManager {
    
    private final LastLifePlugin plugin;
    private final Map<UUID, Integer> playerLives;
    private final File dataFile;
    private FileConfiguration dataConfig;
    private final Random random;
    private final Scoreboard scoreboard;
    private final Objective livesObjective;
    private final Map<ChatColor, Team> colorTeams;
    
    // Players currently in dramatic intro - their display updates are skipped
    private final Set<UUID> playersInDramaticIntro;
    
    public LifeManager(LastLifePlugin plugin) {
        this.plugin = plugin;
        this.playerLives = new HashMap<>();
        this.dataFile = new File(plugin.getDataFolder(), "playerdata.yml");
        this.random = new Random();
        this.colorTeams = new HashMap<>();
        this.playersInDramaticIntro = new HashSet<>();
        
        // Initialize scoreboard if enabled
        if (plugin.getConfig().getBoolean("game.use-scoreboard", true)) {
            // Built only when game.use-scoreboard is true. Otherwise scoreboard and livesObjective
            // stay null, and every use checks for that.
            ScoreboardManager manager = plugin.getServer().getScoreboardManager();
            this.scoreboard = manager.getNewScoreboard();
            
            String objectiveName = plugin.getConfig().getString("scoreboard.objective-name", "lives");
            String title = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("scoreboard.title", "&c&lLives"));
            
            this.livesObjective = scoreboard.registerNewObjective(objectiveName, 
                Criteria.DUMMY, 
                title);
            this.livesObjective.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        } else {
            this.scoreboard = null;
            this.livesObjective = null;
        }
        
        // Initialize teams for colored names
        initializeTeams();
        // Order matters: teams must exist and lives must be loaded before
        // setupScoreboardForOnlinePlayers colours players who were already online.
        loadData();
        
        // Set up scoreboards for existing online players
        setupScoreboardForOnlinePlayers();
    }
    
    /**
     * Creates one team per life colour, reused by updatePlayerTeam. If the shared scoreboard is
     * disabled, the teams live on a separate board that is reachable afterwards only through a
     * team's getScoreboard().
     */
    private void initializeTeams() {
        // Initialize teams if colored names are enabled
        if (!plugin.getConfig().getBoolean("game.colored-overhead-names", true)) {
            return;
        }
        
        // Use our scoreboard or create a new one for teams
        Scoreboard teamScoreboard = this.scoreboard;
        if (teamScoreboard == null) {
            ScoreboardManager manager = plugin.getServer().getScoreboardManager();
            teamScoreboard = manager.getNewScoreboard();
        }
        
        // Must cover every colour getLifeColor can return. A colour missing here gets no team and
        // no overhead colour.
        ChatColor[] lifeColors = {
            ChatColor.DARK_RED,    // 0 lives
            ChatColor.RED,         // 1 life
            ChatColor.YELLOW,      // 2 lives
            ChatColor.GREEN,       // 3 lives
            ChatColor.AQUA,        // 4-6 lives
            ChatColor.LIGHT_PURPLE,// 7-10 lives
            ChatColor.GOLD         // 11+ lives
        };
        
        for (ChatColor color : lifeColors) {
            // Names look like "lives_dark_red" and stay unique per colour.
            String teamName = "lives_" + color.name().toLowerCase();
            Team team = teamScoreboard.getTeam(teamName);
            
            // Reusing an existing team avoids the exception registerNewTeam throws for a duplicate
            // name.
            if (team == null) {
                team = teamScoreboard.registerNewTeam(teamName);
            }
            
            // Set the team color for overhead names
            team.setColor(color);
            // Teammates don't see each other when invisible
            team.setCanSeeFriendlyInvisibles(false);
            // Keep PvP enabled between teammates
            team.setAllowFriendlyFire(true);
            
            colorTeams.put(color, team);
        }
        
        // Apply teams to existing players if we created a new scoreboard
        if (this.scoreboard == null) {
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                player.setScoreboard(teamScoreboard);
            }
        }
    }
    
    private void setupScoreboardForOnlinePlayers() {
        // Set up scoreboard for already online players
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            updatePlayerDisplay(player);
        }
    }
    
    /**
     * On first run this copies the bundled playerdata.yml. A key that is not a valid UUID makes
     * UUID.fromString throw, which aborts the constructor. A missing lives value loads as 0.
     */
    private void loadData() {
        if (!dataFile.exists()) {
            plugin.saveResource("playerdata.yml", false);
        }
        
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        
        // Load player lives
        if (dataConfig.contains("players")) {
            for (String uuidString : dataConfig.getConfigurationSection("players").getKeys(false)) {
                UUID uuid = UUID.fromString(uuidString);
                int lives = dataConfig.getInt("players." + uuidString + ".lives");
                playerLives.put(uuid, lives);
            }
        }
    }
    
    /**
     * Writes only lives (names are written by savePlayerData). A failed write is logged, not
     * thrown.
     */
    public void saveAllData() {
        for (Map.Entry<UUID, Integer> entry : playerLives.entrySet()) {
            dataConfig.set("players." + entry.getKey().toString() + ".lives", entry.getValue());
        }
        
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save player data: " + e.getMessage());
        }
    }
    
    public int getLives(Player player) {
        return playerLives.getOrDefault(player.getUniqueId(), 0);
    }
    
    public void setLives(Player player, int lives) {
        setLivesInternal(player, lives, true);
    }
    
    /**
     * allowRestoration=false skips the survival/spectator switch and its messages. New players use
     * it so a first join (0 to n lives) does not announce a "restoration".
     */
    private void setLivesInternal(Player player, int lives, boolean allowRestoration) {
        int oldLives = getLives(player);
        // Clamps below zero, e.g. removing 5 from 3 lives stores 0.
        int newLives = Math.max(0, lives);
        
        playerLives.put(player.getUniqueId(), newLives);
        
        // Handle automatic spectator mode and restoration
        if (allowRestoration) {
            handleGameModeTransition(player, oldLives, newLives);
        }
        
        updatePlayerDisplay(player);
        // The whole file is rewritten on every single change.
        savePlayerData(player);
    }
    
    private void handleGameModeTransition(Player player, int oldLives, int newLives) {
        // Only crossings of zero act, and only for online players. A change such as 3 to 2
        // switches nothing.
        if (plugin.getConfig().getBoolean("game.auto-spectator", true) && player.isOnline()) {
            if (oldLives == 0 && newLives > 0) {
                // Player is being restored from 0 lives to having lives
                player.setGameMode(GameMode.SURVIVAL);
                String restoredMessage = plugin.getConfig().getString("messages.restored-to-life", 
                    "&aYou have been restored to life! Welcome back to the game!");
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', restoredMessage));
                
                // Announce restoration
                String broadcastMessage = plugin.getConfig().getString("messages.restoration-broadcast", 
                    "&e%player% has been restored to life!");
                // %player% is replaced after colour translation, so the name is inserted verbatim.
                broadcastMessage = ChatColor.translateAlternateColorCodes('&', broadcastMessage)
                    .replace("%player%", player.getName());
                plugin.getServer().broadcastMessage(broadcastMessage);
            } else if (oldLives > 0 && newLives == 0) {
                // Player is being eliminated from having lives to 0 lives
                player.setGameMode(GameMode.SPECTATOR);
                String eliminatedMessage = plugin.getConfig().getString("messages.eliminated-message", 
                    "&4You have been eliminated and are now in spectator mode.");
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', eliminatedMessage));
                
                // Add dramatic elimination effects if enabled
                addEliminationEffects(player);
            }
        }
    }
    
    /**
     * Adds dramatic visual and audio effects when a player is eliminated (reaches 0 lives)
     * @param player The player being eliminated
     */
    private void addEliminationEffects(Player player) {
        // Captured once so lightning and particles share one spot.
        Location playerLocation = player.getLocation();
        
        // Add lightning strike at player's location
        if (plugin.getConfig().getBoolean("elimination-effects.lightning", true)) {
            // Effect only: no damage and no fire.
            player.getWorld().strikeLightningEffect(playerLocation);
        }
        
        // Play dramatic sound to all online players
        if (plugin.getConfig().getBoolean("elimination-effects.server-sound", true)) {
            float volume = (float) plugin.getConfig().getDouble("elimination-effects.sound-volume", 1.0);
            float pitch = (float) plugin.getConfig().getDouble("elimination-effects.sound-pitch", 1.0);
            
            Sound eliminationSound = getEliminationSound();
            
            for (Player onlinePlayer : plugin.getServer().getOnlinePlayers()) {
                onlinePlayer.playSound(onlinePlayer.getLocation(), eliminationSound, volume, pitch);
            }
        }
        
        // Add particle effects if enabled
        if (plugin.getConfig().getBoolean("elimination-effects.particles", true)) {
            addEliminationParticles(player, playerLocation);
        }
    }
    
    /**
     * Adds dramatic particle effects around the eliminated player
     * @param player The player being eliminated
     * @param location The location to spawn particles
     */
    private void addEliminationParticles(Player player, Location location) {
        // Explosion effect for dramatic impact
        player.getWorld().spawnParticle(Particle.EXPLOSION, location, 3, 0.5, 0.5, 0.5, 0.1);
        
        // Smoke cloud for ominous effect
        player.getWorld().spawnParticle(Particle.LARGE_SMOKE, location, 20, 1.0, 1.0, 1.0, 0.05);
        
        // Soul effect for elimination theme
        player.getWorld().spawnParticle(Particle.SOUL, location, 15, 0.8, 1.5, 0.8, 0.02);
    }
    
    /**
     * Gets the appropriate Sound enum for elimination effects based on config
     * @return The Sound enum to use for elimination
     */
    private Sound getEliminationSound() {
        String soundName = plugin.getConfig().getString("elimination-effects.sound-type", "ENTITY_WITHER_DEATH");
        
        // Case-insensitive and limited to these five names. Anything else logs a warning and falls
        // back to the wither sound.
        switch (soundName.toUpperCase()) {
            case "ENTITY_WITHER_DEATH":
                return Sound.ENTITY_WITHER_DEATH;
            case "ENTITY_LIGHTNING_BOLT_THUNDER":
                return Sound.ENTITY_LIGHTNING_BOLT_THUNDER;
            case "ENTITY_ENDER_DRAGON_DEATH":
                return Sound.ENTITY_ENDER_DRAGON_DEATH;
            case "ENTITY_GENERIC_EXPLODE":
                return Sound.ENTITY_GENERIC_EXPLODE;
            case "BLOCK_ANVIL_LAND":
                return Sound.BLOCK_ANVIL_LAND;
            default:
                plugin.getLogger().warning(String.format("Unknown elimination sound: %s. Using ENTITY_WITHER_DEATH", soundName));
                return Sound.ENTITY_WITHER_DEATH;
        }
    }
    
    /**
     * A negative amount acts as removal, and the result is clamped at 0 in setLivesInternal.
     */
    public void addLives(Player player, int lives) {
        int currentLives = getLives(player);
        setLives(player, currentLives + lives);
    }
    
    public void removeLives(Player player, int lives) {
        int currentLives = getLives(player);
        setLives(player, currentLives - lives);
    }
    
    public boolean hasLives(Player player) {
        return getLives(player) > 0;
    }
    
    /**
     * Returns true only on the first sight of this UUID. The range is inclusive: min 1, max 10
     * gives nextInt(10) + 1, i.e. 1..10. It needs max >= min, otherwise nextInt throws on a
     * non-positive bound.
     */
    public boolean initializeNewPlayer(Player player) {
        if (!playerLives.containsKey(player.getUniqueId())) {
            // Generate random lives within configured range
            int minLives = plugin.getConfig().getInt("starting-lives.min", 1);
            int maxLives = plugin.getConfig().getInt("starting-lives.max", 10);
            int startingLives = random.nextInt(maxLives - minLives + 1) + minLives;
            // Display and save happen inside this call, before the player is marked as in the
            // intro.
            setLivesInternal(player, startingLives, false);
            
            // Mark player as being in intro so display updates are skipped
            playersInDramaticIntro.add(player.getUniqueId());
            
            // Return true to indicate this is a new player (for dramatic welcome)
            return true;
        }
        
        // Return false for existing players
        return false;
    }
    
    /**
     * Creates a dramatic first-join experience for new players
     * @param player The new player joining for the first time
     */
    public void showFirstJoinExperience(Player player) {
        // The player stays in playersInDramaticIntro, with display updates skipped, until the last
        // scheduled step below or this fallback removes them.
        if (!plugin.getConfig().getBoolean("game.dramatic-first-join", true)) {
            // Fallback to simple message if dramatic sequence is disabled
            int lives = getLives(player);
            player.sendMessage(String.format("%sWelcome to Last Life! You start with %s%d lives%s!", 
                ChatColor.GREEN,
                getLifeColor(lives),
                lives,
                ChatColor.GREEN));
            player.sendMessage(String.format("%sLives remaining: %s%d", 
                ChatColor.YELLOW, 
                getLifeColor(lives), 
                lives));
            
            // Remove from intro tracking and update display
            playersInDramaticIntro.remove(player.getUniqueId());
            updatePlayerDisplay(player);
            return;
        }
        
        // Captured now. A lives change during the sequence is not reflected in the titles or the
        // final chat line.
        int lives = getLives(player);
        ChatColor lifeColor = getLifeColor(lives);
        
        // Clear any existing titles
        player.sendTitle("", "", 0, 0, 0);
        
        // Configurable timing delays (in ticks)
        long phase1Time = plugin.getConfig().getLong("dramatic-timing.phase1-start", 20L);
        long phase2Time = plugin.getConfig().getLong("dramatic-timing.phase2-start", 80L);
        long phase3Time = plugin.getConfig().getLong("dramatic-timing.phase3-start", 160L);
        long finalTime = plugin.getConfig().getLong("dramatic-timing.final-start", 260L);
        long chatTime = plugin.getConfig().getLong("dramatic-timing.chat-message", 360L);
        
        // Phase 1: Initial dramatic welcome
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            String phase1Title = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase1-title", "&4&lWELCOME TO"));
            String phase1Subtitle = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase1-subtitle", "&cLast Life"));
            
            // Fade-in, stay and fade-out in ticks: 10 + 40 + 10 = 60, so with defaults it ends at
            // tick 80, when phase 2 starts.
            player.sendTitle(phase1Title, phase1Subtitle, 10, 40, 10);
        }, phase1Time);
        
        // Phase 2: Build suspense
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            String phase2Title = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase2-title", "&e&oYour fate is being decided..."));
            String phase2Subtitle = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase2-subtitle", ""));
            
            player.sendTitle(phase2Title, phase2Subtitle, 10, 60, 10);
        }, phase2Time);
        
        // Phase 3: Reveal lives with color and effects
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            String phase3Title = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase3-title", "&6&lYOU START WITH"));
            // Placeholders are replaced after translation. %color% is already a colour code and
            // must not be translated again.
            String phase3Subtitle = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.phase3-subtitle", "%color%&l%lives% LIVES"))
                .replace("%color%", lifeColor.toString())
                .replace("%lives%", String.valueOf(lives));
            
            player.sendTitle(phase3Title, phase3Subtitle, 10, 80, 20);
            
            // Play dramatic sound effect
            if (plugin.getConfig().getBoolean("game.sound-effects", true)) {
                player.playSound(player.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.5f, 1.0f);
            }
        }, phase3Time);

        // Phase 4: Final message
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            String finalTitle = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.final-title", "&fGood luck..."));
            String finalSubtitle = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.final-subtitle", "&7Use &e/life &7to check your status"));
            
            player.sendTitle(finalTitle, finalSubtitle, 10, 60, 20);
        }, finalTime);

        // Final chat message with summary
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            String finalChatMessage = ChatColor.translateAlternateColorCodes('&', 
                plugin.getConfig().getString("messages.dramatic.final-chat", 
                    "&aWelcome to Last Life! You have been assigned %color%%lives% lives&a. Survive wisely!"))
                .replace("%color%", lifeColor.toString())
                .replace("%lives%", String.valueOf(lives));
            
            // Only after this step do name colour, team and tab score leave the values set at
            // join.
            player.sendMessage(finalChatMessage);
            
            // Remove from intro tracking so the display can be updated
            playersInDramaticIntro.remove(player.getUniqueId());
            
            // Update name colors and scoreboard now that intro is complete
            updatePlayerDisplay(player);
        }, chatTime);
    }
    
    /**
     * Returns true if the player still has lives after this death. Returns false if they had none
     * already or were just eliminated.
     */
    public boolean handlePlayerDeath(Player player) {
        if (!hasLives(player)) {
            return false;
        }
        
        removeLives(player, 1);
        int remainingLives = getLives(player);
        
        if (remainingLives <= 0) {
            // Sent in addition to the configured eliminated-message from the transition.
            player.sendMessage(ChatColor.DARK_RED + "You have been eliminated from Last Life!");
            return false;
        }
        
        return true;
    }
    
    /**
     * Tiers: 0 or less dark red, 1 red, 2 yellow, 3 green, 4–6 aqua, 7–10 light purple, 11+ gold.
     * For example, 5 gives AQUA.
     */
    public ChatColor getLifeColor(int lives) {
        if (lives >= 11) {
            return ChatColor.GOLD;
        } else if (lives >= 7) {
            return ChatColor.LIGHT_PURPLE;
        } else if (lives >= 4) {
            return ChatColor.AQUA;
        } else if (lives == 3) {
            return ChatColor.GREEN;
        } else if (lives == 2) {
            return ChatColor.YELLOW;
        } else if (lives == 1) {
            return ChatColor.RED;
        } else {
            return ChatColor.DARK_RED;
        }
    }
    
    /**
     * Config flags are re-read on every call. Does nothing while the player is in the intro.
     */
    public void updatePlayerDisplay(Player player) {
        // Skip display updates while the player is in the dramatic intro
        if (playersInDramaticIntro.contains(player.getUniqueId())) {
            return;
        }
        
        int lives = getLives(player);
        ChatColor color = getLifeColor(lives);
        
        // Update player name color
        player.setDisplayName(color + player.getName());
        
        // Update colored overhead names via teams
        if (plugin.getConfig().getBoolean("game.colored-overhead-names", true)) {
            updatePlayerTeam(player, color);
        }
        
        // Update scoreboard if enabled
        if (plugin.getConfig().getBoolean("game.use-scoreboard", true) && scoreboard != null && livesObjective != null) {
            // Set up scoreboard view for player if not already set
            if (player.getScoreboard() != scoreboard) {
                // A player moved to another board elsewhere is put back on the shared board.
                player.setScoreboard(scoreboard);
            }
            
            // Update lives score
            livesObjective.getScore(player.getName()).setScore(lives);
            
            // Set colored tab list name
            player.setPlayerListName(color + player.getName());
        } else {
            // Fallback to simple tab list display
            StringBuilder livesDisplay = new StringBuilder();
            // One heart per life, e.g. 3 lives gives "Name [❤❤❤]". 0 lives gives empty brackets.
            for (int i = 0; i < lives; i++) {
                livesDisplay.append("\u2764");
            }
            player.setPlayerListName(String.format("%s%s [%s]", color, player.getName(), livesDisplay.toString()));
        }
    }
    
    /**
     * All teams share one board, so any team's board is the board to use.
     */
    private void updatePlayerTeam(Player player, ChatColor color) {
        // Ensure teams are properly initialized
        if (colorTeams == null || colorTeams.isEmpty()) {
            return;
        }
        
        // Find the scoreboard that contains our teams
        Scoreboard teamScoreboard = null;
        Iterator<Team> iterator = colorTeams.values().iterator();
        if (iterator.hasNext()) {
            teamScoreboard = iterator.next().getScoreboard();
        }
        
        if (teamScoreboard == null) {
            return;
        }
        
        // Ensure player has the correct scoreboard
        if (player.getScoreboard() != teamScoreboard) {
            // With the shared scoreboard, the teams live on it and updatePlayerDisplay assigns it
            // right after this call.
            if (scoreboard == null) {
                // If we don't have our own scoreboard, use the team scoreboard
                player.setScoreboard(teamScoreboard);
            }
        }
        
        // Remove player from all other color teams first
        for (Team team : colorTeams.values()) {
            // Clearing every team first keeps a name in at most one colour team.
            if (team.hasEntry(player.getName())) {
                team.removeEntry(player.getName());
            }
        }
        
        // Add player to the appropriate team for their color
        Team targetTeam = colorTeams.get(color);
        if (targetTeam != null) {
            targetTeam.addEntry(player.getName());
        }
    }
    
    /**
     * Scores and team entries are keyed by player name, matching how updatePlayerDisplay added
     * them.
     */
    public void removePlayerFromScoreboard(Player player) {
        if (plugin.getConfig().getBoolean("game.use-scoreboard", true) && scoreboard != null) {
            if (scoreboard.getObjective(plugin.getConfig().getString("scoreboard.objective-name", "lives")) != null) {
                scoreboard.resetScores(player.getName());
            }
        }
        
        // Remove player from all teams
        if (colorTeams != null) {
            for (Team team : colorTeams.values()) {
                if (team.hasEntry(player.getName())) {
                    team.removeEntry(player.getName());
                }
            }
        }
    }
    
    /**
     * Stores the name next to the lives for readability. Lookups use only the UUID key.
     */
    private void savePlayerData(Player player) {
        UUID uuid = player.getUniqueId();
        String uuidString = uuid.toString();
        int lives = getLives(player);
        
        dataConfig.set("players." + uuidString + ".lives", lives);
        dataConfig.set("players." + uuidString + ".name", player.getName());
        
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe(String.format("Could not save data for player %s: %s", player.getName(), e.getMessage()));
        }
    }
    
    public Map<UUID, Integer> getAllPlayerLives() {
        // Returns a copy, so callers cannot alter stored lives.
        return new HashMap<>(playerLives);
    }
    
    /**
     * Does not touch online players' game modes or displays. With the map empty, everyone reads as
     * 0 lives until their next join, when initializeNewPlayer rolls fresh lives and replays the
     * intro.
     */
    public void resetAllPlayers() {
        playerLives.clear();
        dataConfig.set("players", null);
        saveAllData();
    }
}
