/*
 * Handles the mod chat toggle. A player with no arguments is passed to ModChat.putModChat when
 * ModChat.Enabled is on, and is otherwise told that mod chat is disabled.
 */
package io.GitHub.VelnoZo.commands.mod;

import io.GitHub.VelnoZo.ModChat;
import io.GitHub.VelnoZo.PlayerChat;
import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.commands.Commands;
import io.GitHub.VelnoZo.messenger.Messenger;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Enter or leave Mod Chat.", name = "mod|mc", pattern = "mod", permission = "playerchat.mod.toggle", usage = "/chat mod")
public class ModChatCmd implements Command {

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args) {
		// Non-player senders get false before the cast to Player.
		if (!Commands.isPlayer(sender))
			return false;

		Player p = (Player) sender;
		String pName = p.getName();

		if (args.length != 0)
			return false;
		
		// A missing ModChat.Enabled key is read as true, so mod chat is on by default.
		if (PlayerChat.plugin.getConfig().getBoolean("ModChat.Enabled", true)) 
			ModChat.putModChat(p, pName);
		 else 
			Messenger.tell(p, Msg.MOD_CHAT_DISABLED);

		return true;
	}
}
