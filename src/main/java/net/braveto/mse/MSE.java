/*
 * Bukkit plugin entry point that loads three shared YAML stores (the main config, data.yml and
 * players.yml), makes sure they hold the expected defaults and sections, and then wires up the
 * command executors, event listeners and the elections resource. Each executor and listener is
 * built with this instance and reads the public config, data, players and chat fields directly, so
 * those fields are the shared state of the whole plugin. onEnable has to set the file paths before
 * the setup and load steps, and has to load every store before registering the handlers that read
 * from it. A failed load throws out of onEnable, so nothing after that point runs.
 */
package net.braveto.mse;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import net.braveto.mse.commands.Elections;
import net.braveto.mse.commands.Fly;
import net.braveto.mse.commands.Gamemode;
import net.braveto.mse.commands.Global;
import net.braveto.mse.commands.Heal;
import net.braveto.mse.commands.Info;
import net.braveto.mse.commands.Maintenance;
import net.braveto.mse.commands.Staffmode;
import net.braveto.mse.commands.Tags;
import net.braveto.mse.commands.Travel;
import net.braveto.mse.commands.TravelManage;
import net.braveto.mse.commands.Updaterank;
import net.braveto.mse.events.ElectionsClick;
import net.braveto.mse.events.MaintenanceJoin;
import net.braveto.mse.events.PlayerChat;
import net.braveto.mse.events.PlayerJoin;
import net.braveto.mse.events.PlayerTab;
import net.braveto.mse.resources.ElectionsManager;
import net.milkbowl.vault.chat.Chat;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main Class
 */

public class MSE extends JavaPlugin
{
    /* Vault Chat System */
    public Chat chat = null;
    
    /* Logger */
    Logger log = Logger.getLogger("Minecraft");
    
    /* Configs */
    public FileConfiguration config = this.getConfig();
    
    /* data.yml */
    public File dataFile = null;
    /**
     * Starts empty and is filled by loadData; it holds the tags, travel and elections sections
     * that commands read and write.
     */
    public YamlConfiguration data = new YamlConfiguration();
    
    /* players.yml */
    public File playersFile = null;
    /**
     * Starts empty and is filled by loadPlayers; Fly reads one section per player, keyed by the
     * UUID string.
     */
    public YamlConfiguration players = new YamlConfiguration();
    
    /**
     * The order below matters: setupData and setupPlayers test the File fields, so those fields
     * must be assigned first, and the files must be loaded before the section checks and the
     * handlers use them.
     */
    @Override /* PLUGIN-OPERATIONS: ENABLE */
    public void onEnable()
    {    
        // Data Files
        this.dataFile = new File(this.getDataFolder(), "data.yml");
        this.playersFile = new File(this.getDataFolder(), "players.yml");
               
        // Prepare Files
        setupChat();
        // Each setup step copies the bundled file only when none is on disk, so the load that
        // follows always has a file to read.
        setupData();
        loadData();
        setupPlayers();
        loadPlayers();
        
        /* MAIN CONFIG DEFAULTS */
        this.config.addDefault("prefix", "&6&lMSE&7> "); 
        // These defaults reach config.yml only because copyDefaults(true) is set and saveConfig
        // runs afterwards; for example, chat-radius is written as 100 when the key is absent.
        this.config.addDefault("local-chat", false); 
        this.config.addDefault("chat-radius", 100); 
        this.config.addDefault("chat-format", "%prefix%%player%%suffix%%tags%&7:&r "); 
        this.config.addDefault("maintenance", false); 
        this.config.addDefault("maintenance-message", "&cAttention!\n&eThis server is closed for maintenance!"); 
        
        /* DATA YML SETUP */
        if (this.data.getConfigurationSection("tags") == null)
        {
            // Creating the missing sections means later getConfigurationSection calls for "tags",
            // "travel" and "elections" find a section, not null.
            this.data.createSection("tags");
        }
        if (this.data.getConfigurationSection("travel") == null)
        {
            this.data.createSection("travel");
        }
        if (this.data.getConfigurationSection("elections") == null)
        {
            this.data.createSection("elections");
        }
        
        /* REGISTER COPY DEFAULTS IN CONFIG */
        this.config.options().copyDefaults(true);
        this.data.options().copyDefaults(true);
        this.players.options().copyDefaults(true);
        
        /* MAIN CONFIG SAVING */
        this.saveConfig();
        // Writes back any sections created above, so the files on disk contain them too.
        this.saveData();
        this.savePlayers();
        
        /* Registering events, commands and resources */
        commands();
        // Handlers are registered only after every store is loaded, because they read the shared
        // fields on each call.
        events();
        resources();
        
        /* Finishing Message */
        finishMessage();
    }
    
    /**
     * Only logs; it saves nothing, so data and player changes reach disk only where some code
     * calls saveData or savePlayers.
     */
    @Override /* PLUGIN-OPERATIONS: DISABLE*/
    public void onDisable()
    {
        this.log.info("[MSE] Goodbye!");
    }
    
