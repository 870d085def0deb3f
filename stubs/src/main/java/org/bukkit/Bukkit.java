/* Minecraft server API stand-in. */
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
	return server;
    }

    public static Player getPlayer(String name) {
	for (Player p : server.world.getPlayers()) {
	    if (p.getName().equalsIgnoreCase(name)) {
		return p;
	    }
	}
	return null;
    }
}
