/*
 * Toggles a player's staff mode, kept as a staffmode flag in that player's UUID section of the
 * plugin's player records. Enabling stores the current game mode name and switches the player to
 * creative. Disabling restores the stored mode, then clears both fields and saves the records. The
 * section must already exist for the player.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Staffmode implements CommandExecutor {
	net.braveto.mse.MSE plugin;
	public Staffmode(net.braveto.mse.MSE plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mse.staffmode")) {
				// A missing staffmode key reads as false, so a fresh record enables staff mode.
				if (!plugin.players.getConfigurationSection(player.getUniqueId().toString()).getBoolean("staffmode")) {
					plugin.players.getConfigurationSection(player.getUniqueId().toString()).set("staffmode", true);
					// Remember the previous game mode so it can be restored later
					plugin.players.getConfigurationSection(player.getUniqueId().toString()).set("gamemode", player.getGameMode().toString());
					plugin.savePlayers();
					player.setGameMode(GameMode.CREATIVE);
					player.sendMessage(prefix + "Staffmode Enabled!");
				} else {
					// The mode is restored before the record is cleared, and GameMode.valueOf
					// needs the exact enum name saved at enable time, such as SURVIVAL.
					player.setGameMode(GameMode.valueOf(plugin.players.getConfigurationSection(player.getUniqueId().toString()).getString("gamemode")));
					plugin.players.getConfigurationSection(player.getUniqueId().toString()).set("staffmode", false);
					plugin.players.getConfigurationSection(player.getUniqueId().toString()).set("gamemode", null);
					plugin.savePlayers();
					player.sendMessage(prefix + "Staffmode Disabled!");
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
