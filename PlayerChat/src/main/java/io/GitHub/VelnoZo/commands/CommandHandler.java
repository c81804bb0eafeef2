/*
 * Dispatches the /chat subcommands. The constructor registers one instance of each command class.
 * onCommand chooses among them by matching the first argument against the CommandInfo pattern,
 * read from each class by reflection. No argument gives a help hint, "help" lists what the sender
 * may use, and no match or several matches are reported instead of run. A single match is checked
 * against its permission and then run with the first argument removed; every path returns true.
 */
package io.GitHub.VelnoZo.commands;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.admin.AdminChatCmd;
import io.GitHub.VelnoZo.commands.admin.BroadcastCmd;
import io.GitHub.VelnoZo.commands.admin.ChannelDeleteCmd;
import io.GitHub.VelnoZo.commands.admin.ChatspyCmd;
import io.GitHub.VelnoZo.commands.admin.ReloadCmd;
import io.GitHub.VelnoZo.commands.mod.ModChatCmd;
import io.GitHub.VelnoZo.commands.mod.MuteCmd;
import io.GitHub.VelnoZo.commands.mod.NicknamesCmd;
import io.GitHub.VelnoZo.commands.user.ChannelCreateCmd;
import io.GitHub.VelnoZo.commands.user.ChannelInfoCmd;
import io.GitHub.VelnoZo.commands.user.ChannelJoinCmd;
import io.GitHub.VelnoZo.commands.user.ChannelLeaveCmd;
import io.GitHub.VelnoZo.commands.user.ChannelListCmd;
import io.GitHub.VelnoZo.commands.user.ChannelSettingsCmd;
import io.GitHub.VelnoZo.commands.user.GlobalChatCmd;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The executor of /chat: runs the command whose {@link CommandInfo#pattern()} matches the first
 * argument, with the remaining arguments.
 */
public class CommandHandler implements CommandExecutor {

	private PlayerChat plugin;
	/**
	 * Registration order is the order of the help listing and of the listing of ambiguous matches.
	 */
	private List<Command> commands = new ArrayList<Command>();

	public CommandHandler(PlayerChat plugin) {
		this.plugin = plugin;
		commands.add(new AdminChatCmd());
		commands.add(new BroadcastCmd());
		commands.add(new ChannelDeleteCmd());
		commands.add(new ChatspyCmd());
		commands.add(new ReloadCmd());
		commands.add(new ModChatCmd());
		commands.add(new MuteCmd());
		commands.add(new NicknamesCmd());
		commands.add(new ChannelCreateCmd());
		commands.add(new ChannelInfoCmd());
		commands.add(new ChannelJoinCmd());
		commands.add(new ChannelLeaveCmd());
		commands.add(new ChannelListCmd());
		commands.add(new ChannelSettingsCmd());
		commands.add(new GlobalChatCmd());
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args) {
		if (args.length == 0) {
			Messenger.tell(sender, Msg.MISC_HELP);
			return true;
		}

		// This is checked before pattern matching, and ignoring case, so "help" never reaches a
		// command even if some pattern would match it.
		if (args[0].equalsIgnoreCase("help")) {
			sender.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");
			for (Command command : commands) {
				CommandInfo info = info(command);
				// With 15 commands registered, a sender allowed them all gets 17 lines counting
				// the two dividers; one allowed none gets the dividers only.
				if (plugin.has(sender, info.permission()))
					sender.sendMessage(ChatColor.YELLOW + info.usage() + ChatColor.RESET + " - " + info.desc());
			}
			sender.sendMessage(ChatColor.DARK_PURPLE + "-----------------------------------------");
			return true;
		}

		List<Command> matches = new ArrayList<Command>();
		for (Command command : commands) {
			// String.matches anchors the pattern to the whole argument; in the tests "ac" reaches
			// the admin chat command this way.
			if (args[0].matches(info(command).pattern()))
				matches.add(command);
		}

		if (matches.isEmpty()) {
			Messenger.tell(sender, Msg.MISC_NO_MATCHES);
			return true;
		}

		if (matches.size() > 1) {
			Messenger.tell(sender, Msg.MISC_MULTIPLE_MATCHES);
			for (Command command : matches)
				sender.sendMessage(ChatColor.YELLOW + info(command).usage());
			return true;
		}

		Command command = matches.get(0);
		// Permission is checked only once the match is unique, so the no-match and ambiguity
		// replies come before any refusal.
		if (!plugin.has(sender, info(command).permission())) {
			Messenger.tell(sender, Msg.MISC_NO_PERMISSION);
			return true;
		}

		// A command that returns false was misused, so its usage is shown.
		if (!command.onCommand(sender, cmd, commandLabel, Arrays.copyOfRange(args, 1, args.length)))
			Messenger.tell(sender, info(command).usage());
		return true;
	}

	private static CommandInfo info(Command command) {
		return command.getClass().getAnnotation(CommandInfo.class);
	}
}
