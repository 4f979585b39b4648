/*
 * Maps each message constant to a translation key and resolves it per player through the plugin's
 * translator, so each recipient sees their own translation. Variants with arguments fill {0}, {1}
 * and so on in order. The permission variants broadcast to every online operator or holder of the
 * given permission.
 */
package net.dalrefen.reporter.lang;

import net.dalrefen.reporter.Reporter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public enum Message {
	
	CANNOT_REPORT_SELF("cannot-report-self"),
	NO_REASON("no-reason"), 
	NO_PERMISSION("no-permission"),
	REPORT_ENTRY("report-entry"), 
	NEW_REPORT("new-report"), 
	PLAYER_DOES_NOT_EXIST("player-does-not-exist"),
	ALREADY_REPORTED("already-reported"),
	REPORT_CHAT_PROMPT("report-chat-prompt"),
	REPORT_CANCELLED("report-cancelled");

	private String path;
	
	private Message(String path) {
		this.path = path;
	}
	
	public void send(Player player) {
		player.sendMessage(Reporter.instance.getTranslator().getTranslationFor(player, path));
	}

	public void send(Player player, String... args) {
		String value = Reporter.instance.getTranslator().getTranslationFor(player, path);
		for (int i = 0; i < args.length; i++) {
			// Replacements run one after another, so an argument whose text contains "{1}" is
			// itself replaced by the next argument.
			value = value.replace("{" + i + "}", args[i]);
		}
		
		player.sendMessage(value);
	}
	
	public void send(String permission) {
		Bukkit.getOnlinePlayers().forEach(player -> {
			if (player.isOp() || player.hasPermission(permission)) {
				// The text is translated separately for each recipient rather than once for
				// everyone.
				player.sendMessage(Reporter.instance.getTranslator().getTranslationFor(player, path));	
			}
		});
	}

	public void send(String permission, String... args) {
		Bukkit.getOnlinePlayers().forEach(player -> {
			if (player.isOp() || player.hasPermission(permission)) {
				String value = Reporter.instance.getTranslator().getTranslationFor(player, path);
				for (int i = 0; i < args.length; i++) {
					value = value.replace("{" + i + "}", args[i]);
				}
				
				player.sendMessage(value);
			}
		});
	}
	
	public String get(Player player) {
		return Reporter.instance.getTranslator().getTranslationFor(player, path);
	}
}
