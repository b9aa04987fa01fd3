/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/* Keys are taken whole: a dot in a key makes no path here. getKeys lists this section's own keys, in insertion order. */
public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<String>(values.keySet());
    }

    public Object get(String key) {
        return values.containsKey(key) ? values.get(key) : getDefault(key);
    }

    /**
     * Always null in this stub, so get gives null for any unset key, where Bukkit would return the
     * value from the root's defaults.
     */
    protected Object getDefault(String key) {
        return null;
    }

    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * Unlike Bukkit, which falls back to the defaults section, this stub looks only at values set
     * here.
     */
    public ConfigurationSection getConfigurationSection(String key) {
        Object value = values.get(key);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public ConfigurationSection createSection(String key) {
        MemorySection section = new MemorySection();
        values.put(key, section);
        return section;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
