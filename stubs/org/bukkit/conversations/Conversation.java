package org.bukkit.conversations;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/** Bukkit API stand-in. */
public class Conversation {
	private final ConversationFactory factory;
	private final ConversationContext context;
	private final List<ConversationAbandonedListener> listeners = new ArrayList<>();
	private Prompt prompt;
	private BukkitTask timer;

	Conversation(ConversationFactory factory, Conversable forWhom) {
		this.factory = factory;
		context = new ConversationContext(forWhom, new HashMap<>(factory.sessionData));
		prompt = factory.firstPrompt;
	}

	public void addConversationAbandonedListener(ConversationAbandonedListener listener) { listeners.add(listener); }

	public void begin() {
		context.getForWhom().beginConversation(this);
		acceptInput(null);
	}

	/** A null input only asks the next prompt. */
	public void acceptInput(String input) {
		if (timer != null) timer.cancel();
		// Input after the end throws, unlike Bukkit, which ignores it.
		if (input != null) prompt = prompt.acceptInput(context, input);
		if (prompt == null) abandon(true);
		else {
			// Each prompt waits for input here; Bukkit moves past prompts that do not block.
			context.getForWhom().sendRawMessage(prompt.getPromptText(context));
			if (factory.timeout > 0) timer = Bukkit.getScheduler().runTaskLater(factory.plugin, () -> abandon(false), factory.timeout * 20L);
		}
	}

	private void abandon(boolean gracefulExit) {
		context.getForWhom().abandonConversation(this);
		listeners.forEach(listener -> listener.conversationAbandoned(new ConversationAbandonedEvent(context, gracefulExit)));
	}
}
