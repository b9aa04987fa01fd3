/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.command;

public class PluginCommand extends Command {
    /**
     * Null until set; in Bukkit it starts as the owning plugin.
     */
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
