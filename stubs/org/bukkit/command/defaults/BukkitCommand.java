package org.bukkit.command.defaults;

/** Bukkit API stand-in. */
public abstract class BukkitCommand extends org.bukkit.command.Command {
	protected BukkitCommand(String name) { super(name); }
}
