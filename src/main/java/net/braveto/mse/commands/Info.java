/*
 * Answers /info <player> by scanning the plugin's stored player records, keyed by UUID, for
 * entries whose saved name matches the argument ignoring case. For each match it prints that
 * record's name, staff mode flag, IP and flying flag to the calling player. Only players holding
 * mse.basic.info may use it, and console senders get an error.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Info implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Info(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The prefix comes from the plugin config, with its & colour codes turned into chat
		// colours, and is put in front of the replies.
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.basic.info")) {
				if (args.length == 0) {
					player.sendMessage(prefix + "/info <player>");
				} else if (args.length == 1) {
					// Every record is checked rather than stopping at the first match, so two
					// records saving the same name print two blocks, and no match prints nothing
					// at all.
					for (String uuid : plugin.players.getKeys(false)) {
						if (plugin.players.getConfigurationSection(uuid).getString("name").equalsIgnoreCase(args[0])) {
							String name = plugin.players.getConfigurationSection(uuid).getString("name");
							String staffmode = String.valueOf(plugin.players.getConfigurationSection(uuid).getBoolean("staffmode"));
							String ip = plugin.players.getConfigurationSection(uuid).getString("ip");
							String flying = String.valueOf(plugin.players.getConfigurationSection(uuid).getBoolean("flying"));
							player.sendMessage(prefix + "----------------------");
							player.sendMessage(prefix + "Username: " + name);
							player.sendMessage(prefix + "Staff Mode: " + staffmode);
							player.sendMessage(prefix + "IP: " + ip);
							player.sendMessage(prefix + "Flying: " + flying);
							player.sendMessage(prefix + "----------------------");
						}
					}
				} else {
					player.sendMessage(prefix + "/info <player>");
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
