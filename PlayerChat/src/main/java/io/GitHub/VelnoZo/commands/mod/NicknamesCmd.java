/*
 * Sets a nickname for the sender or for another online player. One argument goes to
 * Nickname.setNickname for the sender, and two go to Nickname.setNicknameOthers, with the first
 * argument naming the target.
 */
package io.GitHub.VelnoZo.commands.mod;

import io.GitHub.VelnoZo.Nickname;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Set a nickname for a player.", name = "nick", pattern = "nick|nickname", permission = "playerchat.mod.nick", usage = "/chat nick [player] <nickname>")
public class NicknamesCmd implements Command {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel,
			String[] args) {
		if(!Commands.isPlayer(sender))
			return false;
		
		Player target = null;
		Player p = (Player) sender;

		// Zero arguments or more than two return false.
		if ((args.length < 1) || (args.length > 2))
			return false;

		if (args.length == 1) {
			Nickname.setNickname(p, args);
			return true;
		} else if (args.length == 2) {
			// For args {name, nick}, the name is looked up among online players; an offline or
			// unknown target is reported and the call still returns true.
			target = Bukkit.getServer().getPlayer(args[0]);

			if (target == null) {
				Messenger.tell(p, "The player specified is offline or does not exist.");
				return true;
			}
				
			Nickname.setNicknameOthers(p, target, args);
			return true;
		}else return false;
	}
}
