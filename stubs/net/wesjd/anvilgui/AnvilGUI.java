package net.wesjd.anvilgui;

import java.util.function.BiFunction;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

/** Stand-in for AnvilGUI: clicking the result hands its name to biFunction; null closes the anvil. */
public class AnvilGUI implements Listener {
	private final Inventory inventory = Bukkit.createInventory(null, InventoryType.ANVIL, "Repairing");
	private final Player holder;
	private final BiFunction<Player, String, String> biFunction;

	public AnvilGUI(org.bukkit.plugin.Plugin plugin, Player holder, String insert, BiFunction<Player, String, String> biFunction) {
		this.holder = holder;
		this.biFunction = biFunction;
		inventory.setItem(0, new ItemStack(Material.PAPER));
		inventory.getItem(0).getItemMeta().setDisplayName(insert);
		Bukkit.getPluginManager().registerEvents(this, plugin);
		holder.openInventory(inventory);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		ItemStack result = event.getCurrentItem();
		// A non-null answer is ignored here; AnvilGUI shows it as the anvil's text and stays open.
		if (event.getInventory() == inventory && event.getSlot() == 2 && result != null && biFunction.apply(holder, result.getItemMeta().getDisplayName()) == null) {
			holder.closeInventory();
		}
	}
}
