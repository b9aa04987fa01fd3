/*
 * Checks each MSE feature on a running server by playing console lines and reading back the
 * printed output and the saved YAML files. Every test gets its own temporary folder and a fresh
 * start, and load also restarts the server to cover start-up paths. LOGGED gathers the Minecraft
 * logger's messages for the whole class, so checks on it also see messages from earlier tests.
 */
package net.braveto.mse;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/* One test for each of MSE's features, but the elections menus (ElectionsTest). */
public class FeaturesTest extends ServerTest {
    static final List<String> LOGGED = new ArrayList<String>();

    @BeforeClass
    public static void listen() {
        // ServerTest cuts this logger off from its parent handlers, so this handler is what
        // captures the messages.
        MINECRAFT.addHandler(new Handler() {
            public void publish(LogRecord record) {
                LOGGED.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    @Test
    public void load() throws Exception {
        YamlConfiguration config = yml("config.yml");
        // A list is compared, so the keys must be written in exactly this order, not merely be
        // present.
        assertEquals(Arrays.asList("prefix", "local-chat", "chat-radius", "chat-format", "maintenance", "maintenance-message"), new ArrayList<String>(config.getKeys(false)));
        assertEquals(100, config.getInt("chat-radius"));
        for (String section : Arrays.asList("tags", "travel", "elections")) {
            assertNotNull(section, yml("data.yml").getConfigurationSection(section));
        }
        assertTrue(yml("players.yml").getKeys(false).isEmpty());
        // Each listed command must have been given an executor when the plugin started.
        for (String command : Arrays.asList("chat", "tags", "travel", "travel-manage", "fly", "gamemode", "info", "heal", "updaterank", "mse", "maintenance", "staffmode", "elections", "global")) {
            assertNotNull(command, server.getCommand(command).getExecutor());
        }
        // Start-up and shutdown each log a line, so the goodbye can only be checked after stop.
        assertTrue(LOGGED.contains("[MSE] Essentials"));
        server.stop();
        assertTrue(LOGGED.contains("[MSE] Goodbye!"));

        // The server reads this property when start runs, and clearing it in finally keeps it from
        // reaching later starts even if start throws. Under it, chat formatting and /fly must
        // still work, and no handler failure ("could not pass") may be printed.
        System.setProperty("standin.nochat", "true");
        try {
            start();
        } finally {
            System.clearProperty("standin.nochat");
        }
        String out = play("join A mse.basic.fly", "A hi", "A /fly");
        assertThat(out, containsString("[A] A§7:§r hi"));
        assertThat(out, containsString("[A] flying true"));
        assertThat(out, not(containsString("could not pass")));
        server.stop();

        // Each data file in turn is replaced with YAML that cannot parse, an unclosed flow list.
        // After a start the file must still hold exactly those bytes, so the plugin must not
        // overwrite a file it could not read. Deleting it before the next round leaves only one
        // broken file at a time.
        for (String file : Arrays.asList("players.yml", "data.yml")) {
            File broken = new File(folder.getRoot(), "plugins/MSE/" + file);
            Files.write(broken.toPath(), "tags: [".getBytes(StandardCharsets.UTF_8));
            start();
            assertEquals(file, "tags: [", new String(Files.readAllBytes(broken.toPath()), StandardCharsets.UTF_8));
            broken.delete();
        }
    }

    @Test
    public void joinRecord() throws Exception {
        play("join Alice");
        // onlyPlayer takes the first key of players.yml, which is Alice's record because she is
        // the only one who joined.
        ConfigurationSection alice = onlyPlayer();
        assertEquals("Alice", alice.getString("name"));
        assertEquals("127.0.0.1", alice.getString("ip"));
        assertFalse(alice.getBoolean("staffmode") || alice.getBoolean("flying"));
        assertNotNull(alice.getConfigurationSection("voting"));
    }

    @Test
    public void maintenance() throws Exception {
        String out = play("join Admin mse.maintenance mse.maintenance.bypass", "join Bob", "Admin /maintenance");
        // Bob has no bypass and is kicked when maintenance turns on; Admin holds the bypass and
        // stays.
        assertThat(out, containsString("[Bob] kicked: §cAttention!\n§eThis server is closed for maintenance!"));
        assertThat(out, not(containsString("[Admin] kicked")));
        assertThat(out, containsString("[Admin] " + PREFIX + "Maintenance Enabled..."));
        assertTrue(yml("config.yml").getBoolean("maintenance"));
        // The same command toggles, so running it again turns maintenance off.
        assertThat(play("Admin /maintenance"), containsString("Maintenance Disabled..."));
    }

    @Test
    public void chatFormat() throws Exception {
        // The prefix and suffix are set before Bob joins. The expected line is built from prefix
        // §c, the name, suffix !, then the tag Bob holds (§6[VIP]), then §7:§r and the message,
        // with & codes turned into §.
        play("join Admin mse.chat.manage", "Admin /chat tags vip &6[VIP]", "prefix Bob &c", "suffix Bob !", "join Bob mse.chat.tags.vip");
        assertThat(play("Bob hi"), containsString("[Admin] §cBob!§6[VIP]§7:§r hi"));
    }

    @Test
    public void tabListName() throws Exception {
        // The list name is prefix, name and suffix with & codes translated: &c[Admin] + Bob + &7*
        // gives §c[Admin] Bob§7*.
        assertThat(play("prefix Bob &c[Admin] ", "suffix Bob &7*", "join Bob"), containsString("[Bob] list name §c[Admin] Bob§7*"));
    }

    @Test
    public void chatCommand() throws Exception {
        assertThat(play("join A mse.chat.manage", "A /chat tags vip &6[VIP]"), containsString("Set tag vip to &6[VIP]!"));
        assertEquals("&6[VIP]", yml("data.yml").getConfigurationSection("tags").getString("vip"));
        // The value remove deletes the tag instead of storing the word.
        play("A /chat tags vip remove");
        assertNull(yml("data.yml").getConfigurationSection("tags").get("vip"));
        play("A /chat format &e%player%>");
        assertEquals("&e%player%>", yml("config.yml").getString("chat-format"));
        // %player% becomes the name and the message follows the format directly, so with a custom
        // format no §7:§r separator appears.
        assertThat(play("A hi"), containsString("[A] §eA>hi"));
    }

    @Test
    public void tags() throws Exception {
        play("join A mse.chat.manage mse.chat.tags mse.chat.tags.vip", "A /chat tags vip V", "A /chat tags mod M");
        // A holds only the vip tag's permission. vip is shown in green and mod in red, in the
        // order the tags were added.
        assertThat(play("A /tags"), containsString(PREFIX + "Tags: §avip§r, §cmod"));
    }

    @Test
    public void global() throws Exception {
        String out = play("join A mse.chat.global", "join B", "A /global hi all");
        assertThat(out, containsString("[A] §a[GLOBAL]§rA§7:§r hi all"));
        // The sender and every other player get the same [GLOBAL] line.
        assertThat(out, containsString("[B] §a[GLOBAL]§rA§7:§r hi all"));
    }

    @Test
    public void travel() throws Exception {
        // A is moved back to 0 64 0 after saving, so the later teleport really has to carry A to
        // the stored point.
        play("join A mse.travel mse.travel.manage", "move A 10 70 -5", "A /travel-manage add spawn", "move A 0 64 0");
        // A location is stored as x#y#z#, with each coordinate written as a double and no world in
        // the string.
        assertEquals("10.0#70.0#-5.0#", yml("data.yml").getConfigurationSection("travel").getString("spawn"));
        assertThat(play("A /travel"), containsString("Locations: spawn"));
        assertThat(play("A /travel spawn"), containsString("[A] teleported to 10.0 70.0 -5.0"));
        play("A /travel-manage remove spawn");
        assertNull(yml("data.yml").getConfigurationSection("travel").get("spawn"));
    }

    @Test
    public void fly() throws Exception {
        String out = play("join A mse.basic.fly mse.basic.info", "A /fly", "A /info A");
        assertThat(out, containsString("[A] flying true"));
        // /info reads back the flying state that /fly has just set.
        assertThat(out, containsString("Flying: true"));
        assertThat(play("A /fly"), containsString("[A] flying false"));
    }

    @Test
    public void gamemode() throws Exception {
        play("join A mse.basic.gamemode", "join B");
        // c stands for CREATIVE and sp for SPECTATOR, and a player name after the mode targets
        // that player instead of the sender.
        assertThat(play("A /gamemode c"), containsString("[A] game mode CREATIVE"));
        String out = play("A /gamemode sp B");
        assertThat(out, containsString("[B] game mode SPECTATOR"));
        assertThat(out, containsString("Gamemode set to SPECTATOR for B!"));
    }

    @Test
    public void heal() throws Exception {
        play("join A mse.basic.heal", "join B");
        // Healing sets health and food to 20 before confirming. With a name it heals that player
        // and sends the confirmation to the sender.
        assertThat(play("A /heal"), containsString("[A] health 20.0\n[A] food 20\n[A] " + PREFIX + "Healed!"));
        assertThat(play("A /heal B"), containsString("[B] health 20.0\n[B] food 20\n[A] " + PREFIX + "Healed user B!"));
    }

    @Test
    public void info() throws Exception {
        // Asking for b finds B, so the target name is matched regardless of case here.
        String out = play("join A mse.basic.info", "join B", "A /info b");
        assertThat(out, containsString("Username: B\n[A] " + PREFIX + "Staff Mode: false\n[A] " + PREFIX + "IP: 127.0.0.1\n[A] " + PREFIX + "Flying: false"));
    }

    @Test
    public void updaterank() throws Exception {
        // A holds mse.basic.updaterank.vip, which covers the rank typed VIP. The change runs as a
        // pex command from the console.
        String out = play("join A mse.basic.updaterank mse.basic.updaterank.vip", "A /updaterank Bob VIP");
        assertThat(out, containsString("[console] runs /pex user Bob group set VIP"));
        assertThat(out, containsString("User Bob group updated to VIP!"));
        out = play("A /updaterank A admin");
        // A lacks the admin rank's permission, so the refusal must come before any pex command
        // runs.
        assertThat(out, containsString("[A] " + PREFIX + "ERROR: You do not have the correct permissions!"));
        assertThat(out, not(containsString("runs /pex")));
    }

    @Test
    public void about() throws Exception {
        assertThat(play("join A mse.basic.mse", "A /mse"), containsString("[A] §7Author §6PluginAuthor§7!"));
    }

    @Test
    public void staffmode() throws Exception {
        // Staff mode is entered from ADVENTURE so the saved mode can be told apart from the
        // default one.
        play("join A mse.staffmode mse.basic.gamemode", "A /gamemode a");
        assertThat(play("A /staffmode"), containsString("[A] game mode CREATIVE"));
        ConfigurationSection a = onlyPlayer();
        assertTrue(a.getBoolean("staffmode"));
        // The game mode from before staff mode is kept in players.yml, and turning staff mode off
        // restores it.
        assertEquals("ADVENTURE", a.getString("gamemode"));
        assertThat(play("A /staffmode"), containsString("[A] game mode ADVENTURE"));
    }
}
