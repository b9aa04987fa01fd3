/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
}
