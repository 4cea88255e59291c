// Stand-in for a player on the server (stubs/), not the real one: keeps the player's state and
// prints what the player sees and what changes about them.
package stubserver;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class StubPlayer implements Player {
    private final StubServer server;
    private final String name;
    private final UUID id;
    /**
     * Null until set, whereas a real player starts on the server's main scoreboard.
     */
    private Scoreboard scoreboard;
    boolean online;
    private boolean op;
    public GameMode gameMode = GameMode.SURVIVAL;
    public String displayName;
    public String playerListName;

    StubPlayer(StubServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the plugin.yml default counts, via the server; a real player's permission
        // attachments would also be weighed.
        return server.permitted(permission, op);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + name + "] " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The three timings are ignored.
        server.print("[title to " + name + "] " + title + " / " + subtitle);
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        server.print("[" + name + "] game mode " + mode);
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        server.print("[" + name + "] display name " + displayName);
    }

    @Override
    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
        server.print("[" + name + "] tab-list name " + playerListName);
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[sound to " + name + "] " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public Location getLocation() {
        // Always the same point, unlike a real player's position.
        return new Location(server, 0, 64, 0);
    }

    @Override
    public World getWorld() {
        return server;
    }

    @Override
    public void playEffect(EntityEffect type) {
        server.print("[" + name + "] effect " + type);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        server.print("[" + name + "] potion effect " + effect);
        return true;
    }
}
