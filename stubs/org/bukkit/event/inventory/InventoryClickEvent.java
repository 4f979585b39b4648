package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

/** Bukkit API stand-in: only the top inventory is clicked here. */
public record InventoryClickEvent(InventoryView view, int getSlot, InventoryAction getAction) implements InventoryEvent {
	public Inventory getClickedInventory() { return getInventory(); }
	public ItemStack getCurrentItem() { return getInventory().getItem(getSlot); }
}
