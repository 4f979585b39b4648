package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

/** Bukkit API stand-in. */
@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
	protected Map<String, Object> map = new LinkedHashMap<>();

	/**
	 * Bukkit first creates missing parent folders; here the write fails if the folder is absent.
	 */
	public void save(File file) throws IOException { Files.writeString(file.toPath(), saveToString()); }
	public abstract String saveToString();
	public String getString(String path) { return getString(path, null); }
	public String getString(String path, String def) { return Objects.toString(get(path), def); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public Set<String> getKeys(boolean deep) { return keys(map, "", deep, new LinkedHashSet<>()); }

	private static Set<String> keys(Map<String, Object> map, String prefix, boolean deep, Set<String> keys) {
		map.forEach((key, value) -> {
			keys.add(prefix + key);
			if (deep && value instanceof Map) keys((Map<String, Object>) value, prefix + key + ".", true, keys);
		});
		return keys;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}
}
