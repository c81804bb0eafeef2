package io.GitHub.VelnoZo.commands;

import org.bukkit.command.CommandSender;

/**
 * Represents a command.
 */
public interface Command {

	/**
	 * Represents a method similar to {@link org.bukkit.command.CommandExecutor} except this is
	 * used specifically for commands.
	 * @param sender 
	 * 		The {@link org.bukkit.command.CommandSender}
	 * @param cmd
	 *		The command.
	 * @param commandLabel
	 *		The command label.
	 * @param args
	 *		The arguments.
	 * @return
	 * 		Either the command executed successfully or failed.
	 */
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args);
}
