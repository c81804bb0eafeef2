// Stand-in for the Bukkit API (no real server): a plug-in loaded from its jar, with config.yml in
// its data folder and the jar's config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<String, Command>();
	private Server server;
	private File file;
	private File dataFolder;
	private PluginDescriptionFile description;
	private URLClassLoader loader;
	private FileConfiguration config;

	/**
	 * Called by the stand-in server before onEnable.
	 */
	public final void init(Server server, File file, PluginDescriptionFile description, URLClassLoader loader, File dataFolder) {
		this.server = server;
		this.file = file;
		this.description = description;
		this.loader = loader;
		this.dataFolder = dataFolder;
		ConfigurationSection section = description.getCommands();
		// A plugin.yml without commands fails here; Bukkit allows it.
		for (String name : section.getKeys(false)) {
			commands.put(name, new Command(name, section.getString(name + ".usage", "/" + name)));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	/**
	 * Exact names only; Bukkit also matches any case and the "plugin:name" form.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/**
	 * A file of the plug-in's own jar, or null when it has none of that name.
	 */
	public InputStream getResource(String filename) {
		URL url = loader.findResource(filename);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies a file of the plug-in's jar into the data folder, keeping an existing one unless
	 * replace is true.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if (in == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
		}
		File out = new File(dataFolder, resourcePath);
		try (in) {
			// An existing file is kept silently; Bukkit logs a warning then.
			if (replace || !out.exists()) {
				dataFolder.mkdirs();
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save " + out, e);
		}
	}
}
