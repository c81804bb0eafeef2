// Stand-in for the plug-in's vendored update-check client: the plug-in site's update API can't be
// had here. It reads the project's file list, a JSON array of files each with a "name" such as
// "PlayerChat v2.1", from the address in the system property updater.url with ?projectIds=<id>
// appended, and downloads nothing.
package io.GitHub.VelnoZo.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class Updater {

	/**
	 * Only NO_DOWNLOAD exists here, while the real Updater also has DEFAULT and NO_VERSION_CHECK.
	 */
	public enum UpdateType {
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, FAIL_READ
	}

	private UpdateResult result = UpdateResult.FAIL_READ;
	private String latestName;

	/**
	 * Checks at once: the last file of the list is the latest.
	 */
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String address = System.getProperty("updater.url");
		if (address == null) {
			plugin.getLogger().warning("No update server is set (system property updater.url).");
			return;
		}
		try (Reader reader = new InputStreamReader(new URL(address + "?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
			JsonArray files = JsonParser.parseReader(reader).getAsJsonArray();
			latestName = files.get(files.size() - 1).getAsJsonObject().get("name").getAsString();
			result = isNewer(latestName, plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
		} catch (IOException | RuntimeException e) {
			plugin.getLogger().warning("Could not read the update server: " + e);
		}
		if (announce) {
			plugin.getLogger().info("Update check: " + result + (latestName == null ? "" : ", latest " + latestName));
		}
	}

	/**
	 * Compares the dotted numbers after the last "v", e.g. "PlayerChat v2.1" against "2.0".
	 */
	private static boolean isNewer(String latest, String current) {
		String[] a = latest.substring(latest.lastIndexOf('v') + 1).split("\\.");
		String[] b = current.substring(current.lastIndexOf('v') + 1).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}
}
