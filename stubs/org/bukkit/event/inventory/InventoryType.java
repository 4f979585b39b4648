package org.bukkit.event.inventory;

/** Bukkit API stand-in. */
public enum InventoryType {
	/**
	 * Bukkit defines more types, such as PLAYER.
	 */
	CHEST(27), DISPENSER(9), DROPPER(9), FURNACE(3), WORKBENCH(10), ENCHANTING(2), BREWING(5), ANVIL(3), BEACON(1), HOPPER(5), ENDER_CHEST(27);

	private final int size;

	InventoryType(int size) { this.size = size; }
	public int getDefaultSize() { return size; }
}
