/* Minecraft server API stand-in. */
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerToggleSneakEvent extends PlayerEvent {
    /**
     * Has no new sneak state and no cancelling, unlike Bukkit's event.
     */
    public PlayerToggleSneakEvent(Player player) {
	super(player);
    }
}
