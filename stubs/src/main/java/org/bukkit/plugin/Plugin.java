/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.plugin;

public interface Plugin {
}
