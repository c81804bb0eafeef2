// Stand-in for the Bukkit API (no real server): an event a handler can cancel.
package org.bukkit.event;

public interface Cancellable {

	public boolean isCancelled();

	public void setCancelled(boolean cancel);
}
