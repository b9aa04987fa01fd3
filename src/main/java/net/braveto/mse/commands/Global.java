/*
 * Broadcasts one message to every online player, with a "[GLOBAL]" marker, for senders who hold
 * mse.chat.global. It joins the arguments into the message text, gathers the tag strings the
 * sender has permission for from the tags section of data.yml, highlights @name mentions of online
 * players and plays them a sound. It then fills the configured chat-format placeholders with the
 * Vault prefix and suffix, the display name and the tags. Colour codes in the message text itself
 * are translated only for holders of mse.chat.color.
 */
package net.braveto.mse.commands;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command Class
 */

public class Global implements CommandExecutor
{
    /* PLUGIN INSTANCE */
    net.braveto.mse.MSE pl;
    
    /* SET INSTANCE */
    public Global(net.braveto.mse.MSE plugin)
    {
        // Kept to read the config, the tags data and the Vault chat provider, and to reach the
        // online players.
        pl = plugin;
    }
    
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
            if (player.hasPermission("mse.chat.global"))
            {
                /* INIT VALUES */
                String format = pl.config.getString("chat-format");
                // With no arguments the loop below never runs, so message keeps this initial
                // literal and the empty check further down reports the error.
                String message = "";
                String name = player.getDisplayName();
                // When no Vault chat provider was found, the prefix and suffix placeholders are
                // filled with empty text.
                String playerPrefix = pl.chat == null ? "" : pl.chat.getPlayerPrefix(player);
                String suffix = pl.chat == null ? "" : pl.chat.getPlayerSuffix(player);
                String tags = "";
                
                /* ITERATE THROUGH ARGS, LOOP ADDING VALUES */
                for (String word : args)
                {
                    // Only the first word is added without a leading space; for example,
                    // ["hi","all"] becomes "hi all".
                    if (message == "")
                    {
                        message = message + word;
                    }
                    else
                    {
                        message = message + " " + word;
                    }
                }
                
                /* ITERATE THROUGH TAGS */
                for (String tag : pl.data.getConfigurationSection("tags").getKeys(false))
                {
                    /* CHECK USER HAS PERMISSIONS AND MORE IMPORTANTLY, NOT OVERRIDE */
                    if (player.hasPermission("mse.chat.tags." + tag) == true)
                    {
                        // Holding mse.chat.tags.override suppresses every tag, even for a player
                        // who holds the per-tag permissions.
                        if (player.hasPermission("mse.chat.tags.override") == false)
                        {
                            // Tags are joined without a separator; for example, vip "&6[VIP]" and
                            // mod "&c[M]" give "&6[VIP]&c[M]", in the order getKeys returns them.
                            if (tags == "")
                            {
                                tags = pl.data.getConfigurationSection("tags").getString(tag);
                            }
                            else
                            {
                                tags = tags + pl.data.getConfigurationSection("tags").getString(tag);
                            }
                        }
                    }
                }
                
                /* HIGHLIGHT MENTIONS AND NOTIFY MENTIONED PLAYERS */
                for (Player onlinePlayer : pl.getServer().getOnlinePlayers())
                {
                    // The match is a case-sensitive substring test against each online name, and
                    // the sender can mention themselves too.
                    if (message.contains("@" + onlinePlayer.getName()))
                    {
                        // Every occurrence is wrapped in green and then reset, but the sound below
                        // plays only once per mentioned player.
                        message = message.replace("@" + onlinePlayer.getName(), ChatColor.GREEN + "@" + onlinePlayer.getName() + ChatColor.RESET);
                        onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
                    }
                }
                
                /* ESCAPES % AS %% */
                if (message.contains("%"))
                {
                    // replaceAll treats "%" as a pattern, and each one is doubled; for example,
                    // "50% off" becomes "50%% off".
                    message = message.replaceAll("%", "%%");
                }
                
                /* CHECK NOT EMPTY */
                if (message == "")
                {
                    // Only a message with no arguments is caught here. Otherwise the format's
                    // placeholders are filled; for example, with the default format, a Vault
                    // prefix of "[A]" and the name Steve, the line begins "[GLOBAL][A]Steve&7:&r
                    // ". The message's own '&' codes are translated only in the colour branch.
                    player.sendMessage(prefix + "ERROR: You require a message!");
                }
                else
                {
                    /* CHECKS PERMISSIONS FOR COLOR */
                    if (player.hasPermission("mse.chat.color"))
                    {
                        /* TRANSLATES COLOR CODES IN FORMAT AND MESSAGE */
                        pl.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&a[GLOBAL]&r" + format.replace("%prefix%", playerPrefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags) + message));
                    }
                    else
                    {
                        /* TRANSLATES COLOR CODES IN FORMAT ONLY */
                        pl.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&a[GLOBAL]&r" + format.replace("%prefix%", playerPrefix).replace("%player%", name).replace("%suffix%", suffix).replace("%tags%", tags)) + message);
                    }
                }
            }
            else
            {
                // Refused senders get no broadcast and no mention sounds, because all of that work
                // happens inside the permission branch.
                player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
            }
        }
        else
        {
            // Non-player senders have no display name or permissions to format with, so they are
            // refused.
            sender.sendMessage(prefix + "ERROR: You are not a player!");
        }
        
        /* TRUE: HANDLED, SO NO USAGE FROM PLUGIN.YML */
        return true;
    }
}
