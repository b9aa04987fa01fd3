/*
 * Handles /elections by opening the elections GUI for players who hold the mse.elections
 * permission. All the menu logic sits in ElectionsManager, which is called statically, so this
 * executor only filters by sender type and permission.
 */
package net.braveto.mse.commands;

import net.braveto.mse.resources.ElectionsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command Class
 */

public class Elections implements CommandExecutor
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Elections(net.braveto.mse.MSE plugin)
    {
        // Kept only so the prefix can be read from the shared config.
        pl = plugin;
    }
    
    /**
     * Ignores every argument and returns true on every path.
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
            if (player.hasPermission("mse.elections"))
            {
                // A static call, so no ElectionsManager instance is needed here.
                ElectionsManager.mainGUI(player);
            }
            else
            {
                player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
            }
        }
        else
        {
            // Refuses non-player senders, because the GUI needs a Player to open for.
            sender.sendMessage(prefix + "ERROR: You are not a player!");
        }
        
        /* TRUE: HANDLED, SO NO USAGE FROM PLUGIN.YML */
        return true;
    }
}
