// Stand-in for the Minecraft server (stubs/), not the real one: it loads the plug-ins of plugins/,
// runs their events, commands and tasks on one thread, and prints what players would see.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/** The server, its one world, its scheduler and plug-in manager, and the console as a command sender. */
public class StubServer implements Server, World, PluginManager, BukkitScheduler, ScoreboardManager, CommandSender {
    private record Handler(EventPriority priority, Listener listener, Method method) { }

    private record Task(long due, long order, Runnable runnable) implements BukkitTask { }

    /** Every line printed, in order, for tests to read. */
    public final List<String> log = new ArrayList<>();
    private final File folder;
    private final PrintStream out;
    private final Map<String, StubPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private long currentTick;
    private long taskCount;

    public StubServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    void print(String line) {
        log.add(line);
        out.println(line);
    }

    /** Loads and enables every jar in plugins/. */
    public void loadPlugins() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        }
    }

    /** Reads plugin.yml from the loader, creates the main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
            .getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), loader, name);
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((command, properties) ->
            commands.put(command, new PluginCommand(command, (String) properties.getOrDefault("usage", "/" + command), plugin)));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((permission, properties) ->
            permissionDefaults.put(permission, String.valueOf(properties.get("default"))));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** Lets ticks pass, running each task on the tick it is due. */
    public void tick(long ticks) {
        for (long end = currentTick + ticks; currentTick < end; ) {
            currentTick++;
            while (!tasks.isEmpty() && tasks.peek().due() <= currentTick) {
                tasks.poll().runnable().run();
            }
        }
    }

    public <T extends Event> T callEvent(T event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                // A handler that throws stops this call and reaches the caller wrapped in
                // IllegalStateException, whereas Bukkit logs the error and goes on to the next
                // handler.
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    public StubPlayer join(String name) {
        StubPlayer player = players.computeIfAbsent(name,
            n -> new StubPlayer(this, n, UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8))));
        player.online = true;
        player.gameMode = GameMode.SURVIVAL;
        String message = callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game")).getJoinMessage();
        if (message != null) {
            print(message);
        }
        return player;
    }

    public void quit(String name) {
        StubPlayer player = online(name);
        callEvent(new PlayerQuitEvent(player));
        player.online = false;
        // Always this fixed text, where a real server prints the quit message the event ends with.
        print(ChatColor.YELLOW + name + " left the game");
    }

    public void death(String name) {
        callEvent(new PlayerDeathEvent(online(name)));
        // Likewise fixed, in place of the event's death message.
        print(name + " died");
    }

    public void respawn(String name) {
        callEvent(new PlayerRespawnEvent(online(name)));
    }

    private StubPlayer online(String name) {
        Player player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return (StubPlayer) player;
    }

    /** Runs a command line without its slash; a false onCommand sends the usage of plugin.yml. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    /** Acts on one console line; false for stop. */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "":
                break;
            case "stop":
                return false;
            case "join":
                join(rest);
                break;
            case "quit":
                quit(rest);
                break;
            case "death":
                death(rest);
                break;
            case "respawn":
                respawn(rest);
                break;
            case "op":
            case "deop":
                online(rest).setOp(words[0].equals("op"));
                print(rest + (words[0].equals("op") ? " is now an operator" : " is no longer an operator"));
                break;
            case "wait":
                tick(Long.parseLong(rest));
                break;
            default:
                if (words[0].startsWith("/")) {
                    dispatch(this, line.trim().substring(1));
                } else if (rest.startsWith("/")) {
                    dispatch(online(words[0]), rest.substring(1));
                } else {
                    print("Lines: join|quit|death|respawn|op|deop NAME, NAME /life ..., /life ..., wait TICKS, stop");
                }
        }
        return true;
    }

    boolean permitted(String permission, boolean op) {
        switch (permissionDefaults.getOrDefault(permission, "op")) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !op;
            default:
                return op;
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(StubPlayer::isOnline).toList();
    }

    @Override
    public int broadcastMessage(String message) {
        // Printed once for the console instead of being sent to each player holding the broadcast
        // permission; the count is simply every online player.
        print("[broadcast] " + message);
        return getOnlinePlayers().size();
    }

    @Override
    public Player getPlayerExact(String name) {
        StubPlayer player = players.get(name);
        return player != null && player.online ? player : null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst()
            .orElseGet(() -> new StubPlayer(this, null, id));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // The annotation's ignoreCancelled is never read, so a handler that asks to skip
            // cancelled events still gets them, unlike in Bukkit.
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(annotation.priority(), listener, method));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plugin argument is ignored and disable leaves queued tasks in place, whereas a real
        // server cancels a plug-in's tasks when it is disabled.
        Task scheduled = new Task(currentTick + Math.max(1, delay), taskCount++, task);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new StubScoreboard(this);
    }

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        print("[lightning] at " + location);
        return new LightningStrike() { };
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The offsets and extra value are dropped, so only the count, particle and place show.
        print("[particles] " + count + " " + particle + " at " + location);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("[sound at " + location + "] " + sound);
    }

    @Override
    public void sendMessage(String message) {
        print("[to CONSOLE] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        // Grants every permission, even one whose plugin.yml default is false or not op, which a
        // real console, being an operator, would be denied.
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    /** Starts the server in the working folder and reads console lines; the clock ticks 20 times a second. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        StubServer server = new StubServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.loadPlugins();
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    input.add(line);
                }
            } catch (IOException e) {
                // End of input stops the server, as below.
            }
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            String line = input.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
            if (line == null) {
                server.tick(1);
                nextTick += 50_000_000L;
                continue;
            }
            try {
                if (!server.console(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.disable();
    }
}
