/* Minecraft server API stand-in. */
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
    private ItemStack chestplate;
    /** The slots beside the chestplate slot. */
    public final List<ItemStack> items = new ArrayList<>();

    public ItemStack getChestplate() {
	return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
	this.chestplate = chestplate;
    }

    public ItemStack[] getContents() {
	// Holds no empty slots, unlike Bukkit's array, which has null for each empty slot.
	return items.toArray(new ItemStack[0]);
    }

    public void remove(ItemStack item) {
	items.removeIf(item::equals);
    }
}
