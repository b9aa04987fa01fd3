/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

/* Defaults are read by get where a key is unset, and written by save once options().copyDefaults(true). */
public abstract class FileConfiguration extends MemorySection {
    protected final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void addDefault(String key, Object value) {
        defaults.put(key, value);
    }

    @Override
    protected Object getDefault(String key) {
        return defaults.get(key);
    }

    public FileConfigurationOptions options() {
        return options;
    }
}
