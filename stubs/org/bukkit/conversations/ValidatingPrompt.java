package org.bukkit.conversations;

/** Bukkit API stand-in. */
public abstract class ValidatingPrompt implements Prompt {
	public Prompt acceptInput(ConversationContext context, String input) {
		// Sends no failed-validation text, which Bukkit's ValidatingPrompt does.
		return isInputValid(context, input) ? acceptValidatedInput(context, input) : this;
	}

	protected abstract boolean isInputValid(ConversationContext context, String input);
	protected abstract Prompt acceptValidatedInput(ConversationContext context, String input);
}
