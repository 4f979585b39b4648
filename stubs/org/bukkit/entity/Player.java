package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;

/** Bukkit API stand-in. */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender, Conversable {
	Location getLocation();
	void playSound(Location location, Sound sound, float volume, float pitch);
	String getLocale();
	void updateInventory();
}
