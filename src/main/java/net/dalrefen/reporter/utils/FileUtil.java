/*
 * Opens a YAML file for reading and editing, first creating its folders and an empty file if they
 * are missing. save only changes the copy in memory, and exit writes all of it to disk.
 */
package net.dalrefen.reporter.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file, created when missing and written on exit().
 */
public class FileUtil {

	private File file;
	private FileConfiguration config;

	public FileUtil(File file) {
		this.file = file;
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void save(String path, Object value) {
		config.set(path, value);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void exit() {
		try {
			// Nothing set through save reaches the disk until this runs.
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
