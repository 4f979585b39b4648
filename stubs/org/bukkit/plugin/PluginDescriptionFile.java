package org.bukkit.plugin;

import java.util.Map;

/** Bukkit API stand-in. */
public record PluginDescriptionFile(Map<String, Object> map) {
	public PluginDescriptionFile(java.io.InputStream stream) { this(new org.yaml.snakeyaml.Yaml().<Map<String, Object>>load(stream)); }
	/**
	 * Missing keys throw here; Bukkit throws on load.
	 */
	public String getName() { return map.get("name").toString(); }
	public String getVersion() { return map.get("version").toString(); }
	public String getMain() { return map.get("main").toString(); }
}
