/* Minecraft server API stand-in. */
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
	return server;
    }

    public static List<Player> getOnlinePlayers() {
	return server.world.getPlayers();
    }

    public static Player getPlayer(String name) {
	// Only exact names match here, ignoring case; Bukkit also matches name prefixes.
	for (Player p : server.world.getPlayers()) {
	    if (p.getName().equalsIgnoreCase(name)) {
		return p;
	    }
	}
	return null;
    }
}
