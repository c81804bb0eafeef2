/*
 * Sends chat messages to players or the console and writes prefixed lines to the server log; every
 * Msg overload resolves its text and funnels into tell(CommandSender, String).
 */
package io.GitHub.VelnoZo.messenger;

import io.GitHub.VelnoZo.PlayerChat;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messenger {

	private static final Logger log = Logger.getLogger("Minecraft");
	private static final String prefix = "[PlayerChat] "; //$NON-NLS-1$

	private Messenger() {
	}

	public static boolean tell(CommandSender p, String msg) {
		// msg must be non-null; a lone space counts as nothing to send and yields false.
		if ((p == null) || msg.equals(" ")) { //$NON-NLS-1$
			return false;
		}
		// The configured Prefix is colour-translated, then RESET stops its colours running into
		// msg.
		msg = ChatColor.translateAlternateColorCodes('&', PlayerChat.plugin.getConfig().getString("Prefix")) + ChatColor.RESET + " " + msg; //$NON-NLS-1$
		p.sendMessage(msg);
		return true;
	}

	public static boolean tell(Player p, Msg msg) {
		return tell(p, msg.toString());
	}

	public static boolean tell(CommandSender p, Msg msg, String s) {
		return tell(p, msg.format(s));
	}

	public static boolean tell(CommandSender p, Msg msg) {
		return tell(p, msg.toString());
	}

	public static void info(String msg) {
		log.info(prefix + msg);
	}

	public static void warning(String msg) {
		log.warning(prefix + msg);
	}

	public static void severe(String msg) {
		log.severe(prefix + msg);
	}

}
