/*
 * Loads each file in the lang folder, keyed by its name without .yml, and answers a key in the
 * player's locale. It uses the configured language's file when the locale has no file or lacks the
 * key.
 */
package net.dalrefen.reporter.lang;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.dalrefen.reporter.Reporter;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * A player reads the file lang/<locale>.yml of their locale, else that of the default language.
 */
public class Translator {

	private Map<String, FileConfiguration> languages = new HashMap<>();
	private FileConfiguration fallback;

	public Translator(Reporter plugin) {
		// Copied from the jar only when absent, so an edited copy survives; this also makes sure
		// the folder exists for listFiles.
		if (!new File(plugin.getDataFolder(), "lang/en_us.yml").exists()) {
			plugin.saveResource("lang/en_us.yml", false);
		}
		for (File file : new File(plugin.getDataFolder(), "lang").listFiles()) {
			languages.put(file.getName().replace(".yml", ""), YamlConfiguration.loadConfiguration(file));
		}
		fallback = languages.get(plugin.getConfig().getString("language"));
	}

	public String getTranslationFor(Player player, String key) {
		FileConfiguration language = languages.getOrDefault(player.getLocale().toLowerCase(), fallback);
		// For a fr_fr player whose fr_fr.yml holds only cannot-report-self, that key comes out as
		// its French text and every other key comes from the fallback; '&' codes are then turned
		// into colours.
		return ChatColor.translateAlternateColorCodes('&', language.getString(key, fallback.getString(key)));
	}
}
