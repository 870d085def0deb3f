/* Minecraft server API stand-in. */
package org.bukkit;

public enum Material {
    AIR, ELYTRA, IRON_CHESTPLATE
}
