/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit;

/**
 * Only six codes, where Bukkit's ChatColor defines many more.
 */
public enum ChatColor {
    GRAY('7'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
