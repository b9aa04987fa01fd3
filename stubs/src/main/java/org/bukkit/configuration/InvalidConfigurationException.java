/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
