/* Minecraft server API stand-in. */
package org.bukkit;

import org.bukkit.util.*;

public class Location {
    private final World world;
    double x, y, z;
    float yaw, pitch;

    public Location(World world, double x, double y, double z) {
	this.world = world;
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public World getWorld() {
	return world;
    }

    public float getYaw() {
	return yaw;
    }

    public float getPitch() {
	return pitch;
    }

    public Location add(double x, double y, double z) {
	this.x += x;
	this.y += y;
	this.z += z;
	return this;
    }

    public Location add(Vector v) {
	return add(v.getX(), v.getY(), v.getZ());
    }

    public Location subtract(Vector v) {
	return add(-v.getX(), -v.getY(), -v.getZ());
    }

    public Vector getDirection() {
	double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
	return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
    }

    /**
     * Ignores the worlds, unlike Bukkit, which throws for locations in different worlds.
     */
    public double distanceSquared(Location o) {
	return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    @Override
    public Location clone() {
	Location l = new Location(world, x, y, z);
	l.yaw = yaw;
	l.pitch = pitch;
	return l;
    }
}
