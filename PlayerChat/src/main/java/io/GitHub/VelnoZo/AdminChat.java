/*
 * Toggles a player's admin-chat mode in the shared plugin.AdminChat map, keyed by name; entering
 * also drops the player from custom and mod chat.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.PlayerChat.plugin;
import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.entity.Player;

public class AdminChat {

	public static boolean putAdminChat (Player p, String pName) {
		if (!plugin.AdminChat.containsKey(pName)) {
			plugin.CustomChat.remove(pName);
			plugin.ModChat.remove(pName);
			plugin.AdminChat.put(pName, true);
			tell(p, Msg.ADMIN_CHAT_ENTERED);
			return true;
		}
			
		// A stored true means the player is in admin chat, so this toggles it off. Any other
		// stored value re-enters admin chat, the same as an absent key. Every path returns true.
		if (plugin.AdminChat.get(pName)) {
			plugin.AdminChat.remove(pName);
			tell(p, Msg.ADMIN_CHAT_LEFT);
			return true;
		}
		
		else {
			plugin.CustomChat.remove(pName);
			plugin.ModChat.remove(pName);
			plugin.AdminChat.put(pName, true);
			tell(p, Msg.ADMIN_CHAT_ENTERED);
			return true;
		}
	}

}
