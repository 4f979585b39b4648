/*
 * Reads the server's version from its package name and makes player-head items. A head is either
 * owned by a player or carries a skin texture written into the item meta's private profile field.
 */
package net.dalrefen.reporter.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * The server's version, as its package names it, and player heads.
 */
public class VersionUtil {

	/**
	 * For org.bukkit.craftbukkit.v1_16_R3 the split gives org, bukkit, craftbukkit and v1_16_R3,
	 * so index 3 is the version. A name missing from Version makes valueOf throw, so construction
	 * fails.
	 */
	public final Version currentVersion = Version.valueOf(Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);

	public static ItemStack getSkull(String textureUrl) {
		ItemStack skull = getSkull(null, 1);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		// The texture URL is placed in the textures JSON, and that JSON is Base64-encoded as the
		// textures property value.
		String textures = Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"" + textureUrl + "\"}}}").getBytes());
		profile.getProperties().put("textures", new Property("textures", textures));
		try {
			// The profile is written by reflection into the meta's private field. If that fails,
			// the error is printed and a head without texture is returned.
			Field field = meta.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(meta, profile);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		skull.setItemMeta(meta);
		return skull;
	}

	public static ItemStack getSkull(OfflinePlayer player, int amount) {
		ItemStack skull = new ItemStack(Material.PLAYER_HEAD, amount);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setOwningPlayer(player);
		skull.setItemMeta(meta);
		return skull;
	}

	public enum Version {
		v1_13_R1, v1_13_R2, v1_14_R1, v1_15_R1, v1_16_R1, v1_16_R2, v1_16_R3
	}
}
