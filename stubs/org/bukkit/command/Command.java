package org.bukkit.command;

/** Bukkit API stand-in. */
public abstract class Command {
	protected String description;
	protected String usageMessage;
	private final String name;

	/**
	 * Description and usage stay null; Bukkit fills them in.
	 */
	protected Command(String name) { this.name = name; }
	public String getName() { return name; }
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
