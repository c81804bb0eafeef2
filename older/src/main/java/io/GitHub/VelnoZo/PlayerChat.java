/*
 * Plugin entry point that owns all shared chat state: thread-safe maps and a mute list keyed by
 * player name, read by the chat listener and handed to the command executors. onEnable registers
 * the listener, binds the admin, mod, global and chatspy commands to one executor class and chat
 * to another, writes the default config and starts metrics. Nicknames.yml and Channels.yml follow
 * one lazy pattern: get loads the file on first use and overlays the bundled defaults, save writes
 * it back, and the Default method copies the bundled file out only when none exists.
 */
package io.GitHub.VelnoZo;

import io.GitHub.VelnoZo.commands.ChatChannels;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.metrics.MetricsLite;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerChat extends JavaPlugin {

	public FileConfiguration Nicknames = null;
	public File NicknamesFile = null;

	public FileConfiguration Channels = null;
	public File ChannelsFile = null;
	
	/**
	 * A copy-on-write list lets chat handlers read it from the async chat thread while names are
	 * added elsewhere, without locking.
	 */
	public CopyOnWriteArrayList<String> Mute = new CopyOnWriteArrayList<String>();
	
	public static PlayerChat plugin;

	// HashMaps

	public ConcurrentHashMap<String, Boolean> Chatspy = new ConcurrentHashMap<String, Boolean>();
	/**
	 * The Boolean values act only as presence flags; the listener tests containsKey and never
	 * reads them.
	 */
	public ConcurrentHashMap<String, Boolean> AdminChat = new ConcurrentHashMap<String, Boolean>();
	public ConcurrentHashMap<String, Boolean> ModChat = new ConcurrentHashMap<String, Boolean>();
	public ConcurrentHashMap<String, Boolean> IgnoreAdminChat = new ConcurrentHashMap<String, Boolean>();
	public ConcurrentHashMap<String, Boolean> IgnoreModChat = new ConcurrentHashMap<String, Boolean>();
	/**
	 * Maps a login name to the custom channel name, which the listener compares ignoring case.
	 */
	public ConcurrentHashMap<String, String> CustomChat = new ConcurrentHashMap<String, String>();
	public ConcurrentHashMap<String, Boolean> IgnoreGlobalChat = new ConcurrentHashMap<String, Boolean>();

	@Override
	public void onEnable() {

		Logger.getLogger("Minecraft");

		getServer().getPluginManager().registerEvents(new ChatListener(this), this);

		// Each command gets its own Commands instance; they share state only through this plugin.
		this.getCommand("admin").setExecutor(new Commands(this));
		this.getCommand("mod").setExecutor(new Commands(this));		
		this.getCommand("chat").setExecutor(new ChatChannels(this));
		this.getCommand("global").setExecutor(new Commands(this));
		this.getCommand("chatspy").setExecutor(new Commands(this));

		// Writes config.yml from the jar only when it does not exist yet, so edited settings are
		// kept.
		saveDefaultConfig();

		saveNicknames();

		saveChannels();

		// A metrics failure is caught so the plugin still finishes enabling.
		try {

			MetricsLite metrics = new MetricsLite(this);
			metrics.start();

		} catch (IOException e) {

		}

	}

	@Override
	public void onDisable() {

		Logger.getLogger("Minecraft");

	}

	/**
	 * Values from the bundled Nicknames.yml fill in keys missing from the data-folder file on
	 * read, but are not written back by save.
	 */
	public void reloadNicknames() {

		if (NicknamesFile == null) {
			NicknamesFile = new File(getDataFolder(), "Nicknames.yml");
		}
		Nicknames = YamlConfiguration.loadConfiguration(NicknamesFile);

		InputStream defConfigStream = this.getResource("Nicknames.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			Nicknames.setDefaults(defConfig);
		}

	}

	public FileConfiguration getNicknames() {

		// Loads lazily, so the first caller triggers the read from disk.
		if (Nicknames == null) {

			reloadNicknames();

		}

		return Nicknames;

	}

	public void saveNicknames() {

		// With either field still null nothing has been loaded, and the method returns without
		// writing.
		if (Nicknames == null || NicknamesFile == null) {

			return;
		}

		try {

			getNicknames().save(NicknamesFile);

		} catch (IOException ex) {

			getLogger().log(Level.SEVERE, "Could not save config to " + NicknamesFile, ex);
		}

	}

	public void DefaultNicknamesConfig() {

		if (NicknamesFile == null) {
			NicknamesFile = new File(getDataFolder(), "Nicknames.yml");
		}
		if (!NicknamesFile.exists()) {
			// Passing false means an existing file is never overwritten.
			this.saveResource("Nicknames.yml", false);

		}

	}

	/**
	 * Same pattern as reloadNicknames, for Channels.yml.
	 */
	public void reloadChannels() {

		if (ChannelsFile == null) {
			ChannelsFile = new File(getDataFolder(), "Channels.yml");
		}
		Channels = YamlConfiguration.loadConfiguration(ChannelsFile);

		InputStream defConfigStream = this.getResource("Channels.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			Channels.setDefaults(defConfig);
		}

	}

	public FileConfiguration getChannels() {

		if (Channels == null) {

			reloadChannels();

		}

		return Channels;

	}

	public void saveChannels() {

		// Returns without writing until the channels config has been loaded.
		if (Channels == null || ChannelsFile == null) {

			return;
		}

		try {

			getChannels().save(ChannelsFile);

		} catch (IOException ex) {

			getLogger().log(Level.SEVERE, "Could not save config to " + ChannelsFile, ex);
		}

	}

	public void DefaultChannelsConfig() {

		if (ChannelsFile == null) {
			ChannelsFile = new File(getDataFolder(), "Channels.yml");
		}
		if (!ChannelsFile.exists()) {
			// Copies the bundled Channels.yml only when the data folder lacks one.
			this.saveResource("Channels.yml", false);

		}

	}

}
