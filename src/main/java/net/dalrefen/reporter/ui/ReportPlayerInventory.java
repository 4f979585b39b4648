/*
 * Lists online players as paged skulls so a player can pick whom to report, then collects a reason
 * and files an OPEN report in the shared cache. A click is rejected when the clicker already has
 * an OPEN report against that target or picks their own skull. On the two 1.13 server versions the
 * reason comes from an anvil text box; on every other version it comes from a chat conversation.
 * Both routes stamp the entry with a millisecond timestamp and send the same confirmation and
 * staff alert as the command.
 */
package net.dalrefen.reporter.ui;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.entry.ReportEntry;
import net.dalrefen.reporter.entry.ReportEntry.EntryStatus;
import net.dalrefen.reporter.item.ItemBuilder;
import net.dalrefen.reporter.lang.Message;
import net.dalrefen.reporter.prompts.ReportPrompt;
import net.dalrefen.reporter.utils.Material;
import net.dalrefen.reporter.utils.VersionUtil;
import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationAbandonedListener;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

public class ReportPlayerInventory implements InventoryProvider {
	
	public static final SmartInventory INVENTORY = SmartInventory.builder().manager(Reporter.instance.getInventoryManager())
			.id("reportPlayer").provider(new ReportPlayerInventory()).size(5, 9).title(ChatColor.GREEN + "Reporter > Report Menu").build();
	
	@SuppressWarnings("deprecation")
	@Override
	public void init(Player player, InventoryContents contents) {
		Pagination pagination = contents.pagination();
		// The array is sized from the online count when the menu opens, so players who join later
		// appear only after a reopen.
		ClickableItem[] items = new ClickableItem[Bukkit.getOnlinePlayers().size()];
		List<ReportEntry> reports = Reporter.instance.getReportCache().getReports();
		for (int i = 0; i < items.length; i++) {
			// The online collection is turned into an array on each pass and the i-th player is
			// picked. The lore holds that player's UUID for the click handler to compare.
			Player target = (Player) Bukkit.getOnlinePlayers().toArray()[i];
			items[i] = ClickableItem.of(new ItemBuilder(VersionUtil.getSkull(target, (i+1)))
					.setLore(ChatColor.GRAY + target.getUniqueId().toString())
					.build(), e -> {
						for (ReportEntry entry : reports) {
							if (entry.getReported().getUniqueId().equals(target.getUniqueId()) && entry.getReporter().getUniqueId().equals(player.getUniqueId()) && entry.getStatus() == EntryStatus.OPEN) {
								Message.ALREADY_REPORTED.send(player);
								return;
							}
						}
						
						// The self check compares the UUID in the clicked item's lore with the
						// clicker's own UUID.
						if (e.getCurrentItem().getItemMeta().getLore().contains(ChatColor.GRAY + player.getUniqueId().toString())) {
							Message.CANNOT_REPORT_SELF.send(player);
							return;
						}
						
						switch (Reporter.instance.getVersion().currentVersion) {
						default:
							INVENTORY.close(player);
							// "none" is a sentinel: if it is still there when the conversation
							// ends, no reason was given.
							Map<Object, Object> map = new HashMap<Object, Object>();
							map.put("data", "none");
							ConversationFactory factory = new ConversationFactory(Reporter.instance);
							Conversation conv = factory
									.withFirstPrompt(new ReportPrompt())
									.withLocalEcho(false)
									.withTimeout(30)
									.withModality(false)
									.withInitialSessionData(map)
									.buildConversation(player);
							conv.addConversationAbandonedListener(new ConversationAbandonedListener() {
									@Override
									public void conversationAbandoned(ConversationAbandonedEvent cae) {
										// A graceful exit means the prompt returned
										// END_OF_CONVERSATION. A timeout is not graceful and sends
										// the cancelled message here.
										if (cae.gracefulExit()) {
											String reply = String.valueOf(cae.getContext().getSessionData("data"));
											// A value still equal to "none" means the player typed
											// cancel, and the prompt has already told them so. A
											// reply of exactly "none" is ignored the same way.
											if (!reply.equals("none")) {
												DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss.SSS");  
												String time = LocalDateTime.now().format(formatter);  
												Reporter.instance.getReportCache().getReports().add(new ReportEntry(player, target, reply, time, EntryStatus.OPEN));
												Message.REPORT_ENTRY.send(player, player.getName());
												Message.NEW_REPORT.send("report.view.new", player.getName(), target.getName(), reply);
											}
										} else Message.REPORT_CANCELLED.send(player);
									}
							});
							conv.begin();
							break;
						case v1_13_R2:
						case v1_13_R1:
							// On these versions the anvil text becomes the reason directly, with
							// no cancel word and no "none" check.
							new AnvilGUI(Reporter.instance, player, "Enter Reason", (oPlayer, reply) -> {
								DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss.SSS");  
								String time = LocalDateTime.now().format(formatter);  
								Reporter.instance.getReportCache().getReports().add(new ReportEntry(player, target, reply, time, EntryStatus.OPEN));
								Message.REPORT_ENTRY.send(player, player.getName());
								Message.NEW_REPORT.send("report.view.new", player.getName(), target.getName(), reply);
								
								return null;
							});
							break;
						}
			});
		}

		pagination.setItems(items);
		pagination.setItemsPerPage(7);
		// Uses the same layout as the report manager: seven items per page along row 2, columns 1
		// to 7.
		pagination.addToIterator(contents.newIterator(SlotIterator.Type.HORIZONTAL, 2, 1));

		contents.fillBorders(ClickableItem.empty(new ItemBuilder(Material.WHITE_STAINED_GLASS_PANE.parseMaterial())
				.setDisplayName(" ")
				.addFlags(ItemFlag.HIDE_ATTRIBUTES)
				.build()));
		// Set after the border fill so the arrows replace those panes.
		contents.set(4, 3, ClickableItem.of(new ItemBuilder(Material.ARROW.parseMaterial()).setDisplayName(ChatColor.RED + "Previous Page").build(),
				e -> INVENTORY.open(player, pagination.previous().getPage())));
		contents.set(4, 5, ClickableItem.of(new ItemBuilder(Material.ARROW.parseMaterial()).setDisplayName(ChatColor.GREEN + "Next Page").build(),
				e -> INVENTORY.open(player, pagination.next().getPage())));
	}
	
	@Override
	public void update(Player player, InventoryContents contents) {
		
	}
}
