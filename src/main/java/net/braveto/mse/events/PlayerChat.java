/*
 * Builds each chat line from the chat-format template, filling %prefix% and %suffix% from the chat
 * provider, %player% from the display name and %tags% from tag permissions. A mention written as
 * @name of an online player is highlighted, and that player hears a sound. When local-chat is on,
 * the line goes straight to players in the same world within chat-radius, and the normal broadcast
 * is cancelled. Otherwise the line becomes the event's format.
 */
package net.braveto.mse.events;

import net.braveto.mse.MSE;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {
	MSE plugin;
	
	public PlayerChat(MSE plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String format = plugin.config.getString("chat-format");
		String message = e.getMessage();
		// With no chat provider loaded, prefix and suffix are empty, so the template still fills.
		String prefix = plugin.chat == null ? "" : plugin.chat.getPlayerPrefix(player);
		String name = player.getDisplayName();
		String suffix = plugin.chat == null ? "" : plugin.chat.getPlayerSuffix(player);
		String tags = "";
		// Tag strings from the data file's tags section are joined with no separator, one for each
		// mse.chat.tags.<tag> permission the player holds; holding mse.chat.tags.override leaves
		// tags empty.
		for(String tag: plugin.data.getConfigurationSection("tags").getKeys(false)) {
			if(player.hasPermission("mse.chat.tags." + tag) && !player.hasPermission("mse.chat.tags.override")) {
				if(tags == "") {
					tags = plugin.data.getConfigurationSection("tags").getString(tag);
				} else {
					tags = tags + plugin.data.getConfigurationSection("tags").getString(tag);
				}
			}
		}
		for(Player target: plugin.getServer().getOnlinePlayers()) {
			if(message.contains("@" + target.getName())) {
				message = message.replace("@" + target.getName(), ChatColor.GREEN + "@" + target.getName() + ChatColor.RESET);
				target.playSound(target.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			}
		}
		// Text given to setFormat goes through String.format, so each % in the message is doubled
		// to print as a literal. Local messages are sent directly and skip this step.
		if(message.contains("%") && !plugin.config.getBoolean("local-chat")) {
			message = message.replaceAll("%", "%%");
		}
		if(plugin.config.getBoolean("local-chat")) {
			for(Player target: plugin.getServer().getOnlinePlayers()) {
				if(target.getWorld().equals(player.getWorld()) && target.getLocation().distance(player.getLocation()) <= plugin.config.getInt("chat-radius")) {
					// With mse.chat.color the message is inside the translated text, so its &
					// codes become colors; without it the message is appended after translation
					// and its & codes show as typed.
					if(player.hasPermission("mse.chat.color")) {
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[LOCAL]&r" + format.replace("%prefix%", prefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags) + message));
						e.setCancelled(true);
					} else {
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[LOCAL]&r" + format.replace("%prefix%", prefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags)) + message);
						e.setCancelled(true);
					}
				}
			}
		} else {
			if(player.hasPermission("mse.chat.color")) {
				e.setFormat(ChatColor.translateAlternateColorCodes('&', format.replace("%prefix%", prefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags) + message));
			} else {
				e.setFormat(ChatColor.translateAlternateColorCodes('&', format.replace("%prefix%", prefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags)) + message);
			}
		}
	}
}
