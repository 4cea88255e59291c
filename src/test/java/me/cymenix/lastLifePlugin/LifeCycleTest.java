/*
 * Follows lives through the plug-in's life cycle on the stub server: enabling and restarting,
 * first and later joins, deaths, respawns, quits and the colour display. Time moves only through
 * server.tick, so delayed intros, titles and messages are checked by ticking a set number of
 * steps. Config values are set on plugin.getConfig() before the event that reads them.
 */
package me.cymenix.lastLifePlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;

import stubserver.StubPlayer;
import stubserver.StubScoreboard;

class LifeCycleTest extends PluginTest {
    
    @Test
    void enableSavesResourcesAndARestartKeepsLives() throws Exception {
        assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
        assertTrue(new File(plugin.getDataFolder(), "playerdata.yml").exists());
        join("Alice", 4);
        server.disable();
        
        // start() builds a new server over the same temporary folder, so only what the first run
        // wrote to its data folder carries over.
        start();
        StubPlayer alice = server.join("Alice");
        
        assertEquals(4, lives(alice));
        assertTrue(saw("[to Alice] " + ChatColor.YELLOW + "Welcome back! You have " + ChatColor.AQUA + "4"));
        // Four lives colour the display name aqua on rejoin.
        assertEquals(ChatColor.AQUA + "Alice", alice.displayName);
    }
    
    @Test
    void newPlayerGetsLivesAndTheIntroHoldsTheDisplay() {
        plugin.getConfig().set("starting-lives.min", 2);
        plugin.getConfig().set("starting-lives.max", 5);
        // With min 2 and max 5 the starting count may be any value in that range, so the checks
        // below use whatever was drawn.
        StubPlayer alice = server.join("Alice");
        int lives = lives(alice);
        
        assertTrue(lives >= 2 && lives <= 5);
        assertEquals(lives, playerData().getInt("players." + alice.getUniqueId() + ".lives"));
        assertTrue(saw("Alice has joined the Last Life server..."));
        
        String shownAtJoin = alice.displayName;
        server.tick(100);
        plugin.getLifeManager().addLives(alice, 10);
        // At tick 399 the intro still shows the starting count and the join-time display, though
        // 10 lives were added at tick 100.
        server.tick(299);
        assertTrue(saw("YOU START WITH / " + plugin.getLifeManager().getLifeColor(lives) + "§l" + lives + " LIVES"));
        assertEquals(shownAtJoin, alice.displayName);
        
        // At tick 400 the intro ends and the display catches up: a start of 2 to 5 plus 10 gives
        // 12 to 15, which is gold; the lives message comes 20 ticks later.
        server.tick(1);
        assertTrue(saw("Survive wisely!"));
        assertEquals(ChatColor.GOLD + "Alice", alice.displayName);
        assertFalse(saw("Lives remaining"));
        server.tick(20);
        assertTrue(saw("[to Alice] " + ChatColor.YELLOW + "Lives remaining: " + ChatColor.GOLD + (lives + 10)));
    }
    
    @Test
    void withoutTheDramaticIntroANewPlayerGetsThePlainWelcome() {
        plugin.getConfig().set("game.dramatic-first-join", false);
        // With the dramatic intro off, the new player gets the plain green welcome and no WELCOME
        // TO title.
        join("Alice", 3);
        
        assertTrue(saw("[to Alice] " + ChatColor.GREEN + "Welcome to Last Life! You start with " + ChatColor.GREEN + "3 lives"));
        assertFalse(saw("WELCOME TO"));
    }
    
    @Test
    void anEliminatedPlayerJoinsAsSpectator() {
        join("Alice", 1);
        server.death("Alice");
        server.quit("Alice");
        // Zero lives outlast quitting, so the rejoin lands in spectator with a matching join
        // notice.
        StubPlayer alice = server.join("Alice");
        
        assertEquals(GameMode.SPECTATOR, alice.gameMode);
        assertTrue(saw("Alice joined as a " + ChatColor.DARK_RED + "spectator"));
    }
    
