/*
 * Handles /Report for player senders only. With no arguments, or with one unknown word, it opens
 * the main menu. "reports" or "list" opens the report manager for holders of report.view.reports,
 * and "update" runs the updater for operators. Two or more words file a report: unknown names,
 * self-reports and a second OPEN report by the same reporter against the same target are rejected.
 * Otherwise the entry is added to the shared report cache and staff are alerted.
 */
package net.dalrefen.reporter.commands;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.entry.ReportEntry;
import net.dalrefen.reporter.entry.ReportEntry.EntryStatus;
import net.dalrefen.reporter.lang.Message;
import net.dalrefen.reporter.ui.ReportMainInventory;
import net.dalrefen.reporter.ui.ReportManageInventory;
import net.dalrefen.reporter.update.Updater;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

/**
 * Handles /Report. No arguments opens the main menu, one argument is a subcommand, and two or more
 * arguments file a report directly as "/Report <player> <reason>".
 */
public class Report extends BukkitCommand {

	private Reporter plugin;

	public Report(Reporter plugin) {
		super("Report");
		this.description = "Report command";
		this.usageMessage = "/Report";
		this.plugin = plugin;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Console and other non-player senders fall through with no reply.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			switch (args.length) {
			case 0:
				ReportMainInventory.INVENTORY.open(player);
				break;
			case 1:
				switch (args[0].toLowerCase()) {
				case "reports":
				case "list":
					if (player.hasPermission("report.view.reports")) {
						ReportManageInventory.INVENTORY.open(player);
					} else {
						Message.NO_PERMISSION.send(player);
					}
					break;
				case "update":
					if (player.isOp()) {
						// The updater runs on an async task so its work does not hold up the
						// server thread.
						Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> new Updater(plugin).update(player));
					} else {
						Message.NO_PERMISSION.send(player);
					} break;
				default:
					ReportMainInventory.INVENTORY.open(player);
					break;
				}
				break;
			// Every word after the name becomes the reason.
			default:
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				// hasPlayedBefore filters out names that have never joined this server.
				if (target != null && target.hasPlayedBefore()) {
					if (!target.getUniqueId().equals(player.getUniqueId())) {
						// A report counts as a duplicate only while it is OPEN; once it is closed,
						// the same pair can be reported again.
						for (ReportEntry entry : Reporter.instance.getReportCache().getReports()) {
							if (entry.getReported().getUniqueId().equals(target.getUniqueId())
									&& entry.getReporter().getUniqueId().equals(player.getUniqueId())
									&& entry.getStatus() == EntryStatus.OPEN) {
								Message.ALREADY_REPORTED.send(player);
								return true;
							}
						}
						// For "/Report Steve spam bot", args is [Steve, spam, bot], so the reason
						// becomes "spam bot".
						String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
						// The millisecond timestamp is also the key ReportEntry uses to find the
						// SQL row or YAML section when saving or deleting.
						DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss.SSS");  
						String time = LocalDateTime.now().format(formatter);  
						// This adds the entry to the in-memory cache only; nothing here calls
						// saveEntry.
						Reporter.instance.getReportCache().getReports().add(new ReportEntry(player, target, reason, time, EntryStatus.OPEN));
						Message.REPORT_ENTRY.send(player, player.getName());
						// {0} is the reporter, {1} the target and {2} the reason. The alert
						// reaches online operators and holders of report.view.new.
						Message.NEW_REPORT.send("report.view.new", player.getName(), target.getName(), reason);
					} else Message.CANNOT_REPORT_SELF.send(player);
				} else Message.PLAYER_DOES_NOT_EXIST.send(player);
				break;
			}
		}
		// Always returns true, so Bukkit never prints the usage message.
		return true;
	}
}
