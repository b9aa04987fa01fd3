/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * setCancelled is ignored; in Bukkit, cancelling stops the click.
 */
public class InventoryClickEvent {
    private final HumanEntity who;
    private final Inventory inventory;
    private final int rawSlot;
    private final ItemStack current;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, int rawSlot, ItemStack current) {
        this.who = who;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
        this.current = current;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    /* Nothing is moved by a click here, so there is nothing to undo. */
    public void setCancelled(boolean cancel) {
    }
}
