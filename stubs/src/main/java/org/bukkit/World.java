/* Minecraft server API stand-in. */
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;

/**
 * Its player list starts empty, and nothing in this stub adds players.
 */
public class World {
    private final List<Player> players = new ArrayList<>();

    public List<Player> getPlayers() {
	return players;
    }
}
