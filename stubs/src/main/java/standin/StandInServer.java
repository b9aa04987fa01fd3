/*
 * Stand-in host (stubs/): a small server in place of a Spigot 1.12 server. It loads one plugin from its
 * plugin.yml, gives it Vault's Chat, plays the lines typed at its console (README.md lists them) as players'
 * joins, chat, commands and clicks, and prints what each player and the console gets or undergoes.
 * Start: java -jar spigot-stand-in-1.12.2.jar PLUGIN.jar, the lines on standard input.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Acts as server, plugin manager, services manager and scheduler in one; line turns a console line
 * into events, a command or chat, then drains the tasks runTask queued.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    private static StandInServer loading;

    final PrintStream out;
    final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
    private final File folder;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    private final Chat chat = new Chat();
    private final World world = new World() {
    };
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "console";
        }
    };
    private File pluginFolder;
    private JavaPlugin plugin;
    private boolean enabled;

    /* The plugin's data goes to plugins/NAME/ under folder; all that happens is printed to out. */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInServer server = new StandInServer(new File("."), out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            out.println("> " + line);
            server.line(line);
        }
        server.stop();
    }

    public static StandInServer loading() {
        return loading;
    }

    public File getPluginFolder() {
        return pluginFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /*
     * Loads the plugin that the loader's plugin.yml names, with a command for each of its commands, and enables it.
     * As on a server, a plugin that throws while it is enabled is printed and disabled.
     */
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        pluginFolder = new File(folder, "plugins/" + description.get("name"));
        // plugin.yml aliases are not registered, unlike Spigot.
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand());
        }
        loading = this;
        // Unlike Spigot, onLoad is never called first.
        plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).newInstance();
        enabled = true;
        // Only RuntimeException is caught; Spigot catches any Throwable.
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            out.println("[server] Error occurred while enabling " + description.get("name"));
            e.printStackTrace(out);
            stop();
        }
    }

    public void stop() {
        if (enabled) {
            enabled = false;
            plugin.onDisable();
        }
    }

    /* One line typed at the console; then the tasks it scheduled run, as at the next tick. */
    public void line(String line) {
        String[] words = line.split(" ", 3);
        String rest = words.length > 2 ? words[2] : "";
        try {
            if (words.length < 2 || line.startsWith("#")) {
                return;
            } else if (words[0].equals("join")) {
                StandInPlayer player = new StandInPlayer(this, words[1], rest.split(" "), new Location(world, 0, 64, 0));
                online.put(words[1], player);
                fire(new PlayerJoinEvent(player));
            } else if (words[0].equals("quit")) {
                // Fires no PlayerQuitEvent, unlike Spigot.
                player(words[1]).closeInventory();
                online.remove(words[1]);
            } else if (words[0].equals("prefix")) {
                chat.setPlayerPrefix(words[1], rest);
            } else if (words[0].equals("suffix")) {
                chat.setPlayerSuffix(words[1], rest);
            } else if (words[0].equals("move")) {
                String[] xyz = rest.split(" ");
                // Fires no PlayerMoveEvent, unlike Spigot.
                player(words[1]).location = new Location(world, Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
            } else if (words[0].equals("console")) {
                perform(console, line.substring("console ".length()));
            } else if (words[1].startsWith("/")) {
                perform(player(words[0]), line.substring(words[0].length() + 1));
            } else if (words[1].equals("click")) {
                player(words[0]).click(Integer.parseInt(rest));
            } else if (words[1].equals("anvil")) {
                player(words[0]).anvil(rest);
            } else {
                StandInPlayer player = player(words[0]);
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(words[0].length() + 1));
                // Runs handlers on this thread; Spigot fires player chat asynchronously.
                fire(event);
                if (!event.isCancelled()) {
                    broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
                }
            }
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
        } catch (RuntimeException e) {
            out.println("[server] cannot do \"" + line + "\": " + e);
        }
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /* Calls each @EventHandler that takes this event; one that throws is printed, and the others still run. */
    void fire(Object event) {
        for (Object[] handler : new ArrayList<Object[]>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    out.println("[server] could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(out);
                }
            }
        }
    }

    private boolean perform(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // As on a server, a command that returns false gets its usage, by default "/<command>", sent back
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Any usage text set in plugin.yml is ignored.
                sender.sendMessage("/" + words[0]);
            }
        } catch (RuntimeException e) {
            out.println("[server] /" + words[0] + " failed");
            e.printStackTrace(out);
        }
        return true;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        // A copy, whereas Spigot returns a live unmodifiable view.
        return new ArrayList<StandInPlayer>(online.values());
    }

    public Player getPlayer(String name) {
        // Only whole names match here; Spigot also falls back to a player whose name starts with
        // the given text.
        for (StandInPlayer player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public int broadcastMessage(String message) {
        // Unlike Spigot's broadcast, the console gets nothing.
        Collection<? extends Player> players = getOnlinePlayers();
        for (Player player : players) {
            player.sendMessage(message);
        }
        return players.size();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        out.println("[" + sender.getName() + "] runs /" + commandLine);
        return perform(sender, commandLine);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is taken and owner dropped; Spigot rejects sizes not a multiple of 9.
        return new StandInInventory(size, title);
    }

    public Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new StandInInventory(type.getDefaultSize(), type.getDefaultTitle());
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and priority and ignoreCancelled are ignored; Spigot
        // also scans declared methods and honours both.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler[0] == listener);
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    /* With -Dstandin.nochat=true, Vault has no chat provider, as when no chat plugin stands behind it. */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Chat.class && !Boolean.getBoolean("standin.nochat") ? new RegisteredServiceProvider<T>(service.cast(chat)) : null;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return new BukkitTask() {
        };
    }
}
