/*
 * Keeps each player's UUID-keyed entry in the players file current on join. It creates the entry
 * on a first join, restores the game mode saved during staff mode, resets the staffmode and flying
 * flags, records name and IP, and makes sure the voting section that the election menus write to
 * exists.
 */
package net.braveto.mse.events;

import net.braveto.mse.MSE;

import org.bukkit.GameMode;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	MSE plugin;
	
	public PlayerJoin(MSE plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(plugin.players.getConfigurationSection(player.getUniqueId().toString()) == null) {
			plugin.players.createSection(player.getUniqueId().toString());
			plugin.savePlayers();
		}
		ConfigurationSection plr = plugin.players.getConfigurationSection(player.getUniqueId().toString());
		if(plr.getBoolean("staffmode")) {
			// The stored gamemode string must be a GameMode constant name, such as CREATIVE, for
			// valueOf to resolve it.
			player.setGameMode(GameMode.valueOf(plr.getString("gamemode")));
			plr.set("gamemode", null);
			plugin.savePlayers();
		}
		plr.set("name", player.getName());
		plr.set("staffmode", false);
		plr.set("ip", player.getAddress().getAddress().getHostAddress());
		plr.set("flying", false);
		if(plr.getConfigurationSection("voting") == null) {
			plr.createSection("voting");
		}
		plugin.savePlayers();
	}
}
