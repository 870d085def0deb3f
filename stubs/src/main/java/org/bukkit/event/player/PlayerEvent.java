/* Minecraft server API stand-in. */
package org.bukkit.event.player;

import org.bukkit.entity.*;

/**
 * Concrete here, unlike Bukkit's abstract PlayerEvent.
 */
public class PlayerEvent {
    private final Player player;

    public PlayerEvent(Player player) {
	this.player = player;
    }

    public Player getPlayer() {
	return player;
    }
}
