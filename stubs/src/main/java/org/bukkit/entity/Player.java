/* Minecraft server API stand-in. */
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.util.Vector;

/**
 * A player, with what was done to it since the last console line began.
 */
public class Player implements Entity, CommandSender {
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    public final Location location;
    public boolean sneaking;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public Vector velocity;
    public final Map<Particle, List<Location>> particles = new EnumMap<>(Particle.class);

    public Player(String name, Location location) {
	this.name = name;
	uuid = UUID.nameUUIDFromBytes(name.getBytes());
	this.location = location;
    }

    public String getName() {
	return name;
    }

    @Override
    public UUID getUniqueId() {
	return uuid;
    }

    /**
     * Always false here, while Bukkit reports dead players.
     */
    public boolean isDead() {
	return false;
    }

    public boolean isOnline() {
	return location.getWorld().getPlayers().contains(this);
    }

    public boolean isValid() {
	return isOnline();
    }

    public boolean hasPermission(String permission) {
	return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
	System.out.println(name + " <- " + message);
	messages.add(message);
    }

    public PlayerInventory getInventory() {
	return inventory;
    }

    public Location getLocation() {
	return location.clone();
    }

    public Location getEyeLocation() {
	return getLocation().add(0, 1.62, 0);
    }

    public boolean isSneaking() {
	return sneaking;
    }

    /** Every player stands on the ground here. */
    public boolean isOnGround() {
	return true;
    }

    public void setVelocity(Vector velocity) {
	System.out.println(name + " velocity " + velocity);
	this.velocity = velocity;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
	// Stores one copy of the location per call and ignores count, offsets and extra; Bukkit spawns
	// count particles spread by the offsets.
	particles.computeIfAbsent(particle, k -> new ArrayList<>()).add(location.clone());
    }
}
