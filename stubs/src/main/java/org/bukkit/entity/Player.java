// Stand-in for the Bukkit API (no real server): an online player with the permissions it joined with.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private String displayName;

	public Player(Server server, String name, Iterable<String> permissions) {
		this.server = server;
		this.name = name;
		this.displayName = name;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * The stand-in shows no player list, so the name is not kept.
	 */
	public void setPlayerListName(String name) {
	}

	/**
	 * "*" holds every node; nodes compare ignoring case.
	 */
	public boolean hasPermission(String name) {
		// Bukkit itself gives "*" no special meaning.
		return permissions.contains("*") || permissions.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		server.print(name, message);
	}
}
