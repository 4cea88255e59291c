/*
 * Drives /life through the stub server's dispatch and checks the outcome by reading lives from
 * LifeManager, lines in the server log and the saved playerdata.yml. Players come from
 * PluginTest.join, which fixes the starting lives and runs past the intro, so the checked messages
 * follow it. Commands sent with server as the sender run as the console.
 */
package me.cymenix.lastLifePlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;

import stubserver.StubPlayer;

class LifeCommandTest extends PluginTest {
    
    @Test
    void statusShowsTheSendersLives() {
        StubPlayer alice = join("Alice", 5);
        server.dispatch(alice, "life");
        
        // Five lives print in aqua, the colour the display tests give for four to six lives.
        assertTrue(saw("[to Alice] " + ChatColor.YELLOW + "You have " + ChatColor.AQUA + "5"));
    }
    
    @Test
    void giveMovesOneLifeOnlyFromAGiverWithMoreThanTwo() {
        StubPlayer alice = join("Alice", 3);
        StubPlayer bob = join("Bob", 1);
        StubPlayer carol = join("Carol", 1);
        carol.setOp(true);
        
        // Alice goes from 3 to 2 and Bob from 1 to 2; the operator Carol sees the transfer notice
        // while the receiver Bob does not.
        server.dispatch(alice, "life give Bob");
        assertEquals(2, lives(alice));
        assertEquals(2, lives(bob));
        assertTrue(saw("[to Carol] " + ChatColor.GRAY + "[Life Transfer] " + ChatColor.YELLOW + "Alice"));
        assertFalse(saw("[to Bob] " + ChatColor.GRAY + "[Life Transfer]"));
        
        // With 2 left Alice is refused, so a giver needs at least three lives to give.
        server.dispatch(alice, "life give Bob");
        assertEquals(2, lives(alice));
        assertEquals(2, lives(bob));
        assertTrue(saw("[to Alice] " + ChatColor.RED + "You don't have enough lives to give!"));
    }
    
    @Test
    void setFromZeroRestoresAndRemoveToZeroEliminates() {
        StubPlayer alice = join("Alice", 1);
        server.death("Alice");
        assertEquals(GameMode.SPECTATOR, alice.gameMode);
        
        // The console passes the admin check; setting 4 on an eliminated player puts them back in
        // survival and broadcasts the restoration.
        server.dispatch(server, "life set Alice 4");
        assertEquals(4, lives(alice));
        assertEquals(GameMode.SURVIVAL, alice.gameMode);
        assertTrue(saw("[broadcast] " + ChatColor.YELLOW + "Alice has been restored to life!"));
        assertTrue(saw("[to CONSOLE] " + ChatColor.GREEN + "Alice now has " + ChatColor.AQUA + "4"));
        
        // Removing all 4 lives drops Alice to 0 and back to spectator.
        server.dispatch(server, "life remove Alice 4");
        assertEquals(0, lives(alice));
        assertEquals(GameMode.SPECTATOR, alice.gameMode);
    }
    
    @Test
    void addGivesAnOperatorsTargetMoreLives() {
        StubPlayer alice = join("Alice", 2);
        // Being an operator is enough for the permission here, and add sums: 2 + 3 = 5.
        alice.setOp(true);
        server.dispatch(alice, "life add Alice 3");
        
        assertEquals(5, lives(alice));
    }
    
    @Test
    void listShowsEveryStoredPlayer() {
        join("Alice", 2);
        join("Bob", 11);
        // Bob has quit, yet his stored lives are listed under his name, with 11 in gold.
        server.quit("Bob");
        server.dispatch(server, "life list");
        
        assertTrue(saw("[to CONSOLE] " + ChatColor.GRAY + "Alice: " + ChatColor.YELLOW + "2"));
        assertTrue(saw("[to CONSOLE] " + ChatColor.GRAY + "Bob: " + ChatColor.GOLD + "11"));
    }
    
    @Test
    void resetEmptiesTheStoredPlayers() {
        StubPlayer alice = join("Alice", 2);
        server.dispatch(server, "life reset");
        
        assertEquals(0, lives(alice));
        // Reset leaves no players section in the saved file, and Alice's lives then read as 0.
        assertFalse(playerData().contains("players"));
    }
    
    @Test
    void refusalsChangeNothing() {
        StubPlayer alice = join("Alice", 3);
        StubPlayer bob = join("Bob", 2);
        
        // Alice is no operator, so set and reset are refused; each later line trips a different
        // check, and "life set Bob" gets the plugin.yml usage since two arguments match no branch.
        server.dispatch(alice, "life set Bob 5");
        assertTrue(saw("[to Alice] " + ChatColor.RED + "You don't have permission"));
        server.dispatch(alice, "life reset");
        server.dispatch(server, "life add Nobody 5");
        assertTrue(saw("[to CONSOLE] " + ChatColor.RED + "Player Nobody not found!"));
        server.dispatch(alice, "life give Nobody");
        assertTrue(saw("[to Alice] " + ChatColor.RED + "Player Nobody not found!"));
        server.dispatch(server, "life set Bob five");
        assertTrue(saw("[to CONSOLE] " + ChatColor.RED + "five is not a whole number!"));
        server.dispatch(server, "life give Bob");
        assertTrue(saw("[to CONSOLE] " + ChatColor.RED + "This needs a player"));
        server.dispatch(alice, "life set Bob");
        assertTrue(saw("[to Alice] /life [give <player>"));
        
        // Memory and the saved file both still hold the starting counts, so no refusal changed
        // anything.
        assertEquals(3, lives(alice));
        assertEquals(2, lives(bob));
        assertEquals(2, playerData().getInt("players." + bob.getUniqueId() + ".lives"));
    }
}
