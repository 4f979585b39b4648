package org.bukkit.event.player;

/** Bukkit API stand-in: never sent here. */
public record PlayerQuitEvent(org.bukkit.entity.Player getPlayer) implements org.bukkit.event.Event {
}
