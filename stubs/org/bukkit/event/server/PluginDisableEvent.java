package org.bukkit.event.server;

/** Bukkit API stand-in: never sent here. */
public record PluginDisableEvent() implements org.bukkit.event.Event {
}
