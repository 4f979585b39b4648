/*
 * Holds every report in one list. At enable it is filled from the Reports table when a database
 * connection is open, and from data/logger.yml otherwise. At disable each entry is asked to save
 * itself.
 */
package net.dalrefen.reporter.entry;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalrefen.reporter.Reporter;
import net.dalrefen.reporter.entry.ReportEntry.EntryStatus;
import net.dalrefen.reporter.utils.FileUtil;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The live list of reports, loaded from storage at enable and saved at disable.
 */
public class ReportCache {

	private List<ReportEntry> reports = new ArrayList<>();

	/**
	 * This is the list itself, not a copy, so save writes whatever callers have left in it.
	 */
	public List<ReportEntry> getReports() {
		return reports;
	}

	public void load() {
		if (Reporter.instance.isSql()) {
			try {
				ResultSet rs = Reporter.instance.getSql().createStatement().executeQuery("SELECT * FROM Reports");
				while (rs.next()) {
					add(rs.getString("date"), rs.getString("reporter"), rs.getString("reported"), rs.getString("reason"), rs.getString("status"));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Returns here so the YAML file is neither read nor created while SQL is in use.
			return;
		}
		FileConfiguration config = new FileUtil(new File(Reporter.instance.getDataFolder() + "/data/logger.yml")).getConfig();
		// Each report is under Reports.<date>, whose '.' nests the milliseconds.
		for (String key : config.getKeys(true)) {
			if (key.endsWith(".status")) {
				// getKeys(true) joins levels with '.', so a key Reports.<date>.status loses its
				// 7-character ".status" here and its 8-character "Reports." below. That leaves the
				// date, with its millisecond dot back in place.
				String path = key.substring(0, key.length() - 7);
				add(path.substring(8), config.getString(path + ".reporter"), config.getString(path + ".reported"), config.getString(path + ".reason"),
						config.getString(key));
			}
		}
	}

	/**
	 * Ids that are not UUIDs, or a status that is not an EntryStatus name, throw
	 * IllegalArgumentException, which load does not catch.
	 */
	private void add(String date, String reporter, String reported, String reason, String status) {
		reports.add(new ReportEntry(Bukkit.getOfflinePlayer(UUID.fromString(reporter)), Bukkit.getOfflinePlayer(UUID.fromString(reported)), reason,
				date, EntryStatus.valueOf(status)));
	}

	public void save() {
		reports.forEach(ReportEntry::saveEntry);
	}
}
