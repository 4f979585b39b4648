package org.bukkit;

/** Bukkit API stand-in. */
public enum Material {
	ARROW, PAPER, PLAYER_HEAD, WHITE_STAINED_GLASS_PANE
}
