/*
 * Reloads the channels file, then the nicknames file, then the main plugin config, and confirms to
 * the sender afterwards.
 */
package io.GitHub.VelnoZo.commands.admin;

import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.config.NicknamesConfig;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;

@CommandInfo(desc = "Reload the config, nicknames and channels file.", name = "reload", pattern = "reload|rel.*", permission = "playerchat.admin.reload", usage = "/chat reload")
public class ReloadCmd implements Command {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		// Console senders get false, so only a player can run a reload.
		if(!Commands.isPlayer(sender))
			return false;
		
		// Any argument makes the call return false without reloading anything.
		if(args.length > 0)
			return false;

		ChannelsConfig.reloadChannels();
		NicknamesConfig.reloadNicknames();
		PlayerChat.plugin.reloadConfig();

		// Sent only after all three reloads have returned.
		Messenger.tell(sender, Msg.MISC_RELOAD_COMPLETE);
		return true;
	}

}
