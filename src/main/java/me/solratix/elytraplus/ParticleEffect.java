package me.solratix.elytraplus;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particles that Elytra+ displays.
 */
public enum ParticleEffect {
    CLOUD, END_ROD;

    /**
     * Sends this particle to every player in the center's world within range of it.
     *
     * @param offsetX, offsetY and offsetZ are the spread of the particles.
     * @param speed is their speed.
     * @param amount is their number.
     * @param center is where they appear.
     * @param range is the distance in blocks within which a player sees them.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
	for (Player p : center.getWorld().getPlayers()) {
	    if (p.getLocation().distanceSquared(center) <= range * range) {
		p.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
	    }
	}
    }
}
