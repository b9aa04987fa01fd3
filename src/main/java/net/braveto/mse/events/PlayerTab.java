/*
 * Sets each player's tab-list name to their chat prefix, display name and suffix, with '&' colour
 * codes translated, once on join and again on every chat message so later prefix changes appear.
 * With no chat service held, prefix and suffix are empty.
 */
package net.braveto.mse.events;

import java.util.logging.Logger;

import net.braveto.mse.MSE;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerTab implements Listener {

    MSE plugin;

    public PlayerTab(MSE plugin) {
        this.plugin = plugin;
    }

    Logger log = Logger.getLogger("Minecraft");

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // For example, prefix "&c[Admin] " and display name Steve give a red "[Admin] Steve" in
        // the list.
        String prefix = plugin.chat == null ? "" : plugin.chat.getPlayerPrefix(player);
        String suffix = plugin.chat == null ? "" : plugin.chat.getPlayerSuffix(player);

        player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', prefix + player.getDisplayName() + suffix));
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Prefix and suffix are read on the chat thread, and only the list-name update is handed
        // to the scheduler.
        String prefix = plugin.chat == null ? "" : plugin.chat.getPlayerPrefix(player);
        String suffix = plugin.chat == null ? "" : plugin.chat.getPlayerSuffix(player);

        // The chat event runs off the main thread, so the list name is set on it, at the next tick
        plugin.getServer().getScheduler().runTask(plugin, () -> player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', prefix + player.getDisplayName() + suffix)));
    }

}
