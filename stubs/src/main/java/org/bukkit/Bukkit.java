// Stand-in for the Bukkit API (no real server): the static handle on the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	/**
	 * Set by each new Server, which replaces the last one; Bukkit throws when a second server is
	 * set.
	 */
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
