/* Minecraft server API stand-in. */
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack chestplate;

    public ItemStack getChestplate() {
	return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
	this.chestplate = chestplate;
    }
}
