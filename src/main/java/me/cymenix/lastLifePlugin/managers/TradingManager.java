/*
 * Moves one life from one player to another, refusing self-transfers, offline receivers and givers
 * with two lives or fewer. giveLife runs those checks in order, then adjusts both counts through
 * the plugin's LifeManager, refreshes both displays, plays a totem-style effect on the receiver,
 * and notifies the giver, the receiver, online operators and the server log. The LifeManager is
 * fetched once in the constructor, so the plugin must have created it before this manager is
 * built.
 */
package me.cymenix.lastLifePlugin.managers;

import me.cymenix.lastLifePlugin.LastLifePlugin;

import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TradingManager {
    
    private final LastLifePlugin plugin;
    private final LifeManager lifeManager;
    
    public TradingManager(LastLifePlugin plugin) {
        this.plugin = plugin;
        // Cached once; a later replacement of the plugin's LifeManager is not seen here.
        this.lifeManager = plugin.getLifeManager();
    }
    
    public boolean giveLife(Player giver, Player receiver) {
        if (giver.equals(receiver)) {
            giver.sendMessage(ChatColor.RED + "You cannot give a life to yourself!");
            return false;
        }
        
        if (!receiver.isOnline()) {
            giver.sendMessage(ChatColor.RED + "That player is not online!");
            return false;
        }
        
        int giverLives = lifeManager.getLives(giver);
        // The giver needs at least 3 lives, so giving one never leaves them below 2 (for example,
        // 3 becomes 2).
        if (giverLives <= 2) {
            giver.sendMessage(ChatColor.RED + "You don't have enough lives to give! You need more than 2 lives.");
            return false;
        }
        
        lifeManager.removeLives(giver, 1);
        lifeManager.addLives(receiver, 1);
        
        lifeManager.updatePlayerDisplay(giver);
        lifeManager.updatePlayerDisplay(receiver);
        
        showTotemAnimation(receiver);
        
        // Colors come from the counts after the transfer, so a giver going from 3 to 2 is shown in
        // the color for 2.
        String giverColor = lifeManager.getLifeColor(lifeManager.getLives(giver)).toString();
        String receiverColor = lifeManager.getLifeColor(lifeManager.getLives(receiver)).toString();
        
        giver.sendMessage(ChatColor.GREEN + "You gave 1 life to " + receiverColor + receiver.getName() + ChatColor.GREEN + "! You now have " + giverColor + lifeManager.getLives(giver) + ChatColor.GREEN + " lives.");
        receiver.sendMessage(ChatColor.GREEN + giverColor + giver.getName() + ChatColor.GREEN + " gave you 1 life! You now have " + receiverColor + lifeManager.getLives(receiver) + ChatColor.GREEN + " lives!");
        
        String operatorMessage = ChatColor.GRAY + "[Life Transfer] " + ChatColor.YELLOW + giver.getName() + ChatColor.GREEN + " gave 1 life to " + ChatColor.YELLOW + receiver.getName() + ChatColor.GREEN + "!";
        // Operators get this line even when they are the giver or receiver, on top of their own
        // message.
        plugin.getServer().getOnlinePlayers().stream()
            .filter(ServerOperator::isOp)
            .forEach(op -> op.sendMessage(operatorMessage));
        
        plugin.getLogger().info(String.format("Life transfer: %s -> %s (1 life)", giver.getName(), receiver.getName()));
        
        return true;
    }
    
    private void showTotemAnimation(Player player) {
        player.playEffect(EntityEffect.TOTEM_RESURRECT);
        
        // Durations are in ticks: 100 ticks (5 seconds) of absorption and 40 ticks (2 seconds) of
        // regeneration, both at amplifier 1, with ambient and particles turned off.
        player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 100, 1, false, false));
        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 40, 1, false, false));
        
        player.getWorld().playSound(player.getLocation(), Sound.ITEM_TOTEM_USE, 1.0f, 1.0f);
        
        // The particles spawn on a later server tick, at the player's location at that point,
        // about one block above their feet.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            player.getWorld().spawnParticle(
                Particle.TOTEM_OF_UNDYING,
                player.getLocation().add(0, 1, 0),
                30,
                0.5, 0.5, 0.5,
                0.1
            );
            
            player.getWorld().spawnParticle(
                Particle.END_ROD,
                player.getLocation().add(0, 1, 0),
                15,
                0.5, 0.5, 0.5,
                0.1
            );
            
            player.getWorld().spawnParticle(
                Particle.HAPPY_VILLAGER,
                player.getLocation().add(0, 1, 0),
                20,
                0.5, 0.5, 0.5,
                0.1
            );
        });
    }
}
