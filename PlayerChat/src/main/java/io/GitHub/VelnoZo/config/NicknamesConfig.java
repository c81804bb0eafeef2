/*
 * Manages nicknames.yml the same way as the channels file: one static, lazily loaded YAML
 * configuration backed by a file in the plugin's data folder, with the jar's bundled copy as
 * defaults. getNicknames loads on demand, saveNicknames writes back and logs any failure with its
 * stack trace, and loadNicknamesFile is the first-time setup.
 */
package io.GitHub.VelnoZo.config;

import io.GitHub.VelnoZo.PlayerChat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class NicknamesConfig {

	public static FileConfiguration Nicknames = null;
	public static File NicknamesFile = null;

	public static FileConfiguration getNicknames() {
		if (Nicknames == null) {
			reloadNicknames();
		}
		return Nicknames;
	}

	public static void saveNicknames() {
		// Skipped until the config and its File both exist.
		if ((Nicknames == null) || (NicknamesFile == null)) {
			return;
		}
		try {
			getNicknames().save(NicknamesFile);
		} catch (IOException ex) {
			PlayerChat.plugin.getLogger().log(Level.SEVERE, "Could not save config to " + NicknamesFile, ex);
		}
	}

	public static void loadNicknamesFile() {
		if (NicknamesFile == null) {
			NicknamesFile = new File(PlayerChat.plugin.getDataFolder(), "nicknames.yml");
			// Runs only while NicknamesFile is unset, that is before any reload; the header and
			// the ExamplePlayer entry are saved straight away, replacing any stored value for that
			// key.
			getNicknames().options().header(getHeader());
			getNicknames().set("ExamplePlayer", "§eExamplePlayer");
			saveNicknames();
		}
		if (!NicknamesFile.exists()) {
			PlayerChat.plugin.saveResource("nicknames.yml", false);
		}
	}

	private static String getHeader() {
		String sep = System.getProperty("line.separator"); //$NON-NLS-1$
		return "+ ------------------------------------------------------------------------------------------ + #" + sep + "Nicknames configuration-file" + sep + "It is recommended you edit this in-game with /chat nick [player] <nickname>" + sep + "+ ------------------------------------------------------------------------------------------ + #"; //$NON-NLS-1$
	}

	public static void reloadNicknames() {
		if (NicknamesFile == null) {
			NicknamesFile = new File(PlayerChat.plugin.getDataFolder(), "nicknames.yml");
		}
		// Discards the current map, so nicknames not yet saved are lost.
		Nicknames = YamlConfiguration.loadConfiguration(NicknamesFile);
		// Look for defaults in the jar
		InputStream defConfigStream = PlayerChat.plugin.getResource("nicknames.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			Nicknames.setDefaults(defConfig);
		}
	}

}
