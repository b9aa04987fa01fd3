/*
 * Sets the game mode of the calling player, or of a named online player, for senders who hold
 * mse.basic.gamemode. One argument changes the caller's own mode; a second argument names a
 * target, looked up among online players by name. Each mode accepts its full word, its number or a
 * short letter. Any other argument count prints the usage line.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command Class
 */

public class Gamemode implements CommandExecutor
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Gamemode(net.braveto.mse.MSE plugin)
    {
        // Kept to read the prefix and to look up target players through the server.
        pl = plugin;
    }
    
    /**
     * Returns false only when the target lookup throws; every other path returns true.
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
            if (player.hasPermission("mse.basic.gamemode"))
            {
                /* IF NO ARGUMENTS */
                if (args.length == 0)
                {
                    // The usage text spells the survival word as "survivial", and this is the
                    // exact word the branches below accept.
                    player.sendMessage(prefix + "/gamemode <creative/survivial/adventure/spectator> [player]");
                }
                /* IF ONE ARGUMENT */
                else if (args.length == 1)
                {
                    // Each mode accepts three forms; for example, "creative", "1" and "c" all give
                    // CREATIVE. An argument that matches none of them sends nothing and changes
                    // nothing.
                    if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c"))
                    {
                        player.setGameMode(GameMode.CREATIVE);
                        player.sendMessage(prefix + "Gamemode set to CREATIVE!");
                    }
                    else if (args[0].equalsIgnoreCase("survivial") || args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s"))
                    {
                        player.setGameMode(GameMode.SURVIVAL);
                        player.sendMessage(prefix + "Gamemode set to SURVIVAL!");
                    }
                    else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a"))
                    {
                        player.setGameMode(GameMode.ADVENTURE);
                        player.sendMessage(prefix + "Gamemode set to ADVENTURE!");
                    }
                    else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("sp"))
                    {
                        player.setGameMode(GameMode.SPECTATOR);
                        player.sendMessage(prefix + "Gamemode set to SPECTATOR!");
                    }
                }
                /* IF TWO ARGUMENTS */
                else if (args.length == 2)
                {
                    /* TRY CATCH TO FIND PLAYER */
                    try
                    {
                        // getPlayer returns null when no online player matches; calling
                        // setGameMode on that null throws, and the catch below turns this into the
                        // "Invalid User" reply.
                        Player target = pl.getServer().getPlayer(args[1]);
                        // If the mode word matches no branch, the target is never touched, so an
                        // unknown name together with an unknown mode produces no message at all.
                        if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c"))
                        {
                            target.setGameMode(GameMode.CREATIVE);
                            // The confirmation repeats the name as typed, not the target's
                            // resolved name.
                            player.sendMessage(prefix + "Gamemode set to CREATIVE for " + args[1] + "!");
                        }
                        else if (args[0].equalsIgnoreCase("survivial") || args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s"))
                        {
                            target.setGameMode(GameMode.SURVIVAL);
                            player.sendMessage(prefix + "Gamemode set to SURVIVAL for " + args[1] + "!");
                        }
                        else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a"))
                        {
                            target.setGameMode(GameMode.ADVENTURE);
                            player.sendMessage(prefix + "Gamemode set to ADVENTURE for " + args[1] + "!");
                        }
                        else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("sp"))
                        {
                            target.setGameMode(GameMode.SPECTATOR);
                            player.sendMessage(prefix + "Gamemode set to SPECTATOR for " + args[1] + "!");
                        }
                    }
                    catch (Exception e)
                    {
                        // Every exception in the block is reported as an invalid user, whatever
                        // caused it.
                        player.sendMessage(prefix + "ERROR: Invalid User!");
                        // Returning false makes Bukkit also send the usage text from plugin.yml
                        // after this message.
                        return false;
                    }
                }
                else
                {
                    // Reached with three or more arguments.
                    player.sendMessage(prefix + "/gamemode <creative/survivial/adventure/spectator> [player]");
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
