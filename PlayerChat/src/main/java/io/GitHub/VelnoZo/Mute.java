/*
 * Toggles a name in the shared plugin.Mute list, which ChatListener checks to cancel that player's
 * chat.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.PlayerChat.plugin;
import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute {
	
	public static boolean toggleMute(CommandSender s, Player p, String pName) {
		// With no online player, only an unmute can happen. A name that is not in the list is
		// reported as offline or unknown.
		if (p == null) {
			if (!plugin.Mute.contains(pName)) {
				tell(s, pName + " is offline or does not exist.");
				return true;
			}
			
			else {
				plugin.Mute.remove(pName);
				tell(s, "You have unmuted " + pName + ".");
				return true;
			}
		}
			
		// Unmuting is checked before the exemption, so an exempt player who is already muted can
		// still be unmuted.
		if (plugin.Mute.contains(pName)) {					
			plugin.Mute.remove(pName);
			tell(s, "You have unmuted " + pName);
			tell(p, "You have been unmuted!");
			return true;
		}
		
		if (p.hasPermission("playerchat.mute.exempt")) {
			tell(s, "You may not mute this player.");
			return false;
		}

		else {	
			plugin.Mute.add(pName);
			tell(s, "You have muted " + pName);
			tell(p, "You have been muted!");
			return true;
		}
	}

}
