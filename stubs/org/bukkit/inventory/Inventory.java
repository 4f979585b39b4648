package org.bukkit.inventory;

/** Bukkit API stand-in. */
public interface Inventory {
	int getSize();
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	void clear();
}
