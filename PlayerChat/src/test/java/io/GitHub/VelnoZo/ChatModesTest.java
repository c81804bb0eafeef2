/*
 * Tests admin and mod chat, spy, global chat, muting, nicknames, broadcast, reload and update
 * notices on one server shared by the class. Before the plug-in loads, start() runs a local HTTP
 * server that answers the update check and points the updater.url property at it. It also writes
 * messages.yml with one edited text and nicknames.yml with a nickname for Dave, so the plug-in
 * finds them as files kept from an earlier run. Each test uses its own players, and to() picks one
 * receiver's lines where others also get output.
 */
package io.GitHub.VelnoZo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.GitHub.VelnoZo.messenger.Msg;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Admin and mod chat, spy, global, mute, nicknames, broadcast, reload, messages and update notices.
 * The data folder is left as by an earlier run (an edited message, a nickname), and an update server
 * on this machine lists a newer version. Each test has players of its own.
 */
public class ChatModesTest extends StandInServer {

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the property.
		HttpServer updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		updates.createContext("/files", exchange -> {
			// The updater takes the last name as the latest and compares its number with the
			// plug-in's version, so v9.9 brings the notice that modsAreToldOfTheNewerVersion
			// expects.
			byte[] body = "[{\"name\": \"PlayerChat v1.0\"}, {\"name\": \"PlayerChat v9.9\"}]".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
		// Set before load(), as the updater reads the property only when it is constructed.
		System.setProperty("updater.url", "http://localhost:" + updates.getAddress().getPort() + "/files");

		// Starts from the built-in texts and changes one; since messages.yml then exists, loading
		// keeps it instead of writing the defaults.
		YamlConfiguration messages = Msg.toFile();
		messages.set("muted", "Shh, you are muted.");
		messages.save(data("messages.yml"));
		// The section-sign code colours the name; printing strips it, leaving "Davey".
		write("nicknames.yml", "Dave: \u00A7bDavey\n");
		load();
	}

	@Test
	public void adminChatReachesReceiversOnly() {
		server.handle("join Ada *");
		// Bea may both receive admin chat and spy; with spy on she gets the spy form only.
		server.handle("join Bea playerchat.admin.receive playerchat.admin.chatspy");
		server.handle("join Cy");
		assertEquals(asList("[Ada] [PlayerChat] You have entered the admin chat channel."), server.handle("Ada: /chat admin"));
		server.handle("Bea: /chat spy");
		List<String> said = server.handle("Ada: plans");
		assertEquals(asList("[Ada] [PlayerChat] [Admin] Ada >> plans"), to("Ada", said));
		assertEquals(asList("[Bea] [PlayerChat] [AdminChat] Ada: plans"), to("Bea", said));
		assertTrue(to("Cy", said).isEmpty());
		assertEquals(asList("[Ada] [PlayerChat] You have left the admin chat channel."), server.handle("Ada: /chat admin"));
		// Back in normal chat, Ada's line is plain server chat, which Cy now receives.
		assertEquals(asList("[Cy] <Ada> done"), to("Cy", server.handle("Ada: done")));
	}

	@Test
	public void modChatReachesReceiversOnly() {
		server.handle("join Mo playerchat.mod.toggle playerchat.mod.receive playerchat.mod");
		server.handle("join Pam");
		assertEquals(asList("[Mo] [PlayerChat] You have entered the mod chat channel."), server.handle("Mo: /chat mod"));
		List<String> said = server.handle("Mo: report");
		assertEquals(asList("[Mo] [PlayerChat] [Mod] Mo >> report"), to("Mo", said));
		assertTrue(to("Pam", said).isEmpty());
		assertEquals(asList("[Mo] [PlayerChat] You have left the mod chat channel."), server.handle("Mo: /chat mod"));
	}

	@Test
	public void spyTogglesTheSpyForm() {
		server.handle("join Mia playerchat.mod.toggle playerchat.mod.receive");
		server.handle("join Spy playerchat.admin.chatspy playerchat.mod.receive");
		server.handle("Mia: /chat mod");
		assertEquals(asList("[Spy] [PlayerChat] You have enabled chatspy."), server.handle("Spy: /chat spy"));
		// With spy on, a mod receiver gets the spy form; with it off, the member form "[Mod] name
		// >> text".
		assertEquals(asList("[Spy] [PlayerChat] [ModChat] Mia: one"), to("Spy", server.handle("Mia: one")));
		assertEquals(asList("[Spy] [PlayerChat] You have disabled chatspy."), server.handle("Spy: /chat spy"));
		assertEquals(asList("[Spy] [PlayerChat] [Mod] Mia >> two"), to("Spy", server.handle("Mia: two")));
	}

	@Test
	public void globalLeavesEveryMode() {
		server.handle("join Gil *");
		server.handle("join Hob");
		server.handle("Gil: /chat admin");
		// Leaving admin chat for global sends Gil's chat as plain server chat to everyone.
		assertEquals(asList("[Gil] [PlayerChat] You have entered the global chat channel."), server.handle("Gil: /chat global"));
		assertEquals(asList("[Hob] <Gil> hey"), to("Hob", server.handle("Gil: hey")));
	}

	@Test
	public void mutedChatReachesNobody() {
		server.handle("join Mut playerchat.mod.mute");
		server.handle("join Pip");
		server.handle("join Ace *");
		assertEquals(asList("[Mut] [PlayerChat] You have muted Pip", "[Pip] [PlayerChat] You have been muted!"),
				server.handle("Mut: /chat mute Pip"));
		// Pip is in the default channel; the edited messages.yml text is what Pip reads.
		assertEquals(asList("[Pip] [PlayerChat] Shh, you are muted."), server.handle("Pip: hello"));
		// Ace holds every permission and is refused as a target.
		assertEquals(asList("[Mut] [PlayerChat] You may not mute this player."), server.handle("Mut: /chat mute Ace"));
		assertEquals(asList("[Mut] [PlayerChat] You have unmuted Pip", "[Pip] [PlayerChat] You have been unmuted!"),
				server.handle("Mut: /chat mute pip"));
		server.handle("Mut: /chat mute Pip");
		server.handle("quit Pip");
		// Pip is offline but still muted, so this unmutes; once unmuted, the offline name is only
		// reported as unknown.
		assertEquals(asList("[Mut] [PlayerChat] You have unmuted Pip."), server.handle("Mut: /chat mute Pip"));
		assertEquals(asList("[Mut] [PlayerChat] Pip is offline or does not exist."), server.handle("Mut: /chat mute Pip"));
	}

	@Test
	public void nicknamesAreShownAndKept() throws Exception {
		server.handle("join Nia playerchat.mod.nick playerchat.global");
		server.handle("join Nob");
		// &b is translated to a colour code, which the printed line drops.
		assertEquals(asList("[Nia] [PlayerChat] You have changed your nickname to: Nini"), server.handle("Nia: /chat nick &bNini"));
		// In global chat the server's "<name> text" line shows the display name, which is now the
		// nickname.
		server.handle("Nia: /chat global");
		assertEquals(asList("[Nob] <Nini> yo"), to("Nob", server.handle("Nia: yo")));
		assertEquals(asList("[Nia] [PlayerChat] You have changed the nickname of Nob to: Nobby"),
				server.handle("Nia: /chat nick nob &cNobby"));
		// The file keeps the section-sign form of the colour code, one name per line.
		assertTrue(read("nicknames.yml").contains("Nia: \u00A7bNini\nNob: \u00A7cNobby"));
		assertEquals(asList("[Nia] [PlayerChat] The player specified is offline or does not exist."),
				server.handle("Nia: /chat nick Ghost x"));
		// Dave's nickname was saved by an earlier run.
		assertEquals(asList("[Nia] Davey has joined the game."), to("Nia", server.handle("join Dave")));
	}

	@Test
	public void broadcastReachesEveryone() {
		server.handle("join Bro *");
		server.handle("join Kai");
		List<String> said = server.handle("Bro: /chat broadcast &aServer restarts soon");
		// Everyone online counts, including players joined by other tests on this shared server,
		// so the size is compared rather than a fixed number.
		assertEquals(server.getOnlinePlayers().size(), said.size());
		assertTrue(said.contains("[Kai] [PlayerChat] Server restarts soon"));
	}

	@Test
	public void reloadReadsTheEditedFiles() throws Exception {
		String config = read("config.yml");
		String channels = read("channels.yml");
		server.handle("join Rex *");
		try {
			// String.replace changes every "Enabled: true", which is what turns admin and mod chat
			// off together.
			write("config.yml", config.replace("Enabled: true", "Enabled: false"));
			// The default channel's format is swapped for one the asserts below can recognise.
			write("channels.yml", channels.replace("'&e[<channel>] &7<name>&e >>&r <message>'", "'{<channel>} <name>: <message>'"));
			// The nickname is added only by editing the file, so it shows only if reload rereads
			// nicknames.yml.
			write("nicknames.yml", read("nicknames.yml") + "Rex: Rexy\n");
			assertEquals(asList("[Rex] [PlayerChat] Reload complete."), server.handle("Rex: /chat reload"));
			assertEquals(asList("[Rex] [PlayerChat] Sorry, admin chat is disabled on this server."), server.handle("Rex: /chat admin"));
			assertEquals(asList("[Rex] [PlayerChat] Sorry, mod chat is disabled on this server."), server.handle("Rex: /chat mod"));
			assertTrue(server.handle("Rex: hi").contains("[Rex] [PlayerChat] {default} Rex: hi"));
			server.handle("Rex: /chat global");
			assertTrue(server.handle("Rex: hi").contains("[Rex] <Rexy> hi"));
		} finally {
			// Restoring and reloading gives later tests the shipped settings.
			write("config.yml", config);
			write("channels.yml", channels);
			server.handle("Rex: /chat reload");
		}
	}

	@Test
	public void modsAreToldOfTheNewerVersion() {
		// A player with playerchat.mod gets both update lines before the join message; Ula,
		// without it, gets the join message only.
		assertEquals(asList("[Upd] [PlayerChat] PlayerChat v9.9 is available to download.",
				"[Upd] [PlayerChat] Download the latest file at http://dev.bukkit.org/server-mods/playerchat/",
				"[Upd] Upd has joined the game."), to("Upd", server.handle("join Upd playerchat.mod")));
		assertEquals(asList("[Ula] Ula has joined the game."), to("Ula", server.handle("join Ula")));
	}

	@Test
	public void quitEndsEveryMode() {
		server.handle("join Qin *");
		server.handle("Qin: /chat admin");
		server.handle("quit Qin");
		// On rejoining, Qin is back in the default channel, not admin chat.
		server.handle("join Qin *");
		assertTrue(server.handle("Qin: back").contains("[Qin] [PlayerChat] [default] Qin >> back"));
		assertFalse(server.handle("Qin: again").contains("[Qin] [PlayerChat] [Admin] Qin >> again"));
	}
}
