// Stand-in for the Bukkit API (no real server): a configuration read from YAML through SnakeYAML.
// Leading "#" lines become its header; what can't be read is logged and gives an empty one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (InputStream stream = new FileInputStream(file)) {
			return loadConfiguration(stream);
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			String text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
			StringBuilder header = new StringBuilder();
			for (String line : text.split("\r?\n")) {
				if (!line.startsWith("#")) {
					break;
				}
				header.append(header.length() == 0 ? "" : "\n").append(line.replaceFirst("^# ?", ""));
			}
			if (header.length() > 0) {
				config.options().header(header.toString());
			}
			Object data = new Yaml().load(text);
			// A top level that is not a map, such as a lone scalar, gives an empty configuration
			// here with no log, unlike Bukkit, which reports it as an invalid configuration.
			if (data instanceof Map) {
				fill(config, (Map<?, ?>) data);
			}
		} catch (IOException | YAMLException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration", e);
		}
		return config;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> data) {
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) {
				fill(section.createSection(key), (Map<?, ?>) entry.getValue());
			} else {
				section.set(key, entry.getValue());
			}
		}
	}
}
