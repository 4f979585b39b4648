package org.bukkit.event.inventory;

/** Bukkit API stand-in. */
public record InventoryCloseEvent(org.bukkit.inventory.InventoryView view) implements InventoryEvent {
}
