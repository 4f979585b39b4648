package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.inventory.ItemFlag;

/** Bukkit API stand-in. */
public interface ItemMeta {
	String getDisplayName();
	void setDisplayName(String name);
	List<String> getLore();
	void setLore(List<String> lore);
	void addItemFlags(ItemFlag... itemFlags);
}
