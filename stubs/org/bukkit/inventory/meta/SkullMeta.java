package org.bukkit.inventory.meta;

/** Bukkit API stand-in. */
public interface SkullMeta extends ItemMeta {
	org.bukkit.OfflinePlayer getOwningPlayer();
	boolean setOwningPlayer(org.bukkit.OfflinePlayer owner);
}
