/*
 * Covers the checks and branches that the features rest on. These are refusals by permission and
 * for the console, the local chat range, mentions, colour codes and tags by permission, and errors
 * for missing targets, input and destinations. It also covers staff mode and maintenance across
 * joins.
 */
package net.braveto.mse;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/* The rules, branches and error paths that the features rest on. */
public class RulesTest extends ServerTest {

    @Test
    public void permissionErrorAndConsole() throws Exception {
        String out = play("join A", "A /fly", "console /fly");
        assertThat(out, containsString("[A] " + PREFIX + "ERROR: You do not have the correct permissions!"));
        assertThat(out, not(containsString("[A] flying")));
        assertThat(out, containsString("[console] " + PREFIX + "ERROR: You are not a player!"));
    }

    @Test
    public void localChatOnlyWithinRadius() throws Exception {
        // Stopping first and starting again after the save makes the edited local-chat settings
        // the ones the plugin loads.
        server.stop();
        YamlConfiguration config = yml("config.yml");
        config.set("local-chat", true);
        config.set("chat-radius", 10);
        config.save(new File(folder.getRoot(), "plugins/MSE/config.yml"));
        start();
        // Measured from 0 64 0, B is exactly 10 blocks away (√(36+64)) and C about 10.8 (√117), so
        // a radius of 10 lets B hear and keeps C out.
        String out = play("join A", "join B", "join C", "move B 6 64 8", "move C 6 64 9", "A hi");
        assertThat(out, containsString("[A] §7[LOCAL]§rA§7:§r hi"));
        assertThat(out, containsString("[B] §7[LOCAL]§rA§7:§r hi"));
        assertThat(out, not(containsString("[C] §7")));
    }

    @Test
    public void mentionHighlightedAndHeard() throws Exception {
        String out = play("join A", "join B", "A hi @B");
        assertThat(out, containsString("[B] hears ENTITY_CHICKEN_EGG"));
        // Only the mentioned player hears the sound, and the name is shown in green and reset
        // after it.
        assertThat(out, not(containsString("[A] hears")));
        assertThat(out, containsString("[B] A§7:§r hi §a@B§r"));
    }

    @Test
    public void colourCodesOnlyWithPermission() throws Exception {
        String out = play("join A mse.chat.color mse.chat.global", "join B mse.chat.global", "A &chi", "B &chi", "A /global &cyo", "B /global &cyo");
        // With mse.chat.color, A's &c becomes §c in both local and global chat, while B's text
        // keeps the raw &c.
        assertThat(out, containsString("[A] A§7:§r §chi"));
        assertThat(out, containsString("[A] B§7:§r &chi"));
        assertThat(out, containsString("[A] §a[GLOBAL]§rA§7:§r §cyo"));
        assertThat(out, containsString("[A] §a[GLOBAL]§rB§7:§r &cyo"));
    }

    @Test
    public void tagHeldOrNot() throws Exception {
        play("join Admin mse.chat.manage", "Admin /chat tags vip &6V", "Admin /chat tags mod &9M", "join A mse.chat.tags.vip", "join O mse.chat.tags.vip mse.chat.tags.override");
        assertThat(play("A hi"), containsString("[A] A§6V§7:§r hi"));
        // O also holds the vip tag, but with the override permission no tag is shown.
        assertThat(play("O hi"), containsString("[O] O§7:§r hi"));
    }

    @Test
    public void offlinePlayerRefused() throws Exception {
        String out = play("join A mse.basic.gamemode mse.basic.heal", "A /gamemode c Nobody", "A /heal Nobody");
        // Each command words its refusal of an offline target differently, and both refusals must
        // appear.
        assertThat(out, containsString(PREFIX + "ERROR: Invalid User!"));
        assertThat(out, containsString(PREFIX + "The specified player is not online, or an internal error occured!"));
    }

    @Test
    public void travelToNowhere() throws Exception {
        assertThat(play("join A mse.travel", "A /travel nowhere"), containsString("ERROR: The specified destination doesn't exist!"));
    }

    @Test
    public void globalNeedsMessage() throws Exception {
        String out = play("join A mse.chat.global", "A /global");
        // A bare /global is refused and sends nothing.
        assertThat(out, containsString("ERROR: You require a message!"));
        assertThat(out, not(containsString("[GLOBAL]")));
    }

    @Test
    public void staffmodeGameModeBackOnNextJoin() throws Exception {
        play("join A mse.staffmode", "A /staffmode", "quit A");
        // The game mode saved by staff mode is restored on the next join (SURVIVAL here), and the
        // record then holds neither staffmode nor gamemode.
        assertThat(play("join A"), containsString("[A] game mode SURVIVAL"));
        ConfigurationSection a = onlyPlayer();
        assertFalse(a.getBoolean("staffmode") || a.get("gamemode") != null);
    }

    @Test
    public void maintenanceKeepsJoiningPlayersOut() throws Exception {
        play("join Admin mse.maintenance mse.maintenance.bypass", "Admin /maintenance");
        String out = play("join B", "join C mse.maintenance.bypass");
        // Maintenance also turns away players who join after it is on, unless they hold the
        // bypass.
        assertThat(out, containsString("[B] kicked: "));
        assertThat(out, not(containsString("[C] kicked")));
    }
}
