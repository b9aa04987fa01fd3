/*
 * Toggles flight for a player who holds mse.basic.fly, using a "flying" flag kept in that player's
 * section of players.yml as the current state. The flag is flipped in memory and the player's
 * allow-flight and flying states are set to match.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command Class
 */

public class Fly implements CommandExecutor
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Fly(net.braveto.mse.MSE plugin)
    {
        // Kept to reach the shared players store and the config.
        pl = plugin;
    }
    
    /**
     * Returns true on every path.
     */
    @Override /* COMMAND-OPERATIONS: HERE! */
    public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args)
    {
        /* INIT PREFIX */
        String prefix = ChatColor.translateAlternateColorCodes('&', pl.config.getString("prefix"));
        
        /* ONLY RUNS FOR PLAYERS */
        if (sender instanceof Player)
        {
            /* INIT PLAYER */
            Player player = (Player) sender;
            /* PERMISSION CHECK */
            if (player.hasPermission("mse.basic.fly"))
            {// TOGGLE THE 'flying' STATE STORED IN /players.yml
                // A section named by the player's UUID string must already exist, because the
                // result is used without a null check; a missing "flying" key reads as false, so
                // the first use turns flight on.
                if (!pl.players.getConfigurationSection(player.getUniqueId().toString()).getBoolean("flying"))
                {
                    // Changes only the in-memory store; savePlayers is not called here.
                    pl.players.getConfigurationSection(player.getUniqueId().toString()).set("flying", true);
                    // Flight is allowed before setFlying(true), because Bukkit refuses to start
                    // flying while flight is disallowed.
                    player.setAllowFlight(true);
                    player.setFlying(true);
                    player.sendMessage(prefix + "Flying Enabled...");
                }
                else
                {
                    pl.players.getConfigurationSection(player.getUniqueId().toString()).set("flying", false);
                    // Disallowing flight also stops a player who is in the air, so the following
                    // setFlying(false) is the explicit matching state.
                    player.setAllowFlight(false);
                    player.setFlying(false);
                    player.sendMessage(prefix + "Flying Disabled...");
                }
            }
            else
            {
                player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
            }
        }
        else
        {
            sender.sendMessage(prefix + "ERROR: You are not a player!");
        }
        
        /* TRUE: HANDLED, SO NO USAGE FROM PLUGIN.YML */
        return true;
    }
}
