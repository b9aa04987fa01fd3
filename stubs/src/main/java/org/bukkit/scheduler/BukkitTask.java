/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls; MSE calls none of a task's members. */
package org.bukkit.scheduler;

public interface BukkitTask {
}
