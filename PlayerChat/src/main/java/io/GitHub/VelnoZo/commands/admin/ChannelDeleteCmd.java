/*
 * Removes a named chat channel for a player by passing the single argument to the Channel
 * instance's removeChannel.
 */
package io.GitHub.VelnoZo.commands.admin;

import io.GitHub.VelnoZo.Channel;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Remove a chat channel.", name = "remove", pattern = "delete(channel)|rem.*|del.*", permission = "playerchat.admin.remove", usage = "/chat remove <name>")
public class ChannelDeleteCmd implements Command {
	/**
	 * Fetched once when this command object is built and reused on every call.
	 */
	private Channel channel = Channel.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
			if(!Commands.isPlayer(sender))
				return false;
			
			Player p = (Player) sender;
			
			// Exactly one argument, the channel name, is accepted; any other count returns false.
			if(args.length != 1)
				return false;
			
			channel.removeChannel(p, args[0]);
		
		return true;
	}

}
