package org.bukkit;

/** Bukkit API stand-in. */
public enum Sound {
	BLOCK_TRIPWIRE_CLICK_ON
}
