/* Stand-in host (stubs/): an inventory, printed as its title and each filled slot's number and display name. */
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stores items per slot in a fixed array; toString walks slots in ascending order.
 */
class StandInInventory implements Inventory {
    final ItemStack[] items;
    private final String title;

    StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\"");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(' ').append(slot).append("=\"").append(items[slot].getItemMeta().getDisplayName()).append('"');
            }
        }
        return text.toString();
    }
}
