// Stand-in for the Bukkit server (not the real one): it loads one plug-in from its jar, then takes
// lines from standard input and prints each message a player or the console receives:
//   join <player> [permission ...]   quit <player>   <player>: <text>   /<command> [args]   stop
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final File folder;
	private JavaPlugin plugin;
	private List<String> printed = new ArrayList<String>();

	/**
	 * @param folder
	 *		The server's folder; a plug-in's data folder is plugins/<name>/ under it.
	 */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		JavaPlugin plugin = server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	/**
	 * Loads the main class that the jar's (or class folder's) plugin.yml names, and enables it.
	 */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream yaml = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(yaml));
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, jar, description, loader, new File(new File(folder, "plugins"), description.getName()));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Takes one input line and returns what was printed for it.
	 */
	public List<String> handle(String line) {
		printed = new ArrayList<String>();
		String[] words = line.trim().split("\\s+");
		int colon = line.indexOf(": ");
		Player player = colon > 0 ? getPlayer(line.substring(0, colon)) : null;
		if (words[0].equals("join") && words.length > 1) {
			join(words[1], Arrays.asList(words).subList(2, words.length));
		} else if (words[0].equals("quit") && words.length > 1) {
			quit(words[1]);
		} else if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (player != null) {
			String text = line.substring(colon + 2);
			if (text.startsWith("/")) {
				dispatch(player, text.substring(1));
			} else {
				chat(player, text);
			}
		} else {
			System.err.println("Not understood (or no such player online): " + line);
		}
		return printed;
	}

	private void join(String name, List<String> permissions) {
		Player player = new Player(this, name, permissions);
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			for (Player p : players) {
				p.sendMessage(event.getJoinMessage());
			}
		}
	}

	private void quit(String name) {
		Player player = getPlayer(name);
		if (player != null) {
			// No quit message is sent here, unlike Bukkit, which sends the quit event's message to
			// the players.
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(player);
		}
	}

	private void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player p : players) {
				p.sendMessage("<" + player.getDisplayName() + "> " + event.getMessage());
			}
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Prints a message as [<who>] <message>, colour codes left out.
	 */
	public void print(String who, String message) {
		String line = "[" + who + "] " + message.replaceAll("\u00A7.", "");
		printed.add(line);
		System.out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * The online player of that name, ignoring case, or null.
	 */
	public Player getPlayer(String name) {
		// Exact names only; Bukkit's getPlayer also falls back to the closest name that starts
		// with the given text.
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
}
