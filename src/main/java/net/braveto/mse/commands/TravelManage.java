/*
 * Lets players holding mse.travel.manage add or remove named destinations in the travel section of
 * the plugin's data file, the same entries Travel lists and teleports to. Exactly two arguments
 * are accepted: an action word, matched ignoring case, and a name. Every other shape prints the
 * usage line.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TravelManage implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public TravelManage(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.travel.manage")) {
				if (args.length == 0) {
					player.sendMessage(prefix + "/travel-manage <add/remove> <name>");
				} else if (args.length == 1) {
					player.sendMessage(prefix + "/travel-manage <add/remove> <name>");
				} else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("add")) {
						// Stores the player's current x, y and z as x#y#z#, the format Travel
						// splits on. The world and facing are not kept, and adding an existing
						// name overwrites it.
						plugin.data.getConfigurationSection("travel").set(args[1], player.getLocation().getX() + "#" + player.getLocation().getY() + "#" + player.getLocation().getZ() + "#");
						plugin.saveData();
						player.sendMessage(prefix + "Added " + args[1] + " to travel directory!");
					} else if (args[0].equalsIgnoreCase("remove")) {
						// Setting null deletes the key; removing a name that isn't there still
						// saves and reports success.
						plugin.data.getConfigurationSection("travel").set(args[1], null);
						plugin.saveData();
						player.sendMessage(prefix + "Removed " + args[1] + " from travel directory!");
					} else {
						player.sendMessage(prefix + "/travel-manage <add/remove> <name>");
					}
				} else {
					player.sendMessage(prefix + "/travel-manage <add/remove> <name>");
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
