package org.bukkit.inventory;

/** Bukkit API stand-in. */
public interface InventoryHolder {
}
