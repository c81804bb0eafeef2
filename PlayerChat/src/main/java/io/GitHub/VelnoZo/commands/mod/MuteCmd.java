/*
 * Mutes or unmutes the player named in the single argument. Online players go through
 * Mute.toggleMute, while an offline name can only be removed from the plugin's Mute collection.
 */
package io.GitHub.VelnoZo.commands.mod;

import io.GitHub.VelnoZo.Mute;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Mute a player.", name = "mute", pattern = "nochat4u|silence|mute.*", permission = "playerchat.mod.mute", usage = "/chat mute <player>")
public class MuteCmd implements Command {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		// Exactly one argument, the target name, is accepted.
		if (args.length != 1)
			return false;
		
		if(!Commands.isPlayer(sender))
			return false;
		
		Player s = (Player) sender;

		Player p = PlayerChat.plugin.getServer().getPlayer(args[0]);
		// getPlayer found no online player, so the raw argument is matched against the stored
		// names; an offline name that is not stored is only reported back.
		if (p == null) {
			if (PlayerChat.plugin.Mute.contains(args[0])) {
				PlayerChat.plugin.Mute.remove(args[0]);
				Messenger.tell(s, "You have unmuted " + args[0] + ".");
				return true;
			} else {
				Messenger.tell(s, args[0] + " is offline or does not exist.");
				return true;
			}
		}

		String pName = p.getName();

		Mute.toggleMute(s, p, pName);
		
		return true;
	}

}
