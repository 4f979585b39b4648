package org.bukkit.plugin;

import org.bukkit.event.*;

/** Bukkit API stand-in. */
public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
}
