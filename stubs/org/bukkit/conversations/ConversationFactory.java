package org.bukkit.conversations;

import java.util.*;
import org.bukkit.plugin.Plugin;

/** Bukkit API stand-in. Chat is never echoed, nor held back from a conversing player. */
public class ConversationFactory {
	final Plugin plugin;
	Prompt firstPrompt;
	int timeout;
	Map<Object, Object> sessionData = new HashMap<>();

	public ConversationFactory(Plugin plugin) { this.plugin = plugin; }
	public ConversationFactory withFirstPrompt(Prompt prompt) { firstPrompt = prompt; return this; }
	public ConversationFactory withLocalEcho(boolean localEchoEnabled) { return this; }
	public ConversationFactory withTimeout(int timeoutSeconds) { timeout = timeoutSeconds; return this; }
	public ConversationFactory withModality(boolean modal) { return this; }
	public ConversationFactory withInitialSessionData(Map<Object, Object> data) { sessionData = data; return this; }
	public Conversation buildConversation(Conversable forWhom) { return new Conversation(this, forWhom); }
}
