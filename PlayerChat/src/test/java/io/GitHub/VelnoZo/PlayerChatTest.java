/*
 * Loads the plug-in once, with Alice holding every permission and Carol none. The tests then check
 * the files written on first start, help, the list and each reply path of the /chat handler.
 */
package io.GitHub.VelnoZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the plug-in on the stand-in server and drives /chat as players and the console do.
 */
public class PlayerChatTest extends StandInServer {

	@BeforeClass
	public static void start() throws Exception {
		load();
		server.handle("join Alice *");
		server.handle("join Carol");
	}

	@Test
	public void helpAndListReachThePlayer() {
		List<String> help = server.handle("Alice: /chat help");
		assertTrue(help.contains("[Alice] /chat list - List all the Chat channels."));
		// That is 15 registered commands plus the two divider lines, since Alice may use every
		// one.
		assertEquals(17, help.size());
		assertTrue(server.handle("Alice: /chat list").contains("[Alice]  - default"));
	}

	@Test
	public void firstStartWritesTheDataFiles() throws Exception {
		// config.yml is written on first start and begins with its header comment.
		assertTrue(read("config.yml").startsWith("# + ----"));
		for (String name : Arrays.asList("channels.yml", "nicknames.yml", "messages.yml"))
			assertTrue(name, data(name).isFile());
	}

	@Test
	public void handlerAnswersEveryKindOfLine() {
		assertEquals(Arrays.asList("[Alice] [PlayerChat] Use /chat help to view a list of commands."),
				server.handle("Alice: /chat"));
		assertEquals(Arrays.asList("[Alice] [PlayerChat] Command not found. Type /chat help"),
				server.handle("Alice: /chat nosuchthing"));
		// Carol lacks the permission, so the command is refused after its unique match.
		assertEquals(Arrays.asList("[Carol] [PlayerChat] You do not have access to this command."),
				server.handle("Carol: /chat admin"));
		// Help lists only what the sender may use: Carol holds no permission.
		assertEquals(2, server.handle("Carol: /chat help").size());
		// A misused command shows its usage.
		assertEquals(Arrays.asList("[Alice] [PlayerChat] /chat admin"), server.handle("Alice: /chat ac now"));
		// A line without a player name runs as the console.
		assertTrue(server.handle("/chat list").contains("[console]  - default"));
	}
}
