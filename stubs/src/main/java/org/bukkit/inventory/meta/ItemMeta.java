/* Minecraft server API stand-in. */
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
	return displayName;
    }

    public void setDisplayName(String displayName) {
	this.displayName = displayName;
    }

    public List<String> getLore() {
	return lore;
    }

    public void setLore(List<String> lore) {
	this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
	ItemMeta copy = new ItemMeta();
	copy.displayName = displayName;
	// The copy shares the lore list, whereas Bukkit's clone copies it.
	copy.lore = lore;
	return copy;
    }
}
