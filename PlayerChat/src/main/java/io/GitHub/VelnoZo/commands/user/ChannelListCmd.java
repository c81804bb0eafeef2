/*
 * Lists the names of all channels, which are the top-level keys under the channels section of the
 * channels config, between two divider lines.
 */
package io.GitHub.VelnoZo.commands.user;

import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.config.ChannelsConfig;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

@CommandInfo(desc = "List all the Chat channels.", name = "list", pattern = "chanlist|list.*", permission = "playerchat.list", usage = "/chat list")
public class ChannelListCmd implements Command {
	/**
	 * Works for any sender, including the console, as it only calls sendMessage.
	 */
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if (args.length > 0)
			return false;

		ConfigurationSection cs = ChannelsConfig.getChannels().getConfigurationSection("channels");
		// getKeys(false) gives only the direct children, so each channel name appears once and the
		// settings nested under it are not listed.
		Set<String> s = cs.getKeys(false);

		sender.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");
		sender.sendMessage("A list of Channels:");
		for (String string : s) {
			if (string != null)
				sender.sendMessage(" - " + ChatColor.YELLOW + string);
		}
		sender.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");

		return true;
	}
}
