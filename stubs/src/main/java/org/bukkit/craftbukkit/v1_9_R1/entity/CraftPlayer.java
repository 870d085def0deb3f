/* Minecraft server internals stand-in. */
package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.v1_9_R1.*;

import org.bukkit.*;
import org.bukkit.entity.*;

/**
 * Its handle is a new EntityPlayer that is not gliding until set.
 */
public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name, Location location) {
	super(name, location);
    }

    public EntityPlayer getHandle() {
	return handle;
    }
}
