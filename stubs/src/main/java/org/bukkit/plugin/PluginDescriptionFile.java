// Stand-in for the Bukkit API (no real server): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import org.bukkit.configuration.ConfigurationSection;

public class PluginDescriptionFile {

	private final ConfigurationSection yaml;

	/**
	 * A missing name or main gives null here; Bukkit rejects such a plugin.yml.
	 */
	public PluginDescriptionFile(ConfigurationSection yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public String getVersion() {
		return yaml.getString("version");
	}

	public ConfigurationSection getCommands() {
		return yaml.getConfigurationSection("commands");
	}
}
