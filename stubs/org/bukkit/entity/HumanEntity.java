package org.bukkit.entity;

import org.bukkit.inventory.*;

/** Bukkit API stand-in. */
public interface HumanEntity {
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
}
