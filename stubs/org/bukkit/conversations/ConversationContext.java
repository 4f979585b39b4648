package org.bukkit.conversations;

import java.util.Map;

/** Bukkit API stand-in. */
public record ConversationContext(Conversable getForWhom, Map<Object, Object> sessionData) {
	public Object getSessionData(Object key) { return sessionData.get(key); }
	public void setSessionData(Object key, Object value) { sessionData.put(key, value); }
}
