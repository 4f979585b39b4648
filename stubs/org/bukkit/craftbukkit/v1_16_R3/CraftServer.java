package org.bukkit.craftbukkit.v1_16_R3;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.conversations.Conversation;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

/** Stand-in for the Minecraft server of its package's version: runs plugins/ and the README's console lines. */
public class CraftServer implements Server, PluginManager, BukkitScheduler, CommandMap {
	/** Static, as in Bukkit's handler lists. */
	private static final List<Object[]> handlers = new CopyOnWriteArrayList<>();
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> enabled = new ArrayList<>();
	private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
	private final ExecutorService async = Executors.newSingleThreadExecutor();
	public File plugins;
	private Path users;

	/** args[0] is a version such as v1_13_R2. */
	public static void main(String[] args) throws Exception {
		CraftServer server = start(new File("."), args.length > 0 ? args[0] : "v1_16_R3");
		for (File jar : server.plugins.listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader()));
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; !line.equals("stop");) server.act(line = Objects.requireNonNullElse(input.readLine(), "stop"));
		System.exit(0);
	}

	public static CraftServer start(File folder, String version) throws Exception {
		CraftServer server = (CraftServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getConstructor().newInstance();
		(server.plugins = new File(folder, "plugins")).mkdirs();
		new File(folder, "users.txt").createNewFile();
		Files.readAllLines(server.users = folder.toPath().resolve("users.txt")).forEach(name -> server.players.put(name, new CraftPlayer(name)));
		return Bukkit.server = server;
	}

	public void load(ClassLoader loader) throws Exception {
		main.submit(() -> {
			String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
			plugin.onEnable();
			System.out.println("Enabled " + plugin.getName());
			return enabled.add(plugin);
		}).get();
	}

	/** Runs a console line on the main thread, then waits for the async tasks. */
	public void act(String line) {
		try {
			main.submit(() -> handle(line.split(" "), line)).get();
			async.submit(() -> { }).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Object handle(String[] word, String line) throws IOException {
		CraftPlayer player = players.get(word[0]);
		if (word[0].equals("stop")) {
			// Only onDisable runs. Bukkit also unregisters the plugin's listeners and cancels its
			// tasks, which stay in place here.
			enabled.forEach(JavaPlugin::onDisable);
			return null;
		} else if (word[0].equals("join")) {
			if (!players.containsKey(word[1])) Files.writeString(users, word[1] + "\n", StandardOpenOption.APPEND);
			player = players.computeIfAbsent(word[1], CraftPlayer::new);
			player.locale = word.length > 2 ? word[2] : "en_us";
			player.permissions = Arrays.asList(word).subList(Math.min(3, word.length), word.length);
			return player.online = true;
		}
		String text = line.substring(word[0].length() + 1);
		Inventory top = player.view == null ? null : player.view.getTopInventory();
		switch (word[1]) {
		case "left":
		case "right":
			int slot = Integer.parseInt(word[2]);
			InventoryAction action = word[1].equals("left") ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF;
			callEvent(new InventoryClickEvent(player.view, slot, top.getItem(slot) == null ? InventoryAction.NOTHING : action));
			break;
		case "anvil":
			top.setItem(2, new ItemStack(top.getItem(0).getType()));
			top.getItem(2).getItemMeta().setDisplayName(text.substring(6));
			break;
		case "inv":
			for (int i = 0; i < top.getSize(); i++) {
				if (top.getItem(i) != null) System.out.println(i + ": " + readable(top.getItem(i).toString()));
			}
			break;
		default:
			if (text.startsWith("/")) commands.get(word[1].substring(1).toLowerCase()).execute(player, word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
			else if (player.conversation != null) player.conversation.acceptInput(text);
			else getOnlinePlayers().forEach(online -> online.sendMessage("<" + word[0] + "> " + text));
		}
		return null;
	}

	static String readable(String text) { return text.replace('\u00A7', '&'); }
	public List<CraftPlayer> getOnlinePlayers() { return players.values().stream().filter(player -> player.online).toList(); }
	public CommandMap getCommandMap() { return this; }
	/**
	 * The fallback prefix is ignored and no prefixed or alias names are added, unlike Bukkit's
	 * command map.
	 */
	public boolean register(String fallbackPrefix, Command command) { return commands.put(command.getName().toLowerCase(), command) == null; }
	public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0); }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return task(main.schedule(task, delay * 50, TimeUnit.MILLISECONDS)); }
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return task(main.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS)); }
	/**
	 * Async tasks run one at a time on a single thread, unlike Bukkit's pool, which is what lets
	 * act wait for them behind an empty task.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return task(async.submit(task)); }
	private static BukkitTask task(Future<?> future) { return () -> future.cancel(false); }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			method.setAccessible(true);
			// Priority and ignoreCancelled are not read; handlers run in registration order.
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { method, listener });
		}
	}

	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			try {
				if (((Method) handler[0]).getParameterTypes()[0].isInstance(event)) ((Method) handler[0]).invoke(handler[1], event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}

	/** Stand-in for CraftBukkit's player, whose messages are printed and kept. */
	public static class CraftPlayer implements Player {
		public final List<String> messages = new CopyOnWriteArrayList<>();
		private final String name;
		private boolean online;
		private String locale;
		private List<String> permissions;
		private InventoryView view;
		private Conversation conversation;

		public CraftPlayer(String name) { this.name = name; }
		public String getName() { return name; }
		/**
		 * Offline-mode Bukkit derives ids from the same text; a 36-character name is taken as the
		 * id itself.
		 */
		public UUID getUniqueId() { return name.length() == 36 ? UUID.fromString(name) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
		public boolean hasPlayedBefore() { return Bukkit.server.players.get(name) == this; }
		/**
		 * Op comes from an op word in the join line rather than the server's op list.
		 */
		public boolean isOp() { return permissions.contains("op"); }
		/**
		 * An op passes every check here, while Bukkit does not give ops permissions whose default
		 * is false.
		 */
		public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }
		public String getLocale() { return locale; }
		public Location getLocation() { return new Location(); }
		public void sendRawMessage(String message) { sendMessage(message); }
		/**
		 * No sound is played; a message naming it is recorded instead.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
		public void beginConversation(Conversation conversation) { this.conversation = conversation; }
		public void abandonConversation(Conversation conversation) { this.conversation = null; }
		public InventoryView getOpenInventory() { return view; }
		public void updateInventory() { }

		public void sendMessage(String message) {
			messages.add(message = readable(message));
			System.out.println("[" + name + "] " + message);
		}

		public InventoryView openInventory(Inventory inventory) {
			closeInventory();
			Bukkit.server.callEvent(new InventoryOpenEvent(view = new InventoryView(inventory, this)));
			return view;
		}

		public void closeInventory() {
			InventoryView closed = view;
			view = null;
			if (closed != null) Bukkit.server.callEvent(new InventoryCloseEvent(closed));
		}
	}

	/** Stand-in for CraftBukkit's inventory. */
	public record Chest(ItemStack[] items) implements Inventory {
		public int getSize() { return items.length; }
		public ItemStack getItem(int index) { return items[index]; }
		public void setItem(int index, ItemStack item) { items[index] = item; }
		public void clear() { Arrays.fill(items, null); }
	}

	/** Stand-in for CraftBukkit's item meta, whose flags hide nothing here. */
	public static class Meta implements SkullMeta {
		private String displayName;
		private List<String> lore;
		private OfflinePlayer owner;
		private GameProfile profile;

		public String getDisplayName() { return displayName; }
		public void setDisplayName(String name) { displayName = name; }
		public List<String> getLore() { return lore; }
		public void setLore(List<String> lore) { this.lore = lore; }
		public void addItemFlags(ItemFlag... itemFlags) { }
		public boolean setOwningPlayer(OfflinePlayer owner) { this.owner = owner; return true; }

		public String toString() {
			return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore) + (owner == null ? "" : " owner " + owner.getName())
					+ (profile == null ? "" : " texture " + new String(Base64.getDecoder().decode(profile.getProperties().get("textures").iterator().next().getValue())));
		}
	}
}
