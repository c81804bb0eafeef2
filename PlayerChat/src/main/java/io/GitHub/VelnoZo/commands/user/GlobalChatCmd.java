/*
 * Moves a player back to global chat by telling them so and removing their name from the plugin's
 * CustomChat, ModChat and AdminChat collections.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Enter the global channel.", name = "global", pattern = "global|default", permission = "playerchat.global", usage = "/chat global")
public class GlobalChatCmd implements Command {
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		// Arguments are rejected before the player check, so a console call with arguments also
		// returns false.
		if(args.length > 0)
			return false;

		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;

		Messenger.tell(p, Msg.GLOBAL_CHAT_ENTERED);

		// Removing all three entries clears any channel, mod chat or admin chat the player was in.
		PlayerChat.plugin.CustomChat.remove(p.getName());
		PlayerChat.plugin.ModChat.remove(p.getName());
		PlayerChat.plugin.AdminChat.remove(p.getName());
		return true;
	}
}
