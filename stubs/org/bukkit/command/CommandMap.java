package org.bukkit.command;

/** Bukkit API stand-in. */
public interface CommandMap {
	boolean register(String fallbackPrefix, Command command);
}
