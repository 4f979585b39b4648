package org.bukkit.inventory;

/** Bukkit API stand-in. */
public record InventoryView(Inventory getTopInventory, org.bukkit.entity.HumanEntity getPlayer) {
}
