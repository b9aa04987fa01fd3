/*
 * Handles /mse by showing players with mse.basic.mse a fixed grey-and-gold block of author and
 * website lines. Any arguments get the usage hint instead, and console senders get an error.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSE implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public MSE(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));

		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.basic.mse")) {
				if (args.length == 0) {
					// The info block uses hard-coded colours without the configured prefix, unlike
					// the other replies here.
					player.sendMessage(ChatColor.GRAY + "---------------------------");
					player.sendMessage(ChatColor.GRAY + "Author " + ChatColor.GOLD + "PluginAuthor" + ChatColor.GRAY + "!");
					player.sendMessage(ChatColor.GRAY + "Website " + ChatColor.GOLD + "http://plugin-site.example/" + ChatColor.GRAY + "!");
					player.sendMessage(ChatColor.GRAY + "---------------------------");
				} else {
					player.sendMessage(prefix + "/mse");
				}
			} else {
				player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
			}
		} else {
			sender.sendMessage(prefix + "ERROR: You are not a player!");
		}
		
		// Returning true in every case stops Bukkit from also printing the command's usage text,
		// since each branch already sends its own reply.
		return true;
	}
}
