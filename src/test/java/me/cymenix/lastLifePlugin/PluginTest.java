package me.cymenix.lastLifePlugin;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stubserver.StubPlayer;
import stubserver.StubServer;

/** Starts the stand-in server in a new folder and enables the plug-in from its plugin.yml. */
abstract class PluginTest {
    
    @TempDir
    File folder;
    StubServer server;
    LastLifePlugin plugin;
    
    @BeforeEach
    void start() throws Exception {
        server = new StubServer(folder, new PrintStream(OutputStream.nullOutputStream()));
        plugin = (LastLifePlugin) server.enable(getClass().getClassLoader());
    }
    
    /** A new player with the given lives, after the first-join intro has run. */
    StubPlayer join(String name, int lives) {
        plugin.getConfig().set("starting-lives.min", lives);
        plugin.getConfig().set("starting-lives.max", lives);
        StubPlayer player = server.join(name);
        server.tick(500);
        return player;
    }
    
    int lives(StubPlayer player) {
        return plugin.getLifeManager().getLives(player);
    }
    
    YamlConfiguration playerData() {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "playerdata.yml"));
    }
    
    boolean saw(String text) {
        return server.log.stream().anyMatch(line -> line.contains(text));
    }
}
