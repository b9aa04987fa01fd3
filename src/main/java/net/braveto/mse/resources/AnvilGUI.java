/*
 * Prompts one player for a name through an anvil inventory. The constructor creates the anvil and
 * registers the object as a listener, setInputName puts a paper carrying the starting text in the
 * first slot, and open shows it. Every click in that inventory is cancelled, and a click on the
 * result slot hands that item's name to the handler. Closing the anvil unregisters the listener,
 * so a closed menu reacts to nothing and a new prompt needs a new AnvilGUI.
 */
package net.braveto.mse.resources;

import net.braveto.mse.MSE;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AnvilGUI implements Listener {

    /**
     * Returning true closes the anvil; false leaves it open so the player can type again.
     */
    public interface AnvilClickHandler {
        boolean onClick(AnvilGUI menu, String name);
    }

    final Player player;
    final AnvilClickHandler handler;
    final Inventory inv;

    public AnvilGUI(MSE plugin, Player player, AnvilClickHandler handler) {
        this.player = player;
        this.handler = handler;
        this.inv = plugin.getServer().createInventory(null, InventoryType.ANVIL);
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void setInputName(String name) {
        final ItemStack input = new ItemStack(Material.PAPER);
        final ItemMeta inputMeta = input.getItemMeta();
        inputMeta.setDisplayName(name);
        input.setItemMeta(inputMeta);
        inv.setItem(0, input);
    }

    public void open() {
        player.closeInventory();
        player.openInventory(inv);
    }

    // The result slot (2) holds the input item renamed to what the player typed
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!e.getInventory().equals(inv)) return;
        // This is cancelled before the slot check, so no click in any slot takes an item out of
        // the menu.
        e.setCancelled(true);
        if (e.getRawSlot() != 2 || e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
        if (handler.onClick(this, e.getCurrentItem().getItemMeta().getDisplayName())) {
            player.closeInventory();
        }
    }

    // Once its anvil is closed, taken or not, the menu hears no more events
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (e.getInventory().equals(inv)) {
            HandlerList.unregisterAll(this);
        }
    }
}
