/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent {
    private final Inventory inventory;

    /**
     * Bukkit's constructor takes an InventoryView, not an Inventory.
     */
    public InventoryCloseEvent(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
