/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit.event;

import standin.StandInServer;

public class HandlerList {
    /* The listener's handlers get no more events. */
    public static void unregisterAll(Listener listener) {
        StandInServer.loading().unregister(listener);
    }
}
