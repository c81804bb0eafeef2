// Stand-in for the Bukkit API (no real server): a section of a configuration, read and written by
// dotted paths into nested sections; a value missing here is looked up in the root's defaults.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final ConfigurationSection root;
	private final String path;
	protected ConfigurationSection defaults;

	protected ConfigurationSection() {
		root = this;
		path = "";
	}

	private ConfigurationSection(ConfigurationSection parent, String key) {
		root = parent.root;
		path = parent.path + key + ".";
	}

	public Object get(String path) {
		Object value = find(path);
		if (value == null && root.defaults != null) {
			value = root.defaults.get(this.path + path);
		}
		return value;
	}

	private Object find(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		Object child = values.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).find(path.substring(dot + 1)) : null;
	}

	/**
	 * A null value removes the path.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				values.remove(path);
			} else {
				values.put(path, value);
			}
			return;
		}
		Object child = values.get(path.substring(0, dot));
		if (!(child instanceof ConfigurationSection)) {
			if (value == null) {
				return;
			}
			child = createSection(path.substring(0, dot));
		}
		((ConfigurationSection) child).set(path.substring(dot + 1), value);
	}

	/**
	 * Puts an empty section at the path, in place of what was there.
	 */
	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		String key = dot < 0 ? path : path.substring(0, dot);
		Object child = values.get(key);
		if (dot < 0 || !(child instanceof ConfigurationSection)) {
			child = new ConfigurationSection(this, key);
			values.put(key, child);
		}
		return dot < 0 ? (ConfigurationSection) child : ((ConfigurationSection) child).createSection(path.substring(dot + 1));
	}

	/**
	 * The keys set in this section itself.
	 */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored; in Bukkit, true also lists the keys of nested sections.
		return new LinkedHashSet<String>(values.keySet());
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
}
