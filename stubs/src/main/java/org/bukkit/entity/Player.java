/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public interface Player extends HumanEntity {
    String getDisplayName();

    UUID getUniqueId();

    InetSocketAddress getAddress();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setHealth(double health);

    void setFoodLevel(int value);

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void setPlayerListName(String name);

    void openInventory(Inventory inventory);

    void closeInventory();
}
