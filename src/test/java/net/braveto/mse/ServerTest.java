package net.braveto.mse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/* Base of the tests: MSE on the stand-in server, loaded off the class path as the start loads its jar. */
public abstract class ServerTest {
    static final String PREFIX = "§6§lMSE§7> ";
    static final Logger MINECRAFT = Logger.getLogger("Minecraft");

    static {
        // Log records go nowhere by default; FeaturesTest adds a handler to read them.
        MINECRAFT.setUseParentHandlers(false);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    StandInServer server;
    /**
     * One buffer serves every server of a test, across stop and start; play empties it first.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /* Again after server.stop(), it starts anew on what the last run wrote. */
    @Before
    public void start() throws Exception {
        // Autoflush and UTF-8 make § come back whole when play decodes the buffer.
        server = new StandInServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8"));
        server.load(getClass().getClassLoader());
    }

    /* Plays the lines as typed at the server's console; returns what they printed. */
    String play(String... lines) throws Exception {
        // Only what these lines print is returned, not what the start or earlier calls printed.
        printed.reset();
        for (String line : lines) {
            server.line(line);
        }
        return printed.toString("UTF-8");
    }

    YamlConfiguration yml(String name) throws Exception {
        YamlConfiguration yml = new YamlConfiguration();
        yml.load(new File(folder.getRoot(), "plugins/MSE/" + name));
        return yml;
    }

    /* The section of the one player that players.yml holds. */
    ConfigurationSection onlyPlayer() throws Exception {
        YamlConfiguration players = yml("players.yml");
        // Takes the first key; with no player it throws NoSuchElementException.
        return players.getConfigurationSection(players.getKeys(false).iterator().next());
    }
}
