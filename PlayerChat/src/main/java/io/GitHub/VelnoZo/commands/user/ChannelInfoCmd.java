/*
 * Shows a player a short framed report on one channel: its name, and whether Channel reports it as
 * joinable. The channel must exist as a key under the channels section of the channels config;
 * otherwise the player gets the null-channel message.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.Channel;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(desc = "View some information on a specific channel.", name = "info", pattern = "info.*", permission = "playerchat.info", usage = "/chat info <channel>")
public class ChannelInfoCmd implements Command {
	private Channel channel = Channel.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		if(args.length != 1)
			return false;
		
		Player p = (Player) sender;
		ConfigurationSection cs = ChannelsConfig.getChannels().getConfigurationSection("channels");
		
		// An unknown name sends that message and also returns false.
		if(!cs.contains(args[0])) {
			Messenger.tell(p, Msg.CUSTOM_CHANNELS_NULL);
			return false;
		}
		
		p.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");
		p.sendMessage("Channel Name: " + ChatColor.YELLOW + args[0]);
		// Printed between the two divider lines so the whole report stays framed.
		joinStatus(p, args[0]);
		p.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");

		return true;
	}
	
	/**
	 * The parameter channel hides the field of the same name, so this.channel is the Channel
	 * instance and channel is the name being checked.
	 */
	private void joinStatus(Player p, String channel) {
		if(this.channel.isJoinable(channel))
			p.sendMessage("Joinable: " + ChatColor.GREEN + "Yes");
		else p.sendMessage("Joinable: " + ChatColor.RED + "No");
	}
}
