/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
