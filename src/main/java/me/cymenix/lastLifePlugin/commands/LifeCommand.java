/*
 * Routes each /life call by its first word and argument count to a handler that reads or changes
 * lives through LifeManager, and passes gifts to the plug-in's TradingManager. Handlers check what
 * they need first (a player sender, the lastlife.admin permission, an online target, a whole
 * number). On a failed check they send a red message and return, so onCommand still returns true
 * and no usage follows. Replies colour each count with LifeManager.getLifeColor for that same
 * count.
 */
package me.cymenix.lastLifePlugin.commands;

import java.util.Map;
import java.util.UUID;

import me.cymenix.lastLifePlugin.LastLifePlugin;
import me.cymenix.lastLifePlugin.managers.LifeManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /life shows the sender's lives, gives one away, lists everyone's, and lets holders of
 * lastlife.admin set, add, remove and reset lives. Returning false sends the usage from plugin.yml.
 */
public class LifeCommand implements CommandExecutor {
    
    private final LastLifePlugin plugin;
    /**
     * Fetched once when the executor is built, so the plug-in must have created its LifeManager
     * before constructing this class.
     */
    private final LifeManager lifeManager;
    
    public LifeCommand(LastLifePlugin plugin) {
        this.plugin = plugin;
        this.lifeManager = plugin.getLifeManager();
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The no-argument case comes first, so every later branch may read args[0]; each branch
        // also demands an exact count, so "life set Bob" (two arguments) matches nothing and
        // returns false.
        if (args.length == 0) {
            showLives(sender);
        } else if (args[0].equalsIgnoreCase("give") && args.length == 2) {
            giveLife(sender, args[1]);
        } else if (args[0].matches("(?i)set|add|remove") && args.length == 3) {
            changeLives(sender, args[0].toLowerCase(), args[1], args[2]);
        } else if (args[0].equalsIgnoreCase("list") && args.length == 1) {
            listLives(sender);
        } else if (args[0].equalsIgnoreCase("reset") && args.length == 1) {
            resetLives(sender);
        } else {
            return false;
        }
        return true;
    }
    
    private void showLives(CommandSender sender) {
        Player player = asPlayer(sender);
        if (player == null) {
            return;
        }
        
        int lives = lifeManager.getLives(player);
        player.sendMessage(String.format("%sYou have %s%d%s lives remaining.", 
            ChatColor.YELLOW, 
            lifeManager.getLifeColor(lives), 
            lives, 
            ChatColor.YELLOW));
    }
    
    private void giveLife(CommandSender sender, String receiverName) {
        // Only a player can give, since the giver's own lives are spent.
        Player giver = asPlayer(sender);
        if (giver == null) {
            return;
        }
        
        Player receiver = findPlayer(sender, receiverName);
        if (receiver == null) {
            return;
        }
        
        // TradingManager checks self-gifts, offline receivers and the giver's minimum.
        plugin.getTradingManager().giveLife(giver, receiver);
    }
    
    private void changeLives(CommandSender sender, String action, String targetName, String amountText) {
        // Permission comes before the lookup and the parse, so a sender without lastlife.admin
        // sees only the refusal whatever else was typed.
        if (!isAdmin(sender)) {
            return;
        }
        
        Player target = findPlayer(sender, targetName);
        if (target == null) {
            return;
        }
        
        int amount;
        try {
            // parseInt accepts a sign, so "-2" reaches LifeManager as -2; "five", "2.5" and
            // numbers beyond the int range throw and are reported here with nothing changed.
            amount = Integer.parseInt(amountText);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + amountText + " is not a whole number!");
            return;
        }
        
        // LifeManager switches between survival and spectator when lives cross zero.
        if (action.equals("set")) {
            lifeManager.setLives(target, amount);
        } else if (action.equals("add")) {
            lifeManager.addLives(target, amount);
        } else {
            lifeManager.removeLives(target, amount);
        }
        
        // Read back after the change, so the reply shows what LifeManager stored rather than a
        // value worked out here from amount.
        int lives = lifeManager.getLives(target);
        sender.sendMessage(String.format("%s%s now has %s%d%s lives.", 
            ChatColor.GREEN, 
            target.getName(), 
            lifeManager.getLifeColor(lives), 
            lives, 
            ChatColor.GREEN));
    }
    
    private void listLives(CommandSender sender) {
        // Needs neither a player nor the permission and covers offline players too; the heading
        // counts the map's entries and the lines follow its iteration order.
        Map<UUID, Integer> allLives = lifeManager.getAllPlayerLives();
        sender.sendMessage(ChatColor.GOLD + "Lives of " + allLives.size() + " players:");
        
        for (Map.Entry<UUID, Integer> entry : allLives.entrySet()) {
            // The server knows the names of the players it has seen; others show their UUID.
            String name = plugin.getServer().getOfflinePlayer(entry.getKey()).getName();
            // A null name falls through to the UUID, which %s prints in its usual text form.
            sender.sendMessage(String.format("%s%s: %s%d", 
                ChatColor.GRAY, 
                name != null ? name : entry.getKey(), 
                lifeManager.getLifeColor(entry.getValue()), 
                entry.getValue()));
        }
    }
    
    private void resetLives(CommandSender sender) {
        if (!isAdmin(sender)) {
            return;
        }
        
        lifeManager.resetAllPlayers();
        sender.sendMessage(ChatColor.GREEN + "All stored lives have been reset.");
    }
    
    /**
     * Returns null after telling the sender, so callers only need to return.
     */
    private Player asPlayer(CommandSender sender) {
        if (sender instanceof Player) {
            return (Player) sender;
        }
        sender.sendMessage(ChatColor.RED + "This needs a player: only players have lives.");
        return null;
    }
    
    /** Only online players are found. */
    private Player findPlayer(CommandSender sender, String name) {
        // Exact-name lookup among online players; on a miss the sender is told here and null goes
        // back.
        Player player = plugin.getServer().getPlayerExact(name);
        if (player == null) {
            sender.sendMessage(ChatColor.RED + "Player " + name + " not found!");
        }
        return player;
    }
    
    private boolean isAdmin(CommandSender sender) {
        if (sender.hasPermission("lastlife.admin")) {
            return true;
        }
        sender.sendMessage(ChatColor.RED + "You don't have permission to do that!");
        return false;
    }
}
