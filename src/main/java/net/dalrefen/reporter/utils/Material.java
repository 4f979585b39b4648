package net.dalrefen.reporter.utils;

/**
 * Materials by their names on 1.13 and later servers.
 */
public enum Material {

	WHITE_STAINED_GLASS_PANE,
	ARROW;

	public org.bukkit.Material parseMaterial() {
		return org.bukkit.Material.valueOf(name());
	}
}
