package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Bukkit API stand-in. */
public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta = new org.bukkit.craftbukkit.v1_16_R3.CraftServer.Meta();

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	/**
	 * Returns the same object, unlike Bukkit, which returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta; return true; }
	public String toString() { return type + " x" + amount + meta; }
}
