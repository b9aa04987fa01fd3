/*
 * Teleports players holding mse.travel to named points kept under the travel section of the
 * plugin's data file, which TravelManage fills. With no argument it lists every saved name. With
 * one argument it teleports the player to that point in their current world, and anything else
 * shows usage.
 */
package net.braveto.mse.commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Travel implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Travel(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.travel")) {
				if (args.length == 0) {
					String locs = "";
					for (String l : plugin.data.getConfigurationSection("travel").getKeys(false)) {
						if (locs == "") {
							locs = l;
						} else {
							locs += ", " + l;
						}
					}
					player.sendMessage(prefix + "Locations: " + locs);
				} else if (args.length == 1) {
					// The keys are gathered into a list so contains can check the requested name,
					// which must match case exactly.
					ArrayList<String> locs = new ArrayList<String>();
					for (String l : plugin.data.getConfigurationSection("travel").getKeys(false)) {
						locs.add(l);
					}
					if (locs.contains(args[0])) {
						try {
							// Locations are stored as "x#y#z#"
							String[] places = plugin.data.getConfigurationSection("travel").getString(args[0]).split("#");
							Location loc = new Location(player.getWorld(), Double.valueOf(places[0]), Double.valueOf(places[1]), Double.valueOf(places[2]));
							player.teleport(loc);
							player.sendMessage(prefix + "Teleported to " + args[0] + "!");
						} catch (Exception e) {
							player.sendMessage(prefix + "ERROR: Contact your administrator to fix the specified location!");
						}
					} else {
						player.sendMessage(prefix + "ERROR: The specified destination doesn't exist!");
					}
				} else {
					player.sendMessage(prefix + "/travel [location]");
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
