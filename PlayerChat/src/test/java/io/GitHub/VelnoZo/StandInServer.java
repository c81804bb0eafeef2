/*
 * Base of the test classes: the class rule gives each class a fresh temporary folder, load()
 * starts a Server rooted there with the plug-in from target/classes, and the helpers read and
 * write files in its data folder. A subclass must call load() in its @BeforeClass before using
 * server; the rule creates the folder before that runs.
 */
package io.GitHub.VelnoZo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in on the stand-in server, in a folder of its own for each test class.
 */
public abstract class StandInServer {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	protected static Server server;

	protected static void load() throws Exception {
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
	}

	/**
	 * The lines printed for one player.
	 */
	protected static List<String> to(String player, List<String> lines) {
		// The prefix ends with a space, so "Ann" does not take lines meant for "Anna".
		return lines.stream().filter(line -> line.startsWith("[" + player + "] ")).collect(Collectors.toList());
	}

	protected static File data(String name) {
		// This is the data folder that Server.load gives a plug-in named PlayerChat.
		return new File(folder.getRoot(), "plugins/PlayerChat/" + name);
	}

	protected static String read(String name) throws Exception {
		return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	protected static void write(String name, String text) throws Exception {
		Files.write(data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
