/*
 * Lets a player join an existing channel named by the single argument, through
 * Channel.joinChannel, when CustomChannels.Enabled is on; otherwise the player is told custom
 * channels are disabled.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.Channel;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Join an existing channel.", name = "join", pattern = "join.*|j", permission = "playerchat.join", usage = "/chat join <channel>")
public class ChannelJoinCmd implements Command {
	/**
	 * Obtained once at construction and reused on every call.
	 */
	private Channel channel = Channel.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;

		// Exactly one argument, the channel name, is accepted; other counts return false.
		if(args.length != 1)
			return false;
		
		// A missing CustomChannels.Enabled key is read as true.
		if(PlayerChat.plugin.getConfig().getBoolean("CustomChannels.Enabled", true)) 
			channel.joinChannel(p, args[0]);
		 else Messenger.tell(p, Msg.CUSTOM_CHANNELS_DISABLED);

		return true;
	}

}
