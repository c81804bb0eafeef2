/*
 * Lists every player-facing message with a built-in default, keeping each text in a mutable field
 * that load can replace from a config section. toString turns &-codes into colour codes on each
 * read, and format then substitutes the % placeholder. toFile writes the current texts out under
 * the same derived keys, so a file it produces can be fed back to load.
 */
package io.GitHub.VelnoZo.messenger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Msg {

	ADMIN_CHAT_DISABLED("Sorry, admin chat is disabled on this server."), //$NON-NLS-1$
	ADMIN_CHAT_ENTERED("You have entered the admin chat channel."), //$NON-NLS-1$
	ADMIN_CHAT_LEFT("You have left the admin chat channel."), //$NON-NLS-1$
	CHATSPY_DISABLED("You have disabled chatspy."), //$NON-NLS-1$
	CHATSPY_ENABLED("You have enabled chatspy."), //$NON-NLS-1$
	CUSTOM_CHANNELS_CREATED("You have created the channel &e%."), //$NON-NLS-1$
	CUSTOM_CHANNELS_DISABLED("Sorry, custom channels are disabled on this server."), //$NON-NLS-1$
	CUSTOM_CHANNELS_ENTERED("You have entered a chat channel."), //$NON-NLS-1$
	CUSTOM_CHANNELS_EXISTS("This channel already exists."), //$NON-NLS-1$
	CUSTOM_CHANNELS_JOIN_DISABLED("Sorry, this channel does not allow you to join."), //$NON-NLS-1$
	CUSTOM_CHANNELS_NULL("This channel does not exist."), //$NON-NLS-1$
	CUSTOM_CHANNELS_LEFT("You have left your channel."), //$NON-NLS-1$
	CUSTOM_CHANNELS_PLAYER_LEFT("&e%&r has left this channel."),
	CUSTOM_CHANNELS_PLAYER_JOINED("&e%&r has joined this channel."),
	CUSTOM_CHANNELS_REMOVED("You have removed &e%."), //$NON-NLS-1$
	GLOBAL_CHAT_ENTERED("You have entered the global chat channel."), //$NON-NLS-1$
	MISC_ALREADY_IN_CHANNEL("You are already in this channel."), //$NON-NLS-1$
	MISC_HELP("Use &e/chat help&r to view a list of commands."),
	MISC_MULTIPLE_MATCHES("Did you mean one of these commands?"), //$NON-NLS-1$
	MISC_NO_MATCHES("Command not found. Type &e/chat help&r"), //$NON-NLS-1$
	MISC_NO_PERMISSION("You do not have access to this command."), //$NON-NLS-1$
	MISC_NOT_FROM_CONSOLE("You must be a player to use this command."), //$NON-NLS-1$
	MISC_NOT_IGNORABLE("You may not ignore this chat channel."), //$NON-NLS-1$
	MISC_NOT_IN_CHANNEL("You are not in a chat channel."), //$NON-NLS-1$
	MISC_RELOAD_COMPLETE("Reload complete."), //$NON-NLS-1$
	MOD_CHAT_DISABLED("Sorry, mod chat is disabled on this server."), //$NON-NLS-1$
	MOD_CHAT_ENTERED("You have entered the mod chat channel."), //$NON-NLS-1$
	MOD_CHAT_LEFT("You have left the mod chat channel."), //$NON-NLS-1$
	MUTED("You are muted and cannot speak."); //$NON-NLS-1$

	/**
	 * Raw text with the & codes still in it; translation happens on each toString.
	 */
	private String value;

	private Msg(String value) {
		set(value);
	}

	void set(String value) {
		this.value = value;
	}

	public String toString() {
		return ChatColor.translateAlternateColorCodes('&', value);
	}

	public String format(String s) {
		// Every % is replaced, e.g. CUSTOM_CHANNELS_CREATED.format("staff") gives "You have
		// created the channel §estaff."; codes inside s stay untranslated because translation runs
		// first.
		return toString().replace("%", s); //$NON-NLS-1$
	}

	public static void load(ConfigurationSection config) {
		for (Msg msg : values()) {
			// The key is the constant name lowercased with underscores as dashes, e.g.
			// MISC_NOT_IN_CHANNEL reads misc-not-in-channel; a missing key sets the text to an
			// empty string, not back to its default.
			String key = msg.name().toLowerCase().replace("_", "-"); //$NON-NLS-1$
			msg.set(config.getString(key, "")); //$NON-NLS-1$
		}
	}

	public static YamlConfiguration toFile() {
		YamlConfiguration yaml = new YamlConfiguration();
		for (Msg msg : Msg.values()) {
			// Gives the same key as load, even though replace and lowercase run in the reverse
			// order.
			String key = msg.name().replace("_", "-").toLowerCase();
			yaml.set(key, msg.value);
		}
		return yaml;
	}

}
