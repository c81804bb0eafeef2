package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Change your channel settings.", name = "settings", pattern = "settings.*|nodes|perm(s|issions)", permission = "playerchat.settings", usage = "/chat settings")
public class ChannelSettingsCmd implements Command {
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player p = (Player) sender;
		// Requires a "channels" section in the channels file, or cs is null.
		ConfigurationSection cs = ChannelsConfig.getChannels().getConfigurationSection("channels");
		
		// At least one argument, and the first must name an existing channel. Further arguments
		// are accepted but not used here.
		if(args.length < 1)
			return false;
		
		if(!cs.contains(args[0])) {
			Messenger.tell(p, Msg.CUSTOM_CHANNELS_NULL);
			return false;
		}

		return true;
	}
}
