/* Minecraft server API stand-in. */
package org.bukkit;

/**
 * Defines only four of Bukkit's colour and format codes.
 */
public enum ChatColor {
    BLACK('0'), DARK_RED('4'), GOLD('6'), BOLD('l');

    private final char code;

    ChatColor(char code) {
	this.code = code;
    }

    @Override
    public String toString() {
	return "\u00a7" + code;
    }
}
