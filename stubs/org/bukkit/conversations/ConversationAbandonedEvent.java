package org.bukkit.conversations;

/** Bukkit API stand-in. */
public record ConversationAbandonedEvent(ConversationContext getContext, boolean gracefulExit) {
}
