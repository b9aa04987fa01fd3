/*
 * Lists every key under the tags section of the plugin's data file as one comma-separated line for
 * players holding mse.chat.tags. Each tag is coloured by whether the player has
 * mse.chat.tags.<tag>.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tags implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Tags(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.chat.tags")) {
				String tags = "";
				// Tags the player can use are listed in green, the others in red
				for (String tag : plugin.data.getConfigurationSection("tags").getKeys(false)) {
					// For example, with tags vip and mod and only mse.chat.tags.mod granted, the
					// line reads red vip, reset comma, green mod; the reset keeps the separator
					// uncoloured.
					if (!player.hasPermission("mse.chat.tags." + tag)) {
						if (tags == "") {
							tags = ChatColor.RED + tag;
						} else {
							tags += ChatColor.RESET + ", " + ChatColor.RED + tag;
						}
					} else {
						if (tags == "") {
							tags = ChatColor.GREEN + tag;
						} else {
							tags += ChatColor.RESET + ", " + ChatColor.GREEN + tag;
						}
					}
				}
				// With an empty tags section the message ends right after Tags:.
				player.sendMessage(prefix + "Tags: " + tags);
			} else {
				player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
			}
		} else {
			sender.sendMessage(prefix + "ERROR: You are not a player!");
		}
		
		return true;
	}
}
