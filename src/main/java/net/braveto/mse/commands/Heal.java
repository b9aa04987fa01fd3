/*
 * Restores health and food for the calling player, or for a named online player, for senders who
 * hold mse.basic.heal. Health is set to 20.0 and food to 20, and a failed target lookup is
 * reported to the caller.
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

public class Heal implements CommandExecutor 
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Heal(net.braveto.mse.MSE plugin)
    {
        // Kept to read the prefix and to look up target players.
        pl = plugin;
    }
    
    /**
     * Returns true on every path, so Bukkit never adds the plugin.yml usage text.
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
            if (player.hasPermission("mse.basic.heal"))
            {
                /* IF NO ARGUMENTS */
                if (args.length == 0)
                {
                    // 20.0 health points is ten hearts, full health at the default maximum.
                    player.setHealth(20.0);
                    // 20 is the full food bar.
                    player.setFoodLevel(20);
                    player.sendMessage(prefix + "Healed!");
                }
                /* IF ONE ARGUMENT */
                else if (args.length == 1)
                {
                    // The lookup and the heal share one try, so any failure while healing the
                    // target gets the same reply.
                    try
                    {
                        // getPlayer returns null when no online player matches; the setHealth call
                        // on that null throws and lands in the catch.
                        Player target = pl.getServer().getPlayer(args[0]);
                        target.setHealth(20.0);
                        target.setFoodLevel(20);
                        // Reports the target's display name, not the argument as typed.
                        player.sendMessage(prefix + "Healed user " + target.getDisplayName() + "!");
                    }
                    catch (Exception e)
                    {
                        // The reply covers both an unknown player and any other error, because the
                        // catch does not tell them apart.
                        player.sendMessage(prefix + "The specified player is not online, or an internal error occured!");
                    }
                }
                /* DEFAULT */
                else
                {
                    // Two or more arguments only print the usage line.
                    player.sendMessage(prefix + "/heal [player]");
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
