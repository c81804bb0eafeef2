/*
 * Toggles chat spy mode for a player by adding or removing their name in the plugin's Chatspy map,
 * then telling them the new state.
 */
package io.GitHub.VelnoZo.commands.admin;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Toggle chatspy mode.", name = "spy", pattern = "snooper|spy", permission = "playerchat.admin.chatspy", usage = "/chat spy")
public class ChatspyCmd implements Command {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;
		String pName = p.getName();

		// Takes no arguments; any argument returns false.
		if(args.length != 0)
			return false;

		// Having the name as a key is the on state; the value put is always true and is not read
		// here.
		if(PlayerChat.plugin.Chatspy.containsKey(pName)){
			PlayerChat.plugin.Chatspy.remove(pName);
			Messenger.tell(p, Msg.CHATSPY_DISABLED);
		} else {
			PlayerChat.plugin.Chatspy.put(pName, true);
			Messenger.tell(p, Msg.CHATSPY_ENABLED);
		}
		return true;
	}
}
