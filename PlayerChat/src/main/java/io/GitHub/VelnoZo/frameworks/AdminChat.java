/*
 * Toggles a player's admin chat mode, stored by name in the shared AdminChat map, and tells the
 * player; entering clears CustomChat and ModChat so one mode holds at a time.
 */
package io.GitHub.VelnoZo.frameworks;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.entity.Player;

public class AdminChat {
    public static boolean putAdminChat(Player player, String pName) {
        if (!PlayerChat.plugin.AdminChat.containsKey(pName)) {
            PlayerChat.plugin.CustomChat.remove(pName);
            PlayerChat.plugin.ModChat.remove(pName);
            PlayerChat.plugin.AdminChat.put(pName, true);
            Messenger.tell(player, Msg.ADMIN_CHAT_ENTERED);
            return true;
        } else if (PlayerChat.plugin.AdminChat.get(pName)){
            PlayerChat.plugin.AdminChat.remove(pName);
            Messenger.tell(player, Msg.ADMIN_CHAT_LEFT);
            return true;
        } else {
            PlayerChat.plugin.CustomChat.remove(pName);
            PlayerChat.plugin.ModChat.remove(pName);
            PlayerChat.plugin.AdminChat.put(pName, true);
            Messenger.tell(player, Msg.ADMIN_CHAT_ENTERED);
            return true;
        }
    }
}
