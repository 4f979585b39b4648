package org.bukkit;

/** Bukkit API stand-in. */
public enum ChatColor {
	GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00A7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Bukkit also translates upper-case codes; this does not.
		return textToTranslate.replaceAll(altColorChar + "([0-9a-fk-or])", "\u00A7$1");
	}
}
