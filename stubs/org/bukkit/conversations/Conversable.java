package org.bukkit.conversations;

/** Bukkit API stand-in. */
public interface Conversable {
	void beginConversation(Conversation conversation);
	void abandonConversation(Conversation conversation);
	void sendRawMessage(String message);
}
