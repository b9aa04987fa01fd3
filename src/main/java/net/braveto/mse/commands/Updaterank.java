/*
 * Lets players holding mse.basic.updaterank move another user to a group by having the console run
 * a pex user command. Each target rank needs its own permission node, so a player can only hand
 * out ranks they were granted.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Updaterank implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Updaterank(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.basic.updaterank")) {
				if (args.length == 0) {
					player.sendMessage(prefix + "/updaterank <player> <rank>");
				} else if (args.length == 1) {
					player.sendMessage(prefix + "/updaterank <player> <rank>");
				} else if (args.length == 2 && !player.hasPermission("mse.basic.updaterank." + args[1])) {
					player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
				} else if (args.length == 2) {
					// Delegates the group change to PermissionsEx through the console
					plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "pex user " + args[0] + " group set " + args[1]);
					// The success message is sent without checking the outcome of the console
					// command.
					player.sendMessage(prefix + "User " + args[0] + " group updated to " + args[1] + "!");
				} else {
					player.sendMessage(prefix + "/updaterank <player> <rank>");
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
