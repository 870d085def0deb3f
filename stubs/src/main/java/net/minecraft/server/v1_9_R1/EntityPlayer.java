/* Minecraft server internals stand-in. */
package net.minecraft.server.v1_9_R1;

public class EntityPlayer {
    public boolean gliding;

    /**
     * @return whether the player is gliding with an elytra.
     */
    public boolean cB() {
	return gliding;
    }
}
