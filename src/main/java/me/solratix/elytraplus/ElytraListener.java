package me.solratix.elytraplus;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_9_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

/**
 * An event listener for Elytra+
 */
public class ElytraListener implements Listener {
    
    ElytraPlus ep;
    HashMap<UUID, Long> boostCooldownMap = new HashMap<>();
    long boostcooldown;
    
    public ElytraListener(ElytraPlus ep) {
	this.ep = ep;
	boostcooldown = ep.getConfig().getLong("boost-cooldown");
    }
    
    /**
     * Handles gliding, boosting and taking off
     *
     * @param e is the event.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void glide(PlayerToggleSneakEvent e) {
	Player p = e.getPlayer();
	if (!ep.inMode.contains(p.getUniqueId())) {
	    return;
	}
	EntityPlayer player = ((CraftPlayer) Bukkit.getPlayer(p.getName())).getHandle();
	Location pL = p.getEyeLocation();
	// Boosting is handled only when cB() returns true; otherwise a sneak toggle while standing on
	// the ground launches the player straight up.
	if (player.cB()) {
	    // Acts only when isSneaking() is false at the moment of the event, so each toggle in that
	    // state gives at most one boost.
	    if (!p.isSneaking()) {
		if (!boostCooldownMap.containsKey(p.getUniqueId())) {
		    // The map holds the epoch second from which the next boost is allowed. With
		    // boost-cooldown 5 and a boost at second 1000, the entry is 1005 and boosting works
		    // again from second 1005.
		    boostCooldownMap.put(p.getUniqueId(), (System.currentTimeMillis() / 1000) + boostcooldown);
		    p.setVelocity(p.getLocation().getDirection().normalize().multiply(ep.getConfig().getDouble("boost-power")));
		    sonicBoomParticles(pL);
		}
		else {
		    if (boostCooldownMap.get(p.getUniqueId()) <= System.currentTimeMillis() / 1000) {
			p.setVelocity(p.getLocation().getDirection().normalize().multiply(ep.getConfig().getDouble("boost-power")));
			sonicBoomParticles(pL);
			boostCooldownMap.remove(p.getUniqueId());
			boostCooldownMap.put(p.getUniqueId(), (System.currentTimeMillis() / 1000) + boostcooldown);
		    }
		    else {
			p.sendMessage(ep.PREFIX + " Boost is on cooldown.");
		    }
		}
	    }
	} else if (p.isOnGround()) {
	    p.setVelocity(new Vector(0, ep.getConfig().getDouble("launch-power"), 0));
	    // This moves pL itself 1.3 blocks down, so it is the last use of pL.
	    launchParticles(pL.add(0, -1.3, 0));
	    return;
	}
    }
    

    /**
     * Displays a ring of cloud particles for the boost effect.
     *
     * @param l is the location at which the particles spawn. This is the eye
     * location of the player.
     */
    public void sonicBoomParticles(Location l) {
	// Builds flat rings in the x-z plane, 180 points each as i steps by 2 below 360, with the
	// radius growing by 0.3 per ring.
	for (double r = 0; r < 1.5; r += 0.3) {
	    for (double i = 0; i < 360; i += 2) {
		double x = Math.cos(i) * (r * 0.7);
		double z = Math.sin(i) * (r * 1);
		Vector v = new Vector(x, 0, z);
		// Tilts the ring by pitch plus 90 and then turns it by the negated yaw, so the ring sits
		// across the direction the eye faces.
		rotateAroundAxisX(v, (l.getPitch() + 90) * 0.017453292f);
		rotateAroundAxisY(v, -l.getYaw() * 0.017453292f);
		// Moves the caller's Location in place, and the subtract below puts it back for the next
		// point.
		l.add(v);
		ParticleEffect.CLOUD.display(0, 0, 0, 0.01f, 1, l, 257);
		l.subtract(v);
	    }
	}
    }
    /**
     * Displays a plane of cloud particles for the take off effect.
     * 
     * @param l is the location at which the particles spawn. This is at a location usually 1.3 blocks below the player.
     */
    public void launchParticles(Location l) {
	for (double i = 0; i < 360; i += 2) {
	    // The radius is read from the config for every point, so a config change takes effect on
	    // the next launch.
	    double x = Math.cos(i) * ep.getConfig().getDouble("launch-particles-radius");
	    double z = Math.sin(i) * ep.getConfig().getDouble("launch-particles-radius");
	    Vector v = new Vector(x, 0, z);
	    l.add(v);
	    ParticleEffect.CLOUD.display(0, 0, 0, 0.01f, 1, l, 257);
	    l.subtract(v);
	}
    }

    /**
     * Cancels collision damage if configuration is set accordingly.
     *
     * @param e is the event.
     */
    @EventHandler
    public void collision(EntityDamageEvent e) {
	if(!(e.getEntity() instanceof Player)) return;
	if (ep.inMode.contains(e.getEntity().getUniqueId()) && ep.getConfig().getBoolean("cancel-collision-damage")) {
	    if (e.getCause() == EntityDamageEvent.DamageCause.FLY_INTO_WALL)
		e.setCancelled(true);
	}
    }

    /**
     * Removes the player from mode.
     *
     * @param e is the event.
     */
    @EventHandler
    public void quit(PlayerQuitEvent e) {
	if (ep.inMode.contains(e.getPlayer().getUniqueId())) {
	    ep.removeEquipment(e.getPlayer());
	    // Dropping the cooldown entry keeps the map limited to players who are in mode.
	    boostCooldownMap.remove(e.getPlayer().getUniqueId());
	    ep.inMode.remove(e.getPlayer().getUniqueId());
	}
    }

    /**
     * Displays the "air trail" particles.
     *
     * @param e is the event.
     */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void move(PlayerMoveEvent e) {
	Player p = e.getPlayer();
	if (ep.inMode.contains(p.getUniqueId())) {
	    EntityPlayer player = ((CraftPlayer) Bukkit.getPlayer(p.getName())).getHandle();
	    if(player.cB() && ep.getConfig().getBoolean("particles-while-flying")) {
		// getDirection() has length 1, so the trail appears 2 blocks behind the player along the
		// look direction.
		ParticleEffect.END_ROD.display(0.1f, 0.1f, 0.1f, 0f, 200, p.getLocation().add(p.getLocation().getDirection().multiply(-2)), 257);
	    }
	}
    }

    /**
     * Rotates particles around a given angle.
     *
     * @param v is a vector which contains the location coordinates of the
     * particle.
     * @param angle is the angle which the particle will be rotated in.
     * @return the new location.
     */
    public static final Vector rotateAroundAxisX(Vector v, double angle) {
	// Turns v in the y-z plane by angle in radians and changes v itself. The returned vector is
	// that same v.
	double y, z, cos, sin;
	cos = Math.cos(angle);
	sin = Math.sin(angle);
	y = v.getY() * cos - v.getZ() * sin;
	z = v.getY() * sin + v.getZ() * cos;
	return v.setY(y).setZ(z);
    }

    /**
     * Turns v in the x-z plane by angle in radians and changes v itself.
     */
    public static final Vector rotateAroundAxisY(Vector v, double angle) {
	double x, z, cos, sin;
	cos = Math.cos(angle);
	sin = Math.sin(angle);
	x = v.getX() * cos + v.getZ() * sin;
	z = v.getX() * -sin + v.getZ() * cos;
	return v.setX(x).setZ(z);
    }
}
