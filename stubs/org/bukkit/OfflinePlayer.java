package org.bukkit;

import java.util.UUID;

/** Bukkit API stand-in. */
public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean hasPlayedBefore();
}
