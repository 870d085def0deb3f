/* Minecraft server API stand-in. */
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
	super(player);
    }
}
