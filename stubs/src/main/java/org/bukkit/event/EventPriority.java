// Stand-in for the Bukkit API (no real server): handlers run in this order, lowest first.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only three of Bukkit's six priorities.
	 */
	LOWEST, NORMAL, HIGH
}
