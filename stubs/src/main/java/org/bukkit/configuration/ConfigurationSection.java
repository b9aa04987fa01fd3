/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    Object get(String key);

    void set(String key, Object value);

    ConfigurationSection getConfigurationSection(String key);

    ConfigurationSection createSection(String key);

    String getString(String key);

    boolean getBoolean(String key);

    int getInt(String key);
}
