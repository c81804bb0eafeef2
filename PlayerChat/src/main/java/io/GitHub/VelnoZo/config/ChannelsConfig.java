/*
 * Keeps channels.yml from the plugin's data folder as one static, lazily loaded YAML
 * configuration, with the jar's bundled channels.yml layered underneath as defaults. getChannels
 * loads on first use and saveChannels writes back. loadChannelsFile is the setup step: it seeds a
 * default channel when none is defined, and copies the bundled file out only if nothing is on
 * disk.
 */
package io.GitHub.VelnoZo.config;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.messenger.Messenger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ChannelsConfig {

	/**
	 * Null until the first load; getChannels fills it on demand.
	 */
	public static FileConfiguration Channels = null;
	public static File ChannelsFile = null;

	public static void reloadChannels() {
		if (ChannelsFile == null) {
			ChannelsFile = new File(PlayerChat.plugin.getDataFolder(), "channels.yml");
		}
		// Replaces the shared object, discarding any changes that were not saved.
		Channels = YamlConfiguration.loadConfiguration(ChannelsFile);
		// Look for defaults in the jar
		InputStream defConfigStream = PlayerChat.plugin.getResource("channels.yml");
		if (defConfigStream != null) {
			@SuppressWarnings("deprecation")
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			Channels.setDefaults(defConfig);
		}
	}

	public static FileConfiguration getChannels() {
		if (Channels == null) {
			reloadChannels();
		}
		return Channels;
	}

	public static void saveChannels() {
		// There is nothing to write before the first load, so an early call does nothing.
		if ((Channels == null) || (ChannelsFile == null)) {
			return;
		}
		try {
			getChannels().save(ChannelsFile);
		} catch (IOException ex) {
			Messenger.severe("Could not save config to " + ChannelsFile);
		}
	}

	public static void loadChannelsFile() {
		if (ChannelsFile == null) {
			ChannelsFile = new File(PlayerChat.plugin.getDataFolder(), "channels.yml");
			// Seeds channels.default as joinable with a bracketed format plus the header, and
			// saves at once so the file is written before the existence check below.
			if (getChannels().getConfigurationSection("channels") == null) {
				getChannels().createSection("channels.default");
				getChannels().set("channels.default.joinable", true);
				getChannels().set("channels.default.format", "&e[<channel>] &7<name>&e >>&r <message>");
				getChannels().options().header(getHeader());
				saveChannels();
			}
		}
		if (!ChannelsFile.exists()) {
			// Passing false keeps an existing file from being overwritten.
			PlayerChat.plugin.saveResource("channels.yml", false);
		}
	}

	private static String getHeader() {
		String sep = System.getProperty("line.separator"); //$NON-NLS-1$
		return "+ ------------------------------------------------------------------------------------------ + #" + sep + "Channels configuration-file" + sep + "The only purpose for editing this should be to edit the format / joinable status." + sep + "Otherwise, to create channels you should use the in-game command." + sep + "+ ------------------------------------------------------------------------------------------ + #"; //$NON-NLS-1$
	}

}
