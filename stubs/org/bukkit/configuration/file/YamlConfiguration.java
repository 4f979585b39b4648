package org.bukkit.configuration.file;

import java.io.*;
import org.yaml.snakeyaml.Yaml;

/** Bukkit API stand-in. */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file)) {
			// Bad YAML throws here; Bukkit logs it instead.
			config.map.putAll(java.util.Objects.requireNonNullElse(new Yaml().load(reader), config.map));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public String saveToString() { return new Yaml().dump(map); }
}
