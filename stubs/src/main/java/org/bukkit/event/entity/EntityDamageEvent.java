/* Minecraft server API stand-in. */
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * Carries no damage amount and only two causes, unlike Bukkit's event.
 */
public class EntityDamageEvent {
    public enum DamageCause {
	FALL, FLY_INTO_WALL
    }

    private final Entity entity;
    private final DamageCause cause;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
	this.entity = entity;
	this.cause = cause;
    }

    public Entity getEntity() {
	return entity;
    }

    public DamageCause getCause() {
	return cause;
    }

    public boolean isCancelled() {
	return cancelled;
    }

    public void setCancelled(boolean cancelled) {
	this.cancelled = cancelled;
    }
}
