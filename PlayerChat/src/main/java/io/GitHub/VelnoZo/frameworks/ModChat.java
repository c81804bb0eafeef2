/*
 * Toggles a player's mod chat mode, stored by name in the shared ModChat map, and tells the
 * player; entering clears CustomChat and AdminChat so one mode holds at a time.
 */
package io.GitHub.VelnoZo.frameworks;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.entity.Player;

public class ModChat {
    public static boolean putModChat(Player player, String pName) {
        if (!PlayerChat.plugin.ModChat.containsKey(pName)) {
            PlayerChat.plugin.CustomChat.remove(pName);
            PlayerChat.plugin.AdminChat.remove(pName);
            PlayerChat.plugin.ModChat.put(pName, true);
            Messenger.tell(player, Msg.MOD_CHAT_ENTERED);
            return true;
        } else if (PlayerChat.plugin.ModChat.get(pName)){
            PlayerChat.plugin.ModChat.remove(pName);
            Messenger.tell(player, Msg.MOD_CHAT_LEFT);
            return true;
        } else {
            PlayerChat.plugin.CustomChat.remove(pName);
            PlayerChat.plugin.AdminChat.remove(pName);
            PlayerChat.plugin.ModChat.put(pName, true);
            Messenger.tell(player, Msg.MOD_CHAT_ENTERED);
            return true;
        }
    }
}
