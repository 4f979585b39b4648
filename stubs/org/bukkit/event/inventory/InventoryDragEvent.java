package org.bukkit.event.inventory;

/** Bukkit API stand-in: never sent here. */
public record InventoryDragEvent(org.bukkit.inventory.InventoryView view) implements InventoryEvent {
}
