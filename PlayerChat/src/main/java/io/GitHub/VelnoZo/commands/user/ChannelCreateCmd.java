/*
 * Creates a chat channel named by the single argument, through the Channel instance, when the
 * CustomChannels.Enabled config flag is on; otherwise the player is told custom channels are
 * disabled.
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

@CommandInfo(desc = "Create a chat channel.", name = "create", pattern = "create.*|add.*", permission = "playerchat.create", usage = "/chat create <name>")
public class ChannelCreateCmd implements Command {
	/**
	 * Fetched once when the command object is built and reused on every call.
	 */
	private Channel channel = Channel.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;

		if(args.length != 1)
			return false;
		
		// A missing CustomChannels.Enabled key is read as true.
		if(PlayerChat.plugin.getConfig().getBoolean("CustomChannels.Enabled", true))
			channel.createChannel(p, args[0]);
		else Messenger.tell(p, Msg.CUSTOM_CHANNELS_DISABLED);
		return true;
	}

}
