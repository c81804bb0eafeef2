/*
 * Tests custom channels through Server.handle, which returns the lines each receiver got as
 * "[name] text" with colour codes removed. One server and data folder serve every test of the
 * class, so each test uses its own player and channel names and none relies on another having run.
 * Besides chat output, assertions read channels.yml to check what creating, changing and removing
 * a channel saves. The config test restores config.yml in finally.
 */
package io.GitHub.VelnoZo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Custom channels on the stand-in server; each test has players and a channel of its own.
 */
public class ChannelsTest extends StandInServer {

	@BeforeClass
	public static void start() throws Exception {
		load();
	}

	@Test
	public void createAddsTheChannelAndMovesTheCreator() throws Exception {
		server.handle("join Ann *");
		// Ann enters admin chat first, so the following lines show that creating a channel takes
		// her out of it.
		server.handle("Ann: /chat admin");
		assertEquals(asList("[Ann] [PlayerChat] You have created the channel trade."), server.handle("Ann: /chat create trade"));
		// The text fixes the YAML nesting: the channel key is indented under its parent, with
		// joinable true and the default format.
		assertTrue(read("channels.yml").contains("  trade:\n    joinable: true\n    format: '&e[<channel>]"));
		// Only the channel gets her chat: neither default nor admin chat.
		assertEquals(asList("[Ann] [PlayerChat] [trade] Ann >> hi"), server.handle("Ann: hi"));
		assertEquals(asList("[Ann] [PlayerChat] This channel already exists."), server.handle("Ann: /chat create trade"));
	}

	@Test
	public void joinAndLeaveTellTheMembers() {
		server.handle("join Dan *");
		server.handle("join Eve playerchat.join playerchat.leave");
		server.handle("Dan: /chat create club");
		// Eve is still in the default channel, and join refuses her there, so she has to leave
		// first.
		assertEquals(asList("[Eve] [PlayerChat] You are already in this channel."), server.handle("Eve: /chat join club"));
		assertEquals(asList("[Eve] [PlayerChat] You have left your channel."), to("Eve", server.handle("Eve: /chat leave")));
		assertEquals(asList("[Eve] [PlayerChat] This channel does not exist."), server.handle("Eve: /chat join nowhere"));
		// The joiner gets her own confirmation and also the members' notice, which Dan receives as
		// well.
		assertEquals(asList("[Eve] [PlayerChat] You have entered a chat channel.", "[Dan] [PlayerChat] Eve has joined this channel.",
				"[Eve] [PlayerChat] Eve has joined this channel."), server.handle("Eve: /chat join club"));
		assertEquals(asList("[Eve] [PlayerChat] You have left your channel.", "[Dan] [PlayerChat] Eve has left this channel."),
				server.handle("Eve: /chat leave"));
		assertEquals(asList("[Eve] [PlayerChat] You are not in a chat channel."), server.handle("Eve: /chat leave"));
		// Joining a channel ends admin chat.
		server.handle("Dan: /chat admin");
		server.handle("Dan: /chat join club");
		assertEquals(asList("[Dan] [PlayerChat] [club] Dan >> hi"), to("Dan", server.handle("Dan: hi")));
	}

	@Test
	public void channelChatReachesItsMembersOnly() {
		server.handle("join Gus *");
		server.handle("join Hal playerchat.join playerchat.leave");
		server.handle("Gus: /chat create guild");
		// Gus is a member with spy on, and the expected lines below show he receives the spy form
		// only, once.
		server.handle("Gus: /chat spy");
		server.handle("Hal: /chat leave");
		server.handle("Hal: /chat join guild");
		// A spy in another channel sees it too.
		server.handle("join Ivy playerchat.admin.chatspy");
		server.handle("Ivy: /chat spy");
		assertEquals(asList("[Gus] [PlayerChat] [guild] Hal: psst", "[Hal] [PlayerChat] [guild] Hal >> psst",
				"[Ivy] [PlayerChat] [guild] Hal: psst"), server.handle("Hal: psst"));
	}