    @Test
    void deathCostsALifeAndTheLastOneEliminatesWithEffects() {
        StubPlayer alice = join("Alice", 2);
        StubPlayer bob = join("Bob", 1);
        // The sound name is read in lower case and matched to BLOCK_ANVIL_LAND.
        plugin.getConfig().set("elimination-effects.sound-type", "block_anvil_land");
        
        server.death("Alice");
        assertEquals(1, lives(alice));
        // Losing a life that is not the last brings no lightning.
        assertFalse(saw("[lightning]"));
        server.death("Alice");
        
        assertEquals(0, lives(alice));
        assertEquals(GameMode.SPECTATOR, alice.gameMode);
        assertTrue(saw("[to Alice] " + ChatColor.DARK_RED + "You have been eliminated and are now in spectator mode."));
        assertTrue(saw("[to Alice] " + ChatColor.DARK_RED + "You have been eliminated from Last Life!"));
        assertTrue(saw("[lightning]"));
        // The elimination sound reaches every online player, Bob as well as Alice herself.
        assertTrue(saw("[sound to Bob] BLOCK_ANVIL_LAND"));
        assertTrue(saw("[sound to Alice] BLOCK_ANVIL_LAND"));
        assertTrue(saw("SOUL"));
        
        // An unknown sound name falls back to ENTITY_WITHER_DEATH.
        plugin.getConfig().set("elimination-effects.sound-type", "no_such_sound");
        server.death("Bob");
        assertEquals(GameMode.SPECTATOR, bob.gameMode);
        assertTrue(saw("[sound to Alice] ENTITY_WITHER_DEATH"));
    }
    
    @Test
    void respawnShowsLivesATickLaterAndQuitClearsOnlyTheDisplay() {
        StubPlayer alice = join("Alice", 3);
        server.death("Alice");
        server.respawn("Alice");
        // The lives message is not sent on respawn itself but one tick later.
        assertFalse(saw("Lives remaining: " + ChatColor.YELLOW + "2"));
        server.tick(1);
        assertTrue(saw("[to Alice] " + ChatColor.YELLOW + "Lives remaining: " + ChatColor.YELLOW + "2"));
        
        StubScoreboard board = (StubScoreboard) alice.getScoreboard();
        assertEquals(2, board.scores.get("lives").get("Alice"));
        // Quitting removes Alice's score and team entries from the board, yet her lives stay in
        // memory and in the saved file.
        server.quit("Alice");
        
        assertFalse(board.scores.get("lives").containsKey("Alice"));
        assertTrue(board.teams.values().stream().noneMatch(team -> team.hasEntry("Alice")));
        assertEquals(2, lives(alice));
        assertEquals(2, playerData().getInt("players." + alice.getUniqueId() + ".lives"));
    }
    
    @Test
    void displayFollowsTheColourTiersWithOneTeamAtATime() {
        StubPlayer alice = join("Alice", 1);
        StubScoreboard board = (StubScoreboard) alice.getScoreboard();
        // Tested points: 0 dark red, 1 red, 2 yellow, 3 green, 4 and 6 aqua, 7 and 10 light
        // purple, 11 gold.
        int[] lives = {0, 1, 2, 3, 4, 6, 7, 10, 11};
        ChatColor[] colours = {ChatColor.DARK_RED, ChatColor.RED, ChatColor.YELLOW, ChatColor.GREEN, ChatColor.AQUA,
            ChatColor.AQUA, ChatColor.LIGHT_PURPLE, ChatColor.LIGHT_PURPLE, ChatColor.GOLD};
        
        for (int i = 0; i < lives.length; i++) {
            plugin.getLifeManager().setLives(alice, lives[i]);
            String team = "lives_" + colours[i].name().toLowerCase();
            
            assertEquals(colours[i] + "Alice", alice.displayName);
            assertEquals(colours[i] + "Alice", alice.playerListName);
            assertEquals(lives[i], board.scores.get("lives").get("Alice"));
            assertTrue(board.getTeam(team).hasEntry("Alice"), team);
            // After each change exactly one team, named lives_ plus the colour, holds Alice.
            assertEquals(1, board.teams.values().stream().filter(t -> t.hasEntry("Alice")).count());
        }
    }
    
    @Test
    void withoutTheScoreboardTheTabListShowsHearts() {
        StubPlayer alice = join("Alice", 1);
        // With the scoreboard off, the tab-list name carries one heart per life after the coloured
        // name.
        plugin.getConfig().set("game.use-scoreboard", false);
        plugin.getLifeManager().setLives(alice, 3);
        
        assertEquals(ChatColor.GREEN + "Alice [\u2764\u2764\u2764]", alice.playerListName);
    }
}
