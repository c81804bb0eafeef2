/*
 * Makes a player leave a channel: the one named in the first argument or, with no arguments, the
 * one looked up in the plugin's CustomChat by the player's name.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.Channel;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Leave your current chat channel.", name = "leave", pattern = "leave|exit", permission = "playerchat.leave", usage = "/chat leave")
public class ChannelLeaveCmd implements Command {
	private Channel channel = Channel.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;
		// With no arguments the channel name comes from CustomChat; any arguments after the first
		// are ignored.
		if (args.length == 0)
			channel.leaveChannel(p, PlayerChat.plugin.CustomChat.get(p.getName()));
		else
			channel.leaveChannel(p, args[0]);

		return true;
	}

}
