/*
 * Wraps one ItemStack and changes its meta in place. Each setter returns the same builder, so
 * calls chain before build hands back that stack.
 */
package net.dalrefen.reporter.item;

import java.util.Arrays;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sets an item's name, lore and flags in a chain.
 */
public class ItemBuilder {

	private ItemStack item;

	public ItemBuilder(ItemStack item) {
		this.item = item;
	}

	public ItemBuilder(Material material) {
		this(new ItemStack(material));
	}

	public ItemBuilder setDisplayName(String name) {
		return edit(meta -> meta.setDisplayName(name));
	}

	public ItemBuilder setLore(String... lore) {
		return edit(meta -> meta.setLore(Arrays.asList(lore)));
	}

	public ItemBuilder addFlags(ItemFlag... flags) {
		return edit(meta -> meta.addItemFlags(flags));
	}

	/**
	 * Returns the wrapped stack itself, so later calls on the builder still change it.
	 */
	public ItemStack build() {
		return item;
	}

	/**
	 * In Bukkit, getItemMeta gives a copy, so a change only sticks once setItemMeta writes it
	 * back.
	 */
	private ItemBuilder edit(Consumer<ItemMeta> change) {
		ItemMeta meta = item.getItemMeta();
		change.accept(meta);
		item.setItemMeta(meta);
		return this;
	}
}