	@Test
	public void settingsMakeAChannelClosedToJoin() throws Exception {
		server.handle("join Kim *");
		server.handle("join Lou playerchat.join playerchat.leave playerchat.info");
		server.handle("join Max playerchat.join playerchat.leave playerchat.join.bypass");
		server.handle("Kim: /chat create market");
		assertTrue(server.handle("Lou: /chat info market").contains("[Lou] Joinable: Yes"));
		assertEquals(asList("[Kim] [PlayerChat] You have set market to joinable: false."),
				server.handle("Kim: /chat settings market false"));
		assertTrue(read("channels.yml").contains("  market:\n    joinable: false"));
		assertTrue(server.handle("Lou: /chat info market").contains("[Lou] Joinable: No"));
		server.handle("Lou: /chat leave");
		// Lou has no bypass permission, so the closed channel refuses him; Max below holds
		// playerchat.join.bypass and gets in.
		assertEquals(asList("[Lou] [PlayerChat] Sorry, this channel does not allow you to join."), server.handle("Lou: /chat join market"));
		server.handle("Max: /chat leave");
		assertTrue(server.handle("Max: /chat join market").contains("[Max] [PlayerChat] You have entered a chat channel."));
		assertTrue(server.handle("Lou: /chat info nowhere").contains("[Lou] [PlayerChat] This channel does not exist."));
		// Without the true/false argument the command fails, so the handler prints its usage.
		assertEquals(asList("[Kim] [PlayerChat] /chat settings <channel> <true|false>"), server.handle("Kim: /chat settings market"));
	}

	@Test
	public void removeEmptiesAndDeletesTheChannel() throws Exception {
		server.handle("join Ned *");
		server.handle("join Oli playerchat.join playerchat.leave");
		server.handle("Ned: /chat create temp");
		server.handle("Oli: /chat leave");
		server.handle("Oli: /chat join temp");
		// A line with no player name runs as the console, whose lines are prefixed "[console]".
		assertTrue(server.handle("/chat list").contains("[console]  - temp"));
		List<String> removed = server.handle("Ned: /chat remove temp");
		// Removing the channel moves each member out, telling them as a leave would.
		assertTrue(removed.contains("[Oli] [PlayerChat] You have left your channel."));
		assertTrue(removed.contains("[Ned] [PlayerChat] You have removed temp."));
		assertFalse(server.handle("Ned: /chat list").contains("[Ned]  - temp"));
		assertFalse(read("channels.yml").contains("temp:"));
		// Oli is in no channel now, so his chat is left to the server, which sends "<name> text"
		// to every player, Ned included.
		assertTrue(server.handle("Oli: back").contains("[Ned] <Oli> back"));
		assertEquals(asList("[Ned] [PlayerChat] This channel does not exist."), server.handle("Ned: /chat remove temp"));
	}

	@Test
	public void configTurnsChannelsOffAndNamesTheJoinChannel() throws Exception {
		String shipped = read("config.yml");
		server.handle("join Pat *");
		try {
			// One replace edits both keys, so it relies on them standing on adjacent lines exactly
			// like this in the shipped file; otherwise nothing changes and the test fails.
			write("config.yml", shipped.replace("Enabled: true\n  Channel-on-Join: default",
					"Enabled: false\n  Channel-on-Join: nowhere"));
			server.handle("Pat: /chat reload");
			assertEquals(asList("[Pat] [PlayerChat] Sorry, custom channels are disabled on this server."),
					server.handle("Pat: /chat create shop"));
			// Only a player with playerchat.mod is warned of the unknown join channel; Rae,
			// holding no permission, is not.
			assertTrue(server.handle("join Quin playerchat.mod")
					.contains("[Quin] [PlayerChat] The default channel-on-join (in config.yml) is invalid!"));
			assertTrue(to("Rae", server.handle("join Rae")).stream().noneMatch(line -> line.contains("invalid")));
			// With no valid join channel, Rae's chat goes out as plain server chat.
			assertTrue(server.handle("Rae: hi").contains("[Pat] <Rae> hi"));
			// "Default" differs in case from the channel named default, yet Sid lands in it.
			write("config.yml", shipped.replace("Channel-on-Join: default", "Channel-on-Join: Default"));
			server.handle("Pat: /chat reload");
			server.handle("join Sid");
			assertTrue(server.handle("Sid: hi").contains("[Sid] [PlayerChat] [default] Sid >> hi"));
		} finally {
			// Restoring and reloading keeps the shipped settings for the tests that follow on the
			// same server.
			write("config.yml", shipped);
			server.handle("Pat: /chat reload");
		}
	}
}
