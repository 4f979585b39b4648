/*
 * Holds one report in memory and writes it to, or removes it from, the active backend. That
 * backend is a Reports SQL table when the plugin is in SQL mode, and data/logger.yml otherwise.
 * The date string is the record key in both, so save and delete find a report by its timestamp
 * alone. The shared report cache is kept in step: saveEntry adds the entry and deleteEntry removes
 * it.
 */
package net.dalrefen.reporter.entry;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.utils.FileUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class ReportEntry {
	
	private OfflinePlayer reporter;
	private OfflinePlayer reported;
	private String reason;
	private String date;
	private EntryStatus status;

	public void saveEntry() {
		// ReportEntry does not override equals, so this matches only this same object, not another
		// report with equal fields.
		if (!Reporter.instance.getReportCache().getReports().contains(this)) {
			Reporter.instance.getReportCache().getReports().add(this);
		}
		
		// SQL writes here run on the calling thread, unlike the delete path below, which is
		// scheduled asynchronously.
		if (Reporter.instance.isSql()) {
			Connection sql = Reporter.instance.getSql();
			try {
				PreparedStatement query = sql.prepareStatement("SELECT * FROM Reports WHERE date = ?");
				query.setString(1, date);
				ResultSet rs = query.executeQuery();
				// Any row with this date, even several, turns the write into an UPDATE instead of
				// an INSERT.
				boolean exists = false;
				while (rs.next()) {
					exists = true;
				}
				query.close();
				
				String statement = "INSERT INTO Reports (date, reporter, reported, reason, status) VALUES (?, ?, ?, ?, ?)";
				if (exists) statement = "UPDATE Reports SET date = ?, reporter = ?, reported = ?, reason = ?, status = ? WHERE date = ?";
				
				PreparedStatement write = sql.prepareStatement(statement);
				write.setString(1, date);
				write.setString(2, reporter.getUniqueId().toString());
				write.setString(3, reported.getUniqueId().toString());
				write.setString(4, reason);
				write.setString(5, status.toString());
				// Only the UPDATE form has a sixth placeholder, the date in its WHERE clause.
				if (exists) write.setString(6, date);
				write.executeUpdate();
				write.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			File logger = new File(Reporter.instance.getDataFolder() + "/data/logger.yml");
			FileUtil config = new FileUtil(logger);
			// Each field is stored under a section named by the date, for example
			// Reports.<date>.reason.
			config.save("Reports." + date + ".reporter", reporter.getUniqueId().toString());
			config.save("Reports." + date + ".reported", reported.getUniqueId().toString());
			config.save("Reports." + date + ".reason", reason);
			config.save("Reports." + date + ".status", status.toString());
			config.exit();
		}
	}
	
	public void deleteEntry() {
		if (Reporter.instance.getReportCache().getReports().contains(this)) {
			Reporter.instance.getReportCache().getReports().remove(this);
		}
		
		if (Reporter.instance.isSql()) {
			// The cache removal above takes effect at once; the database delete follows later on
			// an async thread.
			Bukkit.getScheduler().runTaskAsynchronously(Reporter.instance, () -> {
				Connection sql = Reporter.instance.getSql();
				try {
					PreparedStatement deleteStatement = sql.prepareStatement("DELETE FROM Reports WHERE date = ?");
					deleteStatement.setString(1, date);
					deleteStatement.executeUpdate();
					deleteStatement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			});
		} else {
			File logger = new File(Reporter.instance.getDataFolder() + "/data/logger.yml");
			FileUtil config = new FileUtil(logger);
			// Setting the date section to null removes all four stored fields in one step.
			config.getConfig().set("Reports." + date, null);
			config.exit();
		}
	}
	
	public ReportEntry(OfflinePlayer reporter, OfflinePlayer reported, String reason, String date, EntryStatus status) {
		this.reporter = reporter;
		this.reported = reported;
		this.reason = reason;
		this.date = date;
		this.status = status;
	}
	
	public OfflinePlayer getReporter() {
		return reporter;
	}
	
	public OfflinePlayer getReported() {
		return reported;
	}
	
	public String getReason() {
		return reason;
	}
	
	public String getDate() {
		return date;
	}
	
	public EntryStatus getStatus() {
		return status;
	}
	
	/**
	 * This changes only the in-memory status; saveEntry must run before the backend sees it.
	 */
	public void setStatus(EntryStatus status) {
		this.status = status;
	}
	
	public static enum EntryStatus {
		/**
		 * The colour tints the status line in the report manager's lore.
		 */
		OPEN(ChatColor.GREEN), CLOSED(ChatColor.RED);
		
		private ChatColor colour;
		
		public EntryStatus toggle() {
			// Relies on exactly two constants in this order. OPEN has ordinal 0, and ~0 & 1 is 1,
			// giving CLOSED. CLOSED has ordinal 1, and ~1 & 1 is 0, giving OPEN.
			return values()[~ordinal() & 1];
		}
		
		private EntryStatus(ChatColor colour) {
			this.colour = colour;
		}
		
		public ChatColor getColour() {
			return colour;
		}
	}
}
