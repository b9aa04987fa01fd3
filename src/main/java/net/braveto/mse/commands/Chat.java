/*
 * Handles /chat for players holding mse.chat.manage: it rewrites the chat-format entry in the main
 * config or adds, changes or removes entries in the tags section of data.yml, saving the changed
 * file each time. The number of arguments picks the branch, and every case that isn't recognised
 * prints a usage line. Tag values stored here are the strings that Global adds to the messages of
 * players holding the matching per-tag permission.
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

public class Chat implements CommandExecutor
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Chat(net.braveto.mse.MSE plugin)
    {
        // Keeps the plugin so each call can reach its shared config and data.
        pl = plugin;
    }
    
    /**
     * Branches first on the argument count, then on the first argument (case-insensitive); the
     * method returns true on every path.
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
            if (player.hasPermission("mse.chat.manage"))
            {
                /* IF NO ARGUMENTS */
                if (args.length == 0)
                {
                    player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                }
                /* IF ONE ARGUMENT */
                else if (args.length == 1)
                {
                    /* CASE TAGS */
                    if (args[0].equalsIgnoreCase("tags"))
                    {
                        player.sendMessage(prefix + "/chat <TAGS> <TAG-NAME> <value/remove>");
                    }
                    /* CASE FORMAT */
                    else if (args[0].equalsIgnoreCase("format"))
                    {
                        player.sendMessage(prefix + "/chat <FORMAT> <format>");
                    }
                    /* DEFAULT */
                    else
                    {
                        player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                    }
                }
                /* IF TWO ARGUMENT */
                else if (args.length == 2)
                {
                    /* CASE TAGS */
                    if (args[0].equalsIgnoreCase("tags"))
                    {
                        player.sendMessage(prefix + "/chat <TAGS> <TAG-NAME> <value/remove>");
                    }
                    /* CASE FORMAT */
                    else if (args[0].equalsIgnoreCase("format"))
                    {
                        // Only one word can be stored, because the arguments are split on spaces;
                        // for example, "/chat format &7%player%:" stores "&7%player%:".
                        pl.config.set("chat-format", args[1]);
                        pl.saveConfig();
                        player.sendMessage(prefix + "Chat Format Updated to " + args[1] + "!");
                    }
                    /* DEFAULT */
                    else
                    {
                        player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                    }
                }
                /* IF THREE ARGUMENT */
                else if (args.length == 3)
                {
                    /* CASE TAGS */
                    if (args[0].equalsIgnoreCase("tags"))
                    {
                        /* CHECK REMOVE, OR ADD/MODIFY */
                        if (args[2].equalsIgnoreCase("remove"))
                        {
                            // Setting a key to null deletes it from the section, and the file is
                            // saved at once.
                            pl.data.getConfigurationSection("tags").set(args[1], null);
                            pl.saveData();
                            player.sendMessage(prefix + "Removed tag " + args[1] + " from the system!"); 
                        }
                        else
                        {
                            // "/chat tags vip &6[VIP]" stores vip: "&6[VIP]"; that text is then
                            // added for players who hold mse.chat.tags.vip.
                            pl.data.getConfigurationSection("tags").set(args[1], args[2]);
                            pl.saveData();
                            player.sendMessage(prefix + "Set tag " + args[1] + " to " + args[2] + "!");
                        }
                    }
                    /* CASE FORMAT */
                    else if (args[0].equalsIgnoreCase("format"))
                    {
                        // With three arguments the format branch has nothing to do, so it only
                        // prints the general usage.
                        player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                    }
                    /* DEFAULT */
                    else
                    {
                        player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                    }
                }
                /* DEFAULT */
                else
                {
                    // Four or more arguments are never parsed; they only print the usage line.
                    player.sendMessage(prefix + "/chat <TAGS/FORMAT> <option> [value]");
                }
            }
            else
            {
                player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
            }
        }
        else
        {
            // Console and other non-player senders are refused before the permission check.
            sender.sendMessage(prefix + "ERROR: You are not a player!");
        }
        
        /* TRUE: HANDLED, SO NO USAGE FROM PLUGIN.YML */
        return true;
    }
}
