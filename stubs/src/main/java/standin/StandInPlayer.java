/* Stand-in host (stubs/): an online player, who holds exactly the permissions given on joining; what they get or undergo is printed. */
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

class StandInPlayer implements Player {
    Location location;
    private final StandInServer server;
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private StandInInventory open;

    StandInPlayer(StandInServer server, String name, String[] permissions, Location location) {
        this.server = server;
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase(Locale.ENGLISH));
        }
        this.location = location;
    }

    private void print(String what) {
        server.out.println("[" + name + "] " + what);
    }

    /* The player clicks a slot of the inventory open before them. */
    void click(int slot) {
        server.fire(new InventoryClickEvent(this, open, slot, open.items[slot]));
    }

    /* In the open anvil, the player renames the left item to text and takes the result. */
    void anvil(String text) {
        ItemStack result = new ItemStack(open.items[0].getType());
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(text);
        result.setItemMeta(meta);
        open.setItem(2, result);
        click(2);
    }

    public void sendMessage(String message) {
        print(message);
    }

    /* As on a server, permission names ignore case. */
    public boolean hasPermission(String node) {
        return permissions.contains(node.toLowerCase(Locale.ENGLISH));
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /* As an offline-mode server makes it: the same name always gets the same id. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public InetSocketAddress getAddress() {
        // A fixed loopback address and port, not a client's own address.
        return new InetSocketAddress(InetAddress.getLoopbackAddress().getHostAddress(), 50000);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = to;
        print("teleported to " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        print("game mode " + mode);
    }

    public void setAllowFlight(boolean flight) {
        print("allow flight " + flight);
    }

    public void setFlying(boolean value) {
        // Only printed; a server throws when flying is set while flight is not allowed.
        print("flying " + value);
    }

    public void setHealth(double health) {
        print("health " + health);
    }

    public void setFoodLevel(int value) {
        print("food " + value);
    }

    public void kickPlayer(String message) {
        // Unlike a server, no quit event fires when a player is kicked.
        server.online.remove(name);
        print("kicked: " + message);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        print("hears " + sound);
    }

    public void setPlayerListName(String listName) {
        print("list name " + listName);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = (StandInInventory) inventory;
        print("opens " + inventory);
    }

    /* As on a server, closing the open inventory tells the listeners. */
    public void closeInventory() {
        if (open != null) {
            Inventory closed = open;
            open = null;
            server.fire(new InventoryCloseEvent(closed));
        }
    }
}
