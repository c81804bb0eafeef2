package io.GitHub.VelnoZo.config;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * messages.yml holds every {@link Msg} text, so that server owners can edit them.
 */
public class MessagesConfig {

	/**
	 * Uses PlayerChat.plugin, so it must run after onEnable has set it.
	 */
	public static void loadMessagesFile() {
		File messagesFile = new File(PlayerChat.plugin.getDataFolder(), "messages.yml");
		// Written from the built-in texts only when missing, so edits are kept.
		if (!messagesFile.exists()) {
			try {
				Msg.toFile().save(messagesFile);
			} catch (IOException ex) {
				Messenger.severe("Could not save config to " + messagesFile);
			}
		}
		// Every message is then taken from the file, and keys the file lacks become empty texts.
		Msg.load(YamlConfiguration.loadConfiguration(messagesFile));
	}

}
