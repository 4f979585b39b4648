/*
 * Asks the player for a report reason in chat and ends the conversation after one reply, accepting
 * any text. Typing "cancel", in any letter case, sends the cancelled message and leaves the
 * session's "data" value unchanged. Any other reply is stored under "data".
 */
package net.dalrefen.reporter.prompts;

import net.dalrefen.reporter.lang.Message;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

public class ReportPrompt extends ValidatingPrompt {

	@Override
	public String getPromptText(ConversationContext context) {
		return Message.REPORT_CHAT_PROMPT.get((Player) context.getForWhom());
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String in) {
		if (in.equalsIgnoreCase("cancel")) {
			Message.REPORT_CANCELLED.send((Player) context.getForWhom());
		} else context.setSessionData("data", in);
		return END_OF_CONVERSATION;
	}

	@Override
	protected boolean isInputValid(ConversationContext context, String in) {
		return true;
	}
}
