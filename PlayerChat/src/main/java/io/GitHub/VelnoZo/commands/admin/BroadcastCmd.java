/*
 * Sends one joined line of text to every online player through Messenger.tell, with ampersands
 * turned into section signs.
 */
package io.GitHub.VelnoZo.commands.admin;

import io.GitHub.VelnoZo.commands.Command;
import io.GitHub.VelnoZo.commands.CommandInfo;
import io.GitHub.VelnoZo.messenger.Messenger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(desc = "Broadcast a message to all players.", name = "broadcast", pattern = "broadcast|announce|bc|",
	usage = "/chat broadcast <message>", permission = "playerchat.admin.broadcast")
public class BroadcastCmd implements Command {

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args) {

		// At least one word is needed, so an empty broadcast returns false.
		if (args.length < 1)
			return false;

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < args.length; i++)
			sb.append(args[i]).append(" ");
		
		// Each argument gets a trailing space, so trim drops only the last one; for args {"Hi",
		// "&aall"} the text becomes "Hi &aall" and then "Hi §aall".
		String broadcast = sb.toString().trim();
		broadcast = broadcast.replaceAll("&", "§");
		
		for (Player p : Bukkit.getOnlinePlayers()) {
			Messenger.tell(p, broadcast);
		}
		
		return true;
	}
}
