/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.event.inventory;

public enum InventoryType {
    ANVIL(3, "Repairing");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
