/*
 * Builds a nickname from command arguments and applies it as the player's display name. It also
 * stores the nickname under the player's name in the nicknames file, which ChatListener reads back
 * on join and chat.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import io.GitHub.VelnoZo.config.NicknamesConfig;

import org.bukkit.entity.Player;

public class Nickname {
	
	public static boolean setNickname (Player p, String[] args) {
		StringBuilder sb = new StringBuilder();

		// Arguments are joined with single spaces and trimmed. Each & becomes the section sign
		// used for colour codes, so ["&cBob", "Jr"] gives "§cBob Jr".
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i]).append(" ");
		}
		String nick = sb.toString().trim();
		nick = nick.replaceAll("&","\u00A7");

		tell(p, "You have changed your nickname to: " + nick);

		if (NicknamesConfig.getNicknames().getConfigurationSection(p.getName()) == null) {
			NicknamesConfig.getNicknames().createSection(p.getName());
		}

		p.setDisplayName(nick);

		NicknamesConfig.getNicknames().set(p.getName(), nick);

		NicknamesConfig.saveNicknames();
		return true;
	}


	public static boolean setNicknameOthers (Player changer, Player p, String[] args) {
		StringBuilder sb = new StringBuilder();
		// Starts at index 1, so the first argument is left out of the nickname.
		for (int i = 1; i < args.length; i++) {
			sb.append(args[i]).append(" ");
		}
		String nick = sb.toString().trim();
		nick = nick.replaceAll("&","\u00A7");
		tell(changer, "You have changed the nickname of " + p.getName() + " to: " + nick);
		if (NicknamesConfig.getNicknames().getConfigurationSection(p.getName()) == null) {
			NicknamesConfig.getNicknames().createSection(p.getName());
		}

		p.setDisplayName(nick);

		NicknamesConfig.getNicknames().set(p.getName(), nick);

		NicknamesConfig.saveNicknames();
		return true;
	}

}
