package org.bukkit.conversations;

/** Bukkit API stand-in. */
public interface Prompt {
	Prompt END_OF_CONVERSATION = null;

	String getPromptText(ConversationContext context);
	/**
	 * Bukkit's Prompt also has blocksForInput; here every prompt waits for input.
	 */
	Prompt acceptInput(ConversationContext context, String input);
}
