package org.bukkit.inventory.meta;

/** Bukkit API stand-in. */
public interface SkullMeta extends ItemMeta {
	boolean setOwningPlayer(org.bukkit.OfflinePlayer owner);
}