    /* SAVE /data.yml */
    public void saveData()
    {
        // An IOException is printed and swallowed, so the caller goes on and the in-memory data
        // stays as it was.
        try
        {
            this.data.save(this.dataFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /* SETUP /data.yml */
    private void setupData()
    {
        // Passing false to saveResource means an existing file is never replaced; the exists check
        // skips the copy entirely.
        if (!this.dataFile.exists())
        {
            this.saveResource("data.yml", false);
        }
    }
    
    /* LOAD /data.yml */
    private void loadData()
    {
        // A missing file or invalid YAML is rethrown as an unchecked IllegalStateException, which
        // aborts onEnable.
        try
        {
            this.data.load(this.dataFile);
        }
        catch (IOException | InvalidConfigurationException e)
        {
            throw new IllegalStateException("[MSE] Cannot load " + this.dataFile + ", so it is left as it is", e);
        }
    }
    
    /* ACCESSOR FOR DATA FILE */
    public YamlConfiguration data()
    {
        // Returns the same object as the public data field, not a copy.
        return this.data;
    }
    
    /* SAVE /players.yml */
    public void savePlayers()
    {
        // Same handling as saveData: an IOException is only printed.
        try
        {
            this.players.save(this.playersFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /* SETUP /players.yml */
    private void setupPlayers()
    {
        if (!this.playersFile.exists())
        {
            this.saveResource("players.yml", false);
        }
    }
    
    /* LOAD /players.yml */
    private void loadPlayers()
    {
        // Fails in the same way as loadData, so a broken players.yml also stops the enable
        // sequence.
        try
        {
            this.players.load(this.playersFile);
        }
        catch (IOException | InvalidConfigurationException e)
        {
            throw new IllegalStateException("[MSE] Cannot load " + this.playersFile + ", so it is left as it is", e);
        }
    }
    
    /* ACCESSOR FOR PLAYERS FILE */
    public YamlConfiguration players()
    {
        // Returns the same object as the public players field.
        return this.players;
    }
    
    /* LOAD VAULT CHAT */
    private boolean setupChat()
    {
        // Looks up the Vault Chat provider; without a registration, chat stays null, and callers
        // such as Global fall back to an empty prefix and suffix.
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(Chat.class);
        this.chat = rsp == null ? null : rsp.getProvider();
        // onEnable ignores this result, so the plugin goes on running without a chat provider.
        return this.chat != null;
    }
    
    /* LOAD RESOURCES */
    private void resources()
    {
        // The instance is not kept here; the Elections command calls ElectionsManager.mainGUI
        // statically.
        new ElectionsManager(this);
    }
    
    /* REGISTER EVENTS */
    private void events()
    {
        // Each listener receives this plugin so it can read the shared config and data.
        this.getServer().getPluginManager().registerEvents(new PlayerChat(this), this);
        this.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
        this.getServer().getPluginManager().registerEvents(new MaintenanceJoin(this), this);
        this.getServer().getPluginManager().registerEvents(new ElectionsClick(this), this);
        this.getServer().getPluginManager().registerEvents(new PlayerTab(this), this);
    }
    
    /* REGISTER COMMANDS */
    private void commands()
    {
        // The command names must be declared in plugin.yml, because getCommand returns null for an
        // undeclared name; Chat is fully qualified because the Vault Chat type is imported.
        this.getCommand("chat").setExecutor(new net.braveto.mse.commands.Chat(this));
        this.getCommand("tags").setExecutor(new Tags(this));
        this.getCommand("travel").setExecutor(new Travel(this));
        this.getCommand("travel-manage").setExecutor(new TravelManage(this));
        this.getCommand("fly").setExecutor(new Fly(this));
        this.getCommand("gamemode").setExecutor(new Gamemode(this));
        this.getCommand("info").setExecutor(new Info(this));
        this.getCommand("heal").setExecutor(new Heal(this));
        this.getCommand("updaterank").setExecutor(new Updaterank(this));
        // Fully qualified because the command class shares its simple name with this class.
        this.getCommand("mse").setExecutor(new net.braveto.mse.commands.MSE(this));
        this.getCommand("maintenance").setExecutor(new Maintenance(this));
        this.getCommand("staffmode").setExecutor(new Staffmode(this));
        this.getCommand("elections").setExecutor(new Elections(this));
        this.getCommand("global").setExecutor(new Global(this));
    }
    
    /* FINISH MESSAGE */
    private void finishMessage()
    {
        // Logs a start banner once everything is registered.
        this.log.info("------------------------");
        this.log.info("___  ___ _____ _____ ");
        this.log.info("|  \\/  |/  ___|  ___|");
        this.log.info("| .  . |\\ `--.| |__  ");
        this.log.info("| |\\/| | `--. \\  __| ");
        this.log.info("| |  | |/\\__/ / |___ ");
        this.log.info("\\_|  |_/\\____/\\____/ ");
        this.log.info("------------------------");
        this.log.info("[MSE] Welcome to ");
        this.log.info("[MSE] Minecraft Server");
        this.log.info("[MSE] Essentials");
    }
}
