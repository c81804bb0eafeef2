package io.GitHub.VelnoZo.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Basic utility set for commands.
 */
public class Commands {
	
	/**
	 * True only for in-game players; console and command-block senders fail, and callers check
	 * this before casting the sender to Player.
	 */
	public static boolean isPlayer(CommandSender sender) {
		return sender instanceof Player;
	}
	
	/**
	 * Turns {@link org.bukkit.command.Command#getName()} into a boolean.
	 * @param command
	 * 		The command to get the name of.
	 * @param name
	 * 		The name to compare it against (for example,
	 * 		/myplugin       =>        commandName(command, "myplugin")
	 * 		could return either true or false)
	 * @return
	 * 		Whether the two are equal.
	 */
	public static boolean commandName(org.bukkit.command.Command command, String name) {
		return command.getName().equalsIgnoreCase(name);
	}

}
