/*
 * Reads version.txt under the configured update URL and compares it with the running plugin's
 * version. When they differ, it saves Reporter.jar from the same URL into Bukkit's update folder,
 * and it tells the player the outcome either way.
 */
package net.dalrefen.reporter.update;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.dalrefen.reporter.Reporter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Downloads update-url/Reporter.jar when update-url/version.txt names another version.
 */
public class Updater {

	private Reporter plugin;

	public Updater(Reporter plugin) {
		this.plugin = plugin;
	}

	public void update(Player player) {
		// File names are appended directly, so the URL must end with a slash. A missing value
		// gives text starting with null, which is a malformed URL and ends in the failure message.
		String url = plugin.getConfig().getString("update-url");
		try {
			String latest = new String(new URL(url + "version.txt").openStream().readAllBytes()).trim();
			// Plain equality after trimming, so any other version, older or newer, triggers the
			// download.
			if (latest.equals(plugin.getDescription().getVersion())) {
				player.sendMessage(ChatColor.GREEN + "Reporter is up to date.");
				return;
			}
			Bukkit.getUpdateFolderFile().mkdirs();
			Files.copy(new URL(url + "Reporter.jar").openStream(), new File(Bukkit.getUpdateFolderFile(), "Reporter.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
			player.sendMessage(ChatColor.GREEN + "Reporter " + latest + " is downloaded for the next start.");
		} catch (IOException e) {
			player.sendMessage(ChatColor.RED + "The update check failed.");
		}
	}
}
