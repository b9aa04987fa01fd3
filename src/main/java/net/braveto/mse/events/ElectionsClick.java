/*
 * Handles clicks in the election chest menus, choosing the action by inventory title. The main
 * menu opens the vote, run or admin menus through ElectionsManager, and the submenus record
 * candidacies and votes. Each election lives in plugin.data under elections.<name>, with a boolean
 * status and a running section that maps candidate names to vote counts. Each player's choices
 * live in plugin.players under <uuid>.voting.<election>. Admin actions take an election name typed
 * into an AnvilGUI and then create, delete or toggle the election, and every change is written out
 * at once with saveData or savePlayers.
 */
package net.braveto.mse.events;

import net.braveto.mse.MSE;
import net.braveto.mse.resources.AnvilGUI;
import net.braveto.mse.resources.ElectionsManager;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ElectionsClick implements Listener {
	/**
	 * Gives access to the config, data and players files, and is passed to AnvilGUI for the admin
	 * prompts.
	 */
	MSE plugin;
	
	public ElectionsClick(MSE plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Built before the title check, so it is read from config on every inventory click,
		// including clicks outside these menus.
		final String prefix = ChatColor.translateAlternateColorCodes('&', plugin.config.getString("prefix"));
		final Player player = (Player) e.getWhoClicked();
		if(e.getInventory().getTitle().startsWith(ChatColor.RED + "Elections")) {
			// Cancelling first, for every menu whose title starts with the red Elections text,
			// keeps players from taking or moving the icons; the checks below only decide what the
			// click does.
			e.setCancelled(true);
			// Clicks on empty slots stop here, before any item meta is read.
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
			if(e.getInventory().getTitle().equalsIgnoreCase(ChatColor.RED + "Elections")) {
				// The main menu buttons are told apart only by their colored display names, so the
				// green Vote, yellow Run and red Admin names must match the icons that
				// ElectionsManager builds.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Vote")) {
					ElectionsManager.voteGUI(player);
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.YELLOW + "Run")) {
					ElectionsManager.runGUI(player);
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "Admin")) {
					// The admin menu is guarded at click time; without the permission the player
					// gets an error and the menu closes.
					if(player.hasPermission("mse.elections.manage")) {
						ElectionsManager.adminGUI(player);
					} else {
						player.sendMessage(prefix + "ERROR: You do not have the correct permissions!");
						player.closeInventory();
					} 
				}
			} else if(e.getInventory().getTitle().equalsIgnoreCase(ChatColor.RED + "Elections: Vote")) {
				// In the vote list, each icon's display name with its colors stripped is the
				// election name passed to electionGUI.
				ElectionsManager.electionGUI(player, ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
			} else if(e.getInventory().getTitle().equalsIgnoreCase(ChatColor.RED + "Elections: Run")) {
				// A player is on the ballot when their name is a key under
				// elections.<election>.running. A new candidate starts with 0 votes, and a second
				// click is refused rather than resetting the count.
				if(plugin.data.getConfigurationSection("elections").getConfigurationSection(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())).getConfigurationSection("running").get(player.getName()) == null) {
					plugin.data.getConfigurationSection("elections").getConfigurationSection(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())).getConfigurationSection("running").set(player.getName(), 0);
					plugin.saveData();
					player.closeInventory();
					player.sendMessage(prefix + "Added to the ballot!");
				} else {
					player.closeInventory();
					player.sendMessage(prefix + "ERROR: Your already on the ballot!");
				}
			} else if(e.getInventory().getTitle().startsWith(ChatColor.RED + "Elections: Voting")) {
				// Splitting on the title prefix leaves the election name in elec[1], for example
				// "Mayor".
				String elec[] = e.getInventory().getTitle().split(ChatColor.RED + "Elections: Voting ");
				// Each player gets one vote per election: the chosen candidate is stored under
				// <uuid>.voting.<election>, and the candidate's count is read and written back
				// plus one, so a count of 2 becomes 3.
				if(plugin.players.getConfigurationSection(player.getUniqueId().toString()).getConfigurationSection("voting").get(ChatColor.stripColor(elec[1])) == null) {
					plugin.players.getConfigurationSection(player.getUniqueId().toString()).getConfigurationSection("voting").set(ChatColor.stripColor(elec[1]), ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
					plugin.savePlayers();
					plugin.data.getConfigurationSection("elections").getConfigurationSection(ChatColor.stripColor(elec[1])).getConfigurationSection("running").set(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()), plugin.data.getConfigurationSection("elections").getConfigurationSection(ChatColor.stripColor(elec[1])).getConfigurationSection("running").getInt(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())) + 1);
					plugin.saveData();
					player.closeInventory();
					player.sendMessage(prefix + "Voted!");
				} else {
					player.closeInventory();
					player.sendMessage(prefix + "ERROR: You already voted for this election!");
				}
			} else if(e.getInventory().getTitle().equalsIgnoreCase(ChatColor.RED + "Elections: Admin")) {
				// Each admin button opens an anvil prompt, and the typed text is the election name
				// given to the click handler.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Add")) {
					AnvilGUI menu = new AnvilGUI(plugin, player, new AnvilGUI.AnvilClickHandler() {
						public boolean onClick(AnvilGUI menu, String name) {
							// Adding refuses a name that already exists, so the votes already held
							// are kept; a new election starts disabled with an empty running
							// section.
							if(plugin.data.getConfigurationSection("elections").getConfigurationSection(name) != null) {
								player.sendMessage(prefix + "ERROR: Election " + name + " already exists!");
								return true;
							}
							plugin.data.getConfigurationSection("elections").createSection(name);
							plugin.data.getConfigurationSection("elections").getConfigurationSection(name).set("status", false);
							plugin.data.getConfigurationSection("elections").getConfigurationSection(name).createSection("running");
							plugin.saveData();
							player.sendMessage(prefix + "Election Added, to enable this election, go in the admin settings!");
							return true;
						}
					});
					menu.setInputName("Enter Election Name");
					menu.open();
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.YELLOW + "Remove")) {
					AnvilGUI menu = new AnvilGUI(plugin, player, new AnvilGUI.AnvilClickHandler() {
						public boolean onClick(AnvilGUI menu, String name) {
							// Removal deletes the election section, then clears that election's
							// vote entry for every player in the players file, saving after each
							// player.
							plugin.data.getConfigurationSection("elections").set(name, null);
							plugin.saveData();
							for (String key : plugin.players.getKeys(false)) {
								plugin.players.getConfigurationSection(key).getConfigurationSection("voting").set(name, null);
								plugin.savePlayers();
							}
							player.sendMessage(prefix + "Election " + name + " Removed!");
							return true;
						}
					});
					menu.setInputName("Enter Election Name");
					menu.open();
				} else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "Toggle")) {
					AnvilGUI menu = new AnvilGUI(plugin, player, new AnvilGUI.AnvilClickHandler() {
						public boolean onClick(AnvilGUI menu, String name) {
							// Toggle flips status. Enabling starts a fresh running section and
							// clears every player's recorded vote for this election, so the new
							// round has no candidates and nobody counts as having voted.
							if(plugin.data.getConfigurationSection("elections").getConfigurationSection(name) == null) {
								player.sendMessage(prefix + "ERROR: Election " + name + " does not exist!");
							} else if(plugin.data.getConfigurationSection("elections").getConfigurationSection(name).getBoolean("status") == false) {
								plugin.data.getConfigurationSection("elections").getConfigurationSection(name).set("status", true);
								// createSection puts a new empty section at this path, which drops
								// the previous round's candidates and counts.
								plugin.data.getConfigurationSection("elections").getConfigurationSection(name).createSection("running");
								plugin.saveData();
								for (String key : plugin.players.getKeys(false)) {
									plugin.players.getConfigurationSection(key).getConfigurationSection("voting").set(name, null);
									plugin.savePlayers();
								}
								player.sendMessage(prefix + "Enabled Election " + name + "!");
							} else {
								// Disabling keeps the candidates and reports their counts as
								// comma-separated pairs, such as "Alice: 3, Bob: 1", in the order
								// the keys come back.
								String scores = "";
								plugin.data.getConfigurationSection("elections").getConfigurationSection(name).set("status", false);
								plugin.saveData();
								player.sendMessage(prefix + "Disabled Election " + name + "!");
								for(String running: plugin.data.getConfigurationSection("elections").getConfigurationSection(name).getConfigurationSection("running").getKeys(false)) {
									// The empty string marks the first pair, which is written
									// without a leading comma.
									if(scores== "") {
										scores = running + ": " + plugin.data.getConfigurationSection("elections").getConfigurationSection(name).getConfigurationSection("running").getInt(running);
									} else {
										scores = scores + ", " + running + ": " + plugin.data.getConfigurationSection("elections").getConfigurationSection(name).getConfigurationSection("running").getInt(running);
									}
								}
								player.sendMessage(prefix + "Results: " + scores);
							}
							return true;
						}
					});
					menu.setInputName("Enter Election Name");
					menu.open();
				}
			}
		}
	}
}
