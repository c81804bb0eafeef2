// Stand-in for the plug-in's vendored metrics client: the metrics service can't be had here, so it
// sends nothing.
package io.GitHub.VelnoZo.resources;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

	public MetricsLite(JavaPlugin plugin) throws IOException {
	}

	/**
	 * Does nothing here, unlike the real client, whose start schedules repeating reports.
	 */
	public void start() {
	}
}
