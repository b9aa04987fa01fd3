/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
