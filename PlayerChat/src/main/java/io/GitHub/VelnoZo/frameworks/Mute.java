/*
 * Toggles whether a named player is muted, recording names in the plugin's shared Mute collection
 * and reporting to the command sender and, when the target is online, to the target.
 */
package io.GitHub.VelnoZo.frameworks;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.messenger.Messenger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute {
    public static boolean toggleMute(CommandSender sender, Player player, String pName) {
        // A null player is taken as offline: an already muted name can still be unmuted, but an
        // unmuted offline name cannot be muted.
        if (player == null) {
            if (!PlayerChat.plugin.Mute.contains(pName)) {
                Messenger.tell(sender, pName + " is offline or does not exist.");
                return true;
            } else {
                PlayerChat.plugin.Mute.remove(pName);
                Messenger.tell(sender, "You have unmuted " + pName + ".");
                return true;
            }
        }
        if (player != null) {
            // Players holding the exempt permission are refused before either a mute or an unmute.
            if (player.hasPermission("PlayerChat.mute.exempt")) {
                Messenger.tell(sender, "You may not mute this player.");
                return true;
            }
            // Membership is checked by the online player's own name, not the typed pName.
            if (PlayerChat.plugin.Mute.contains(player.getName())) {
                PlayerChat.plugin.Mute.remove(player.getName());
                Messenger.tell(sender, "You have unmuted " + pName);
                Messenger.tell(player, "You have been unmuted!");
                return true;
            } else if (!PlayerChat.plugin.Mute.contains(player)) {
                PlayerChat.plugin.Mute.add(player.getName());
                Messenger.tell(sender, "You have muted " + pName);
                Messenger.tell(player, "You have been muted!");
                return true;
            }
        }
        return false;
    }
}
