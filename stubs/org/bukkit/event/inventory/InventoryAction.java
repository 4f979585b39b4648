package org.bukkit.event.inventory;

/** Bukkit API stand-in. */
public enum InventoryAction {
	/**
	 * Bukkit defines many more actions.
	 */
	NOTHING, PICKUP_ALL, PICKUP_HALF, COLLECT_TO_CURSOR, MOVE_TO_OTHER_INVENTORY
}
