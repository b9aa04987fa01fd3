/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
