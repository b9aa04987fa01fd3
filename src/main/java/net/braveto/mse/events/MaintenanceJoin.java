/*
 * Kicks each joining player while the config's maintenance flag is on, unless they hold
 * mse.maintenance.bypass; the kick text is maintenance-message with its & color codes turned into
 * chat colors.
 */
package net.braveto.mse.events;

import net.braveto.mse.MSE;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MaintenanceJoin implements Listener {
	MSE plugin;
	
	public MaintenanceJoin(MSE plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(!player.hasPermission("mse.maintenance.bypass") && plugin.config.getBoolean("maintenance")) {
			player.kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("maintenance-message")));
		}
	}
}
