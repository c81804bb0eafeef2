// Stand-in for the Bukkit API (no real server): whoever sends a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {

	public void sendMessage(String message);
}
