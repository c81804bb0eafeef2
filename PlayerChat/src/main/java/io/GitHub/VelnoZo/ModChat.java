/*
 * Toggles a player's mod-chat mode in the shared plugin.ModChat map, keyed by name; entering also
 * drops the player from custom and admin chat.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.PlayerChat.plugin;
import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.entity.Player;

public class ModChat {

	public static boolean putModChat (Player p, String pName) {
		if (!plugin.ModChat.containsKey(pName)) {
			plugin.CustomChat.remove(pName);
			plugin.AdminChat.remove(pName);
			plugin.ModChat.put(pName, true);
			
			tell(p, Msg.MOD_CHAT_ENTERED);
			return true;
		}
			
		// A stored true means the player is in mod chat, so this toggles it off. Any other stored
		// value re-enters mod chat. Every path returns true.
		if (plugin.ModChat.get(pName)) {
			plugin.ModChat.remove(pName);
			
			tell(p, Msg.MOD_CHAT_LEFT);
			return true;
		}
		
		else {
			plugin.CustomChat.remove(pName);
			plugin.AdminChat.remove(pName);
			plugin.ModChat.put(pName, true);
			
			tell(p, Msg.MOD_CHAT_ENTERED);
			return true;
		}
	}

}
