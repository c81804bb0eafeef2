/*
 * Handles the admin chat toggle. A player sender with no extra arguments is passed to
 * AdminChat.putAdminChat when the AdminChat.Enabled config flag is on, and otherwise gets the
 * disabled message.
 */
package io.GitHub.VelnoZo.commands.admin;

import io.GitHub.VelnoZo.AdminChat;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Enter or leave admin chat.", name = "admin", pattern = "admin|ac", permission = "playerchat.admin.toggle", usage = "/chat admin")
public class AdminChatCmd implements Command {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		// Console senders get false, since the cast below needs a Player.
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;
		String pName = p.getName();

		if(args.length != 0)
			return false;

		// A missing AdminChat.Enabled key is read as true, so admin chat is on by default.
		if(PlayerChat.plugin.getConfig().getBoolean("AdminChat.Enabled", true))
			AdminChat.putAdminChat(p, pName);
		else Messenger.tell(p, Msg.ADMIN_CHAT_DISABLED);
		return true;
	}
}
