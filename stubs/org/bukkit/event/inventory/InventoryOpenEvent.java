package org.bukkit.event.inventory;

/** Bukkit API stand-in. */
public record InventoryOpenEvent(org.bukkit.inventory.InventoryView view) implements InventoryEvent {
}
