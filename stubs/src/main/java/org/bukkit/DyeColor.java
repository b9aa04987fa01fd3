/* Stand-in for the Spigot 1.12 API (stubs/): only what MSE calls. */
package org.bukkit;

public enum DyeColor {
    GREEN(0x2), YELLOW(0xB), RED(0x1);

    private final byte dyeData;

    DyeColor(int dyeData) {
        this.dyeData = (byte) dyeData;
    }

    public byte getDyeData() {
        return dyeData;
    }
}
