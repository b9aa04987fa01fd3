/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /* Runs the task on the server's main thread, at the next tick. */
    BukkitTask runTask(Plugin plugin, Runnable task);
}
