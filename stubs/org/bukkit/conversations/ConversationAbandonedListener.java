package org.bukkit.conversations;

/** Bukkit API stand-in. */
public interface ConversationAbandonedListener {
	void conversationAbandoned(ConversationAbandonedEvent abandonedEvent);
}
