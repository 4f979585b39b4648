package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

/** Bukkit API stand-in. No items move here, so cancelling changes nothing. */
public interface InventoryEvent extends org.bukkit.event.Event {
	InventoryView view();
	default Inventory getInventory() { return view().getTopInventory(); }
	default HumanEntity getPlayer() { return view().getPlayer(); }
	default HumanEntity getWhoClicked() { return view().getPlayer(); }
	default void setCancelled(boolean cancel) { }
}
