/*
 * Changes whether an existing channel can be joined. The first argument names a channel under the
 * channels section, and the second becomes the joinable flag, set through a new Channel object
 * built for that name.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.Channel;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Change your channel settings.", name = "settings", pattern = "settings.*|nodes|perm(s|issions)", permission = "playerchat.settings", usage = "/chat settings <channel> <true|false>")
public class ChannelSettingsCmd implements Command {
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;
		ConfigurationSection cs = ChannelsConfig.getChannels().getConfigurationSection("channels");
		
		// Two arguments: an existing channel, then whether it is joinable.
		if(args.length != 2)
			return false;
		
		// An unknown channel gets the null-channel message and returns false.
		if(!cs.contains(args[0])) {
			Messenger.tell(p, Msg.CUSTOM_CHANNELS_NULL);
			return false;
		}

		// parseBoolean gives true only for "true" in any letter case; "yes", "1" or a typo all
		// give false, so /chat settings lobby yes makes the channel unjoinable.
		boolean joinable = Boolean.parseBoolean(args[1]);
		new Channel(PlayerChat.plugin, args[0]).setJoinable(joinable);
		Messenger.tell(p, "You have set " + args[0] + " to joinable: " + joinable + ".");
		return true;
	}
}
