/*
 * Toggles the maintenance flag in the plugin config for players holding mse.maintenance, saving
 * the config after each change. Turning it on also kicks every online player lacking
 * mse.maintenance.bypass with the configured maintenance-message. Turning it off only clears the
 * flag.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Maintenance implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Maintenance(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));

		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.maintenance")) {
				// A missing maintenance key reads as false, so the first use enables maintenance.
				if (!plugin.config.getBoolean("maintenance")) {
					plugin.config.set("maintenance", true);
					// Saving writes the new flag to the config file so it lasts past a restart.
					plugin.saveConfig();
					for (Player p : plugin.getServer().getOnlinePlayers()) {
						if (!p.hasPermission("mse.maintenance.bypass")) {
							p.kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("maintenance-message")));
						}
					}
					player.sendMessage(prefix + "Maintenance Enabled...");
				} else {
					plugin.config.set("maintenance", false);
					plugin.saveConfig();
					player.sendMessage(prefix + "Maintenance Disabled...");
				}
			} else {
				player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
			}
		} else {
			sender.sendMessage(prefix + "ERROR: You are not a player!");
		}
		
		return true;
	}
}
