/*
 * Sets up the plugin at enable and hands its services to other classes through the getters and the
 * static instance. Order matters: the instance and config come first, then the report command and
 * an optional MySQL connection, and the report cache loads last so it can see which storage is in
 * use. At disable every cached report is saved before the connection is closed.
 */
package net.dalrefen.reporter;

import fr.minuskube.inv.InventoryManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.dalrefen.reporter.commands.Report;
import net.dalrefen.reporter.entry.ReportCache;
import net.dalrefen.reporter.lang.Translator;
import net.dalrefen.reporter.utils.VersionUtil;

import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class, whose static instance hands the shared services on.
 */
public class Reporter extends JavaPlugin {

	/**
	 * Set first in onEnable because ReportCache.load reads the connection through it; it is null
	 * before enable.
	 */
	public static Reporter instance;

	private InventoryManager inventoryManager;
	private Connection sql;
	private Translator translator;
	private ReportCache reportCache;
	private VersionUtil version;

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		inventoryManager = new InventoryManager(this);
		inventoryManager.init();
		FileConfiguration config = getConfig();
		try {
			((CommandMap) getServer().getClass().getMethod("getCommandMap").invoke(getServer())).register(getName(), new Report(this));
			if (config.getBoolean("sql.enabled")) {
				// A failed connection leaves sql null, so isSql is false and reports go to the
				// YAML file instead.
				sql = DriverManager.getConnection("jdbc:mysql://" + config.getString("sql.host") + ":" + config.getString("sql.port") + "/"
						+ config.getString("sql.database"), config.getString("sql.user"), config.getString("sql.password"));
				// The 36-character columns fit a UUID in its dashed text form.
				sql.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS Reports (date VARCHAR(23), reporter VARCHAR(36), "
						+ "reported VARCHAR(36), reason TEXT, status VARCHAR(6))");
			}
		} catch (ReflectiveOperationException | SQLException e) {
			e.printStackTrace();
		}
		translator = new Translator(this);
		reportCache = new ReportCache();
		reportCache.load();
		version = new VersionUtil();
	}

	@Override
	public void onDisable() {
		reportCache.save();
		try {
			if (sql != null) sql.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public InventoryManager getInventoryManager() {
		return inventoryManager;
	}

	public ReportCache getReportCache() {
		return reportCache;
	}

	public boolean isSql() {
		return sql != null;
	}

	public Connection getSql() {
		return sql;
	}

	public Translator getTranslator() {
		return translator;
	}

	public VersionUtil getVersion() {
		return version;
	}
}
