/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/* The amount, the data value (a wool's colour) and the lore are taken and not kept: nothing here shows them. */
public class ItemStack {
    private final Material type;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    private static class Meta implements ItemMeta {
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            this.displayName = name;
        }

        public void setLore(List<String> lore) {
        }
    }
}
