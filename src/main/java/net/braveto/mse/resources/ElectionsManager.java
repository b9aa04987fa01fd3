/*
 * Builds chest-style inventory menus for an elections feature and opens them for a player. The
 * constructor stores the plugin instance in a static field, and every static menu method reads the
 * server and the data configuration through it, so an instance must be constructed before any menu
 * is shown. The main and admin menus each place three coloured wool buttons in a single nine-slot
 * row. The vote and run menus list the elections whose status flag is true, and the per-election
 * menu lists the entries under that election's running section. Each method closes the player's
 * current view before opening the new menu.
 */
package net.braveto.mse.resources;

import java.util.ArrayList;

import net.braveto.mse.MSE;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ElectionsManager {

    /**
     * Shared by every static method below and assigned only in the constructor, so it stays null
     * until an instance is created.
     */
    static MSE pl;

    public ElectionsManager(MSE plugin) {
        pl = plugin;
    }

    /**
     * Slots are zero-based, so slots 2, 4 and 6 in the nine-slot row sit symmetrically around the
     * centre slot 4, with one empty slot between buttons.
     */
    public static void mainGUI(Player player) {
        final Inventory inv = pl.getServer().createInventory(null, 9, ChatColor.RED + "Elections");

        // The dye colour's data value selects the wool colour, chosen to match each button's
        // display-name colour.
        final ItemStack vote = new ItemStack(Material.WOOL, 1, DyeColor.GREEN.getDyeData());
        final ItemMeta voteMeta = vote.getItemMeta();
        final ArrayList<String> voteLore = new ArrayList<String>();
        voteMeta.setDisplayName(ChatColor.GREEN + "Vote");
        voteLore.add("Vote for an election!");
        voteMeta.setLore(voteLore);
        vote.setItemMeta(voteMeta);
        inv.setItem(2, vote);

        final ItemStack run = new ItemStack(Material.WOOL, 1, DyeColor.YELLOW.getDyeData());
        final ItemMeta runMeta = run.getItemMeta();
        final ArrayList<String> runLore = new ArrayList<String>();
        runMeta.setDisplayName(ChatColor.YELLOW + "Run");
        runLore.add("Run for an election!");
        runMeta.setLore(runLore);
        run.setItemMeta(runMeta);
        inv.setItem(4, run);

        final ItemStack admin = new ItemStack(Material.WOOL, 1, DyeColor.RED.getDyeData());
        final ItemMeta adminMeta = admin.getItemMeta();
        final ArrayList<String> adminLore = new ArrayList<String>();
        adminMeta.setDisplayName(ChatColor.RED + "Admin");
        adminLore.add("Control elections!");
        adminMeta.setLore(adminLore);
        admin.setItemMeta(adminMeta);
        inv.setItem(6, admin);

        // Closing first ensures the new inventory replaces whatever the player currently has open.
        player.closeInventory();
        player.openInventory(inv);
    }

    public static void voteGUI(Player player) {
        // Thirty-six slots give four rows, and each listed election takes one slot.
        final Inventory inv = pl.getServer().createInventory(null, 36, ChatColor.RED + "Elections: Vote");

        // Holds the next free slot and advances only when an election is placed, so active
        // elections pack from slot 0 with no gaps. For example, keys A (active), B (inactive) and
        // C (active) put A in slot 0 and C in slot 1.
        Integer elections = 0;
        // getKeys(false) returns only the direct children of the elections section, which are the
        // election names.
        for (String e : pl.data.getConfigurationSection("elections").getKeys(false)) {
            // getBoolean yields false when the status key is absent, so an election without that
            // key is not listed.
            if (pl.data.getConfigurationSection("elections").getConfigurationSection(e).getBoolean("status")) {
                final ItemStack vote = new ItemStack(Material.WOOL);
                final ItemMeta voteMeta = vote.getItemMeta();
                final ArrayList<String> voteLore = new ArrayList<String>();
                voteMeta.setDisplayName(ChatColor.GREEN + e);
                voteLore.add("Vote for the " + e + " election!");
                voteMeta.setLore(voteLore);
                vote.setItemMeta(voteMeta);
                inv.setItem(elections, vote);

                elections = elections + 1;
            }
        }

        player.closeInventory();
        player.openInventory(inv);
    }

    /**
     * Uses the same active-election filter and slot packing as voteGUI, but the inventory title
     * and lore differ.
     */
    public static void runGUI(Player player) {
        final Inventory inv = pl.getServer().createInventory(null, 36, ChatColor.RED + "Elections: Run");

        Integer elections = 0;
        for (String e : pl.data.getConfigurationSection("elections").getKeys(false)) {
            if (pl.data.getConfigurationSection("elections").getConfigurationSection(e).getBoolean("status")) {
                final ItemStack vote = new ItemStack(Material.WOOL);
                final ItemMeta voteMeta = vote.getItemMeta();
                final ArrayList<String> voteLore = new ArrayList<String>();
                voteMeta.setDisplayName(ChatColor.GREEN + e);
                voteLore.add("Run for the " + e + " election!");
                voteMeta.setLore(voteLore);
                vote.setItemMeta(voteMeta);
                inv.setItem(elections, vote);

                elections = elections + 1;
            }
        }

        player.closeInventory();
        player.openInventory(inv);
    }

    /**
     * The election argument is a key under the elections section. Every child key of that
     * election's running section becomes a button in key order, with no status filter applied.
     */
    public static void electionGUI(Player player, String election) {
        final Inventory inv = pl.getServer().createInventory(null, 36, ChatColor.RED + "Elections: Voting " + election);

        Integer elections = 0;
        for (String e : pl.data.getConfigurationSection("elections").getConfigurationSection(election).getConfigurationSection("running").getKeys(false)) {
            final ItemStack vote = new ItemStack(Material.WOOL);
            final ItemMeta voteMeta = vote.getItemMeta();
            final ArrayList<String> voteLore = new ArrayList<String>();
            voteMeta.setDisplayName(ChatColor.GREEN + e);
            voteLore.add("Vote for " + e + "!");
            voteMeta.setLore(voteLore);
            vote.setItemMeta(voteMeta);
            inv.setItem(elections, vote);

            elections = elections + 1;
        }

        player.closeInventory();
        player.openInventory(inv);
    }

    /**
     * Uses the same three-button layout as mainGUI, with the buttons in slots 2, 4 and 6.
     */
    public static void adminGUI(Player player) {
        final Inventory inv = pl.getServer().createInventory(null, 9, ChatColor.RED + "Elections: Admin");

        final ItemStack add = new ItemStack(Material.WOOL, 1, DyeColor.GREEN.getDyeData());
        final ItemMeta addMeta = add.getItemMeta();
        final ArrayList<String> addLore = new ArrayList<String>();
        addMeta.setDisplayName(ChatColor.GREEN + "Add");
        addLore.add("Add an election!");
        addMeta.setLore(addLore);
        add.setItemMeta(addMeta);
        inv.setItem(2, add);

        final ItemStack remove = new ItemStack(Material.WOOL, 1, DyeColor.YELLOW.getDyeData());
        final ItemMeta removeMeta = remove.getItemMeta();
        final ArrayList<String> removeLore = new ArrayList<String>();
        removeMeta.setDisplayName(ChatColor.YELLOW + "Remove");
        removeLore.add("Run for an election!");
        removeMeta.setLore(removeLore);
        remove.setItemMeta(removeMeta);
        inv.setItem(4, remove);

        final ItemStack toggle = new ItemStack(Material.WOOL, 1, DyeColor.RED.getDyeData());
        final ItemMeta toggleMeta = toggle.getItemMeta();
        final ArrayList<String> toggleLore = new ArrayList<String>();
        toggleMeta.setDisplayName(ChatColor.RED + "Toggle");
        toggleLore.add("Toggle the Election Status");
        toggleMeta.setLore(toggleLore);
        toggle.setItemMeta(toggleMeta);
        inv.setItem(6, toggle);

        player.closeInventory();
        player.openInventory(inv);
    }

}
