/*
 * Builds the five-row main menu. Every slot first gets a blank white glass pane, then the centre
 * slot gets a skull button that opens the player-selection menu.
 */
package net.dalrefen.reporter.ui;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.item.ItemBuilder;
import net.dalrefen.reporter.utils.Material;
import net.dalrefen.reporter.utils.VersionUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

public class ReportMainInventory implements InventoryProvider {
	
	/**
	 * Built once when the class loads, so Reporter.instance and its inventory manager must already
	 * exist at first access.
	 */
	public static final SmartInventory INVENTORY = SmartInventory.builder().manager(Reporter.instance.getInventoryManager())
			.id("reportMain").provider(new ReportMainInventory()).size(5, 9).title(ChatColor.GREEN + "Reporter > Main Menu").build();

	@Override
	public void init(Player player, InventoryContents contents) {
		contents.fill(ClickableItem.empty(new ItemBuilder(Material.WHITE_STAINED_GLASS_PANE.parseMaterial())
				.setDisplayName(" ")
				.addFlags(ItemFlag.HIDE_ATTRIBUTES)
				.build()));
		// Row 2, column 4 is the centre of the 5x9 grid, and setting it after the fill replaces
		// that pane.
		contents.set(2, 4, ClickableItem.of(new ItemBuilder(VersionUtil.getSkull("https://textures.minecraft.net/texture/f105a803c3a1cd9afaf40dfa8b708b9e55f6c08b5d07ad3cb7d96457ceff4343"))
				.setDisplayName(ChatColor.RED + "Report a player!")
				.addFlags(ItemFlag.HIDE_ATTRIBUTES)
				.build(), e -> {
				ReportPlayerInventory.INVENTORY.open(player);
		}));
	}
	
	/**
	 * Empty, so the menu keeps the items placed by init until it is reopened.
	 */
	@Override
	public void update(Player player, InventoryContents contents) {
		
	}
}
