package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Bukkit API stand-in. */
public final class Bukkit {
	public static CraftServer server;

	public static Server getServer() { return server; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static BukkitScheduler getScheduler() { return server; }
	public static PluginManager getPluginManager() { return server; }
	public static File getUpdateFolderFile() { return new File(server.plugins, "update"); }

	public static OfflinePlayer getOfflinePlayer(String name) { return server.players.getOrDefault(name, new CraftServer.CraftPlayer(name)); }
	/**
	 * Null for an unknown id; Bukkit always returns an offline player.
	 */
	public static OfflinePlayer getOfflinePlayer(UUID id) { return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }

	/**
	 * Owner and title are dropped.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftServer.Chest(new ItemStack[size]); }
	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return createInventory(owner, type.getDefaultSize(), title); }
}
