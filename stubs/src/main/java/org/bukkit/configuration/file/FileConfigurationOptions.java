// Stand-in for the Bukkit API (no real server): the header written above a saved configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private String header;

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
