package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

/** Bukkit API stand-in. */
public abstract class JavaPlugin implements Plugin {
	private final ClassLoader classLoader = getClass().getClassLoader();
	private final PluginDescriptionFile description = new PluginDescriptionFile(classLoader.getResourceAsStream("plugin.yml"));
	private final File dataFolder = new File(Bukkit.server.plugins, getName());
	private FileConfiguration config;

	public void onEnable() { }
	public void onDisable() { }
	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public FileConfiguration getConfig() {
		// Bukkit also applies defaults from the bundled config.yml; this stub does not.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		file.getParentFile().mkdirs();
		try {
			// Bukkit throws IllegalArgumentException for a missing resource; here Files.copy gets
			// null.
			if (replace || !file.exists()) Files.copy(classLoader.getResourceAsStream(resourcePath), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
