/*
 * Sets a player's display name from command arguments, turning & into the § colour code marker,
 * and stores it by player name in the nicknames config, saving after each change; one method uses
 * every argument, the other skips the first.
 */
package io.GitHub.VelnoZo.frameworks;

import io.GitHub.VelnoZo.config.NicknamesConfig;
import io.GitHub.VelnoZo.messenger.Messenger;

import org.bukkit.entity.Player;

public class Nickname {
    public static boolean setNickname(Player player, String[] args){
        
        StringBuilder sb = new StringBuilder();
        // Words are joined with single spaces and the trailing space trimmed, so args
        // {"&aBob","the","Great"} gives "§aBob the Great".
        for(int i=0;i<args.length;i++){
            sb.append(args[i]).append(" ");
        }
        String nick = sb.toString().trim();
        nick = nick.replaceAll("&", "§");
        Messenger.tell(player, "You have changed your nickname to: " + nick);
        // A section is created for a name that has none, then replaced by the plain string value
        // set below.
        if (NicknamesConfig.getNicknames().getConfigurationSection(player.getName()) == null){
            NicknamesConfig.getNicknames().createSection(player.getName());
            }
        player.setDisplayName(nick);
        NicknamesConfig.getNicknames().set(player.getName(), nick);
        NicknamesConfig.saveNicknames();
        
        return true;
    }
    
    public static boolean setNicknameOthers(Player changer, Player player, String[] args){
        
        StringBuilder sb = new StringBuilder();
        for(int i=1;i<args.length;i++){
            sb.append(args[i]).append(" ");
        }
        String nick = sb.toString().trim();
        nick = nick.replaceAll("&", "§");
        Messenger.tell(changer, "You have changed the nickname of " + player.getName() + " to: " + nick);
        if (NicknamesConfig.getNicknames().getConfigurationSection(player.getName()) == null){
            NicknamesConfig.getNicknames().createSection(player.getName());
            }
        player.setDisplayName(nick);
        NicknamesConfig.getNicknames().set(player.getName(), nick);
        NicknamesConfig.saveNicknames();
        
        return true;
    }
}
