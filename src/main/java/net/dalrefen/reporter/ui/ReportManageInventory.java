/*
 * Shows every cached report, newest first, as a paged list of skulls for staff. Each skull's lore
 * lists reporter, target, reason, timestamp and coloured status. A left click toggles the status
 * and a right click deletes the report. Either click reopens the menu, so init rebuilds the list
 * from the cache.
 */
package net.dalrefen.reporter.ui;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.entry.ReportEntry;
import net.dalrefen.reporter.item.ItemBuilder;
import net.dalrefen.reporter.utils.Material;
import net.dalrefen.reporter.utils.VersionUtil;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.ItemFlag;

public class ReportManageInventory implements InventoryProvider {

	public static final SmartInventory INVENTORY = SmartInventory.builder().manager(Reporter.instance.getInventoryManager())
			.id("reportMain").provider(new ReportManageInventory()).size(5, 9).title(ChatColor.GREEN + "Reporter > Report Manager").build();

	@Override
	public void init(Player player, InventoryContents contents) {
		Pagination pagination = contents.pagination();
		List<ReportEntry> reports = new ArrayList<>();
		// The copy is reversed, leaving the cache order untouched, so the last report added is
		// shown first.
		reports.addAll(Reporter.instance.getReportCache().getReports());
		Collections.reverse(reports);
		ClickableItem[] items = new ClickableItem[reports.size()];
		
		for (int i = 0; i < items.length; i++) {
			ReportEntry entry = reports.get(i);
			OfflinePlayer reporter = entry.getReporter();
			OfflinePlayer reported = entry.getReported();
			String reason = entry.getReason();
			
			items[i] = ClickableItem.of(new ItemBuilder(VersionUtil.getSkull(reported, (i+1)))
					.setLore(ChatColor.WHITE + "Reporter: " + reporter.getName(), 
							ChatColor.WHITE + "Reported: " + reported.getName(),
							ChatColor.WHITE + "Reason: " + reason, 
							ChatColor.LIGHT_PURPLE + entry.getDate(), 
							entry.getStatus().getColour() + entry.getStatus().toString(),
							ChatColor.GRAY + "Left Click to toggle status",
							ChatColor.GRAY + "Right Click to remove")
					.build(), e -> {
						player.playSound(player.getLocation(), Sound.BLOCK_TRIPWIRE_CLICK_ON, 1, 1);
						switch (e.getAction()) {
						// A right click (PICKUP_HALF) deletes the entry and then falls through to
						// the shared reopen code. The action check below keeps a deleted entry
						// from also being toggled.
						case PICKUP_HALF:
							entry.deleteEntry();
						case PICKUP_ALL:
							if (e.getAction() == InventoryAction.PICKUP_ALL) {
								// The new status exists only in memory until saveEntry runs.
								entry.setStatus(entry.getStatus().toggle());
							}
							
							// Closing and reopening runs init again, which is the only way the
							// change becomes visible, since update does nothing.
							INVENTORY.close(player);
							INVENTORY.open(player);		
							break;
						default:
							break;
						}
			});
		}

		pagination.setItems(items);
		// Seven items per page fill row 2 from column 1 to column 7, between the left and right
		// border panes.
		pagination.setItemsPerPage(7);
		pagination.addToIterator(contents.newIterator(SlotIterator.Type.HORIZONTAL, 2, 1));

		// Borders cover rows 0 and 4 and columns 0 and 8, leaving the paged row untouched.
		contents.fillBorders(ClickableItem.empty(new ItemBuilder(Material.WHITE_STAINED_GLASS_PANE.parseMaterial())
				.setDisplayName(" ")
				.addFlags(ItemFlag.HIDE_ATTRIBUTES)
				.build()));
		// The arrows are set after the border fill so they replace those panes; each one reopens
		// the menu at the new page number.
		contents.set(4, 3, ClickableItem.of(new ItemBuilder(Material.ARROW.parseMaterial()).setDisplayName(ChatColor.RED + "Previous Page").build(),
				e -> INVENTORY.open(player, pagination.previous().getPage())));
		contents.set(4, 5, ClickableItem.of(new ItemBuilder(Material.ARROW.parseMaterial()).setDisplayName(ChatColor.GREEN + "Next Page").build(),
				e -> INVENTORY.open(player, pagination.next().getPage())));
	}

	@Override
	public void update(Player player, InventoryContents contents) {

	}
}
