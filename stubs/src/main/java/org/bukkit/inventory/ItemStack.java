/* Minecraft server API stand-in. */
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

/**
 * Equal only to itself, unlike Bukkit, which compares type, amount and meta.
 */
public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
	this.type = type;
    }

    public Material getType() {
	return type;
    }

    public ItemMeta getItemMeta() {
	return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
	this.meta = meta;
    }

    @Override
    public String toString() {
	return type + " " + meta.getDisplayName() + " " + meta.getLore();
    }
}
