/*
 * Routes each chat message through several handlers that share the per-player maps held on the
 * plugin. A muted sender's message is stopped first. A sender in the admin, mod or a custom
 * channel has the public message cancelled and resent only to the matching online players. For
 * ordinary senders, players who ignore global chat are stripped from the recipients. Channel
 * membership is keyed by login name, so the quit handler clears a leaving player from the channel
 * and ignore maps, and handlers marked ignoreCancelled skip a message an earlier handler already
 * cancelled.
 */
package io.GitHub.VelnoZo;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatListener implements Listener {

	/**
	 * Every handler reads and changes the maps on this plugin instance; the listener keeps no
	 * state of its own.
	 */
	private PlayerChat plugin;

	public ChatListener(final PlayerChat plugin) {

		this.plugin = plugin;
	}

	@EventHandler(ignoreCancelled = true)
	public void CustomChannels(AsyncPlayerChatEvent e) {

		String pN = e.getPlayer().getName();
		String pD = e.getPlayer().getDisplayName();

		// Only senders with a custom channel entry are handled here; everyone else falls through
		// to the global-chat handler.
		if (plugin.CustomChat.containsKey(pN)) {

			e.setCancelled(true);

			for (Player p : plugin.getServer().getOnlinePlayers()) {

				if (plugin.CustomChat.containsKey(p.getName())) {

					// Channel names match ignoring case, so a sender in "Builders" reaches a
					// player whose entry is "builders".
					if (plugin.CustomChat.get(p.getName()).equalsIgnoreCase(
							plugin.CustomChat.get(pN))) {

						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Prefix"))
								+ " " + ChatColor.YELLOW + "["
								+ plugin.CustomChat.get(p.getName()) + "] "
								+ ChatColor.LIGHT_PURPLE + pD + ChatColor.GRAY + ": "
								+ e.getMessage());
					}

					else {

						e.setCancelled(false);
					}
					e.setCancelled(true);

				}
				// Spies get an italic copy tagged with the sender's channel regardless of their
				// own channel, so a spy in the same channel receives both lines.
				if (plugin.Chatspy.containsKey(p.getName())) {

					p.sendMessage(ChatColor.YELLOW + "[" + plugin.CustomChat.get(pN) + "] "
							+ ChatColor.RESET + ChatColor.ITALIC + pN + ": "
							+ e.getMessage());

				}

			}
		}
	}

	/**
	 * HIGH runs after the normal-priority channel handlers, and with ignoreCancelled a channel
	 * message they cancelled never reaches this check. It applies only to a sender in none of the
	 * four maps, a spy included.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void ignoreDefaultChannel(AsyncPlayerChatEvent e) {

		Player p = e.getPlayer();

		if (!plugin.AdminChat.containsKey(p.getName())
				&& !plugin.CustomChat.containsKey(p.getName())
				&& !plugin.ModChat.containsKey(p.getName())
				&& !plugin.Chatspy.containsKey(p.getName())) {

			for (Player player : plugin.getServer().getOnlinePlayers()) {

				if (plugin.IgnoreGlobalChat.containsKey(player.getName())) {
					// Dropping the player from the recipient set hides just this message from them
					// while the rest of the server still sees it.
					e.getRecipients().remove(player);
				}

				else {

					e.setCancelled(false);

				}
			}

		}

	}

	/**
	 * Chatspy and Mute entries are not removed here, so they stay in place across a reconnect
	 * while the server runs.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		plugin.CustomChat.remove(e.getPlayer().getName());
		plugin.AdminChat.remove(e.getPlayer().getName());
		plugin.ModChat.remove(e.getPlayer().getName());
		plugin.IgnoreModChat.remove(e.getPlayer().getName());
		plugin.IgnoreAdminChat.remove(e.getPlayer().getName());
		plugin.IgnoreGlobalChat.remove(e.getPlayer().getName());

	}

	@EventHandler(ignoreCancelled = true)
	public void AdminChat(AsyncPlayerChatEvent event) {

		String pName = event.getPlayer().getName();

		// The message is cancelled and resent by hand, so only the receivers chosen below see it.
		if (plugin.AdminChat.containsKey(pName)) {

			event.setCancelled(true);

			for (Player p : plugin.getServer().getOnlinePlayers()) {

				// A receiver needs the admin receive permission and must not be in
				// IgnoreAdminChat; a sender with the permission also sees their own message.
				if (p.hasPermission("PlayerChat.admin.receive")) {

					// admins
					if (!plugin.IgnoreAdminChat.containsKey(p.getName())) {

						if (!plugin.Chatspy.containsKey(p.getName())) {

							// With the key missing the default true applies, so the display name
							// is shown; set to false, the login name is used instead.
							if (plugin.getConfig().getBoolean("AdminChat.Nicknames", true)) {

								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("Prefix")) + " "
										+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AdminChat.Prefix"))
										+ event.getPlayer().getDisplayName() + ChatColor.WHITE + ": "
										+ ChatColor.YELLOW + event.getMessage());

							} else if (!plugin.getConfig().getBoolean("AdminChat.Nicknames", true)) {

								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("Prefix")) + " "
										+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AdminChat.Prefix"))
										+ pName + ChatColor.WHITE + ": " + ChatColor.YELLOW
										+ event.getMessage());
							}
						}

						// Spies who pass the same permission and ignore checks get the shorter
						// italic form without the global prefix.
						if (plugin.Chatspy.containsKey(p.getName())) {

							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("AdminChat.Prefix"))
									+ ChatColor.RESET + ChatColor.ITALIC + pName + ": "
									+ event.getMessage());

						}

					}

				}

			}

		}

	}

	@EventHandler(ignoreCancelled = true)
	public void ModChat(AsyncPlayerChatEvent event) {

		String pName = event.getPlayer().getName();

		if (plugin.ModChat.containsKey(pName)) {

			event.setCancelled(true);

			for (Player p : plugin.getServer().getOnlinePlayers()) {

				if (p.hasPermission("PlayerChat.mod.receive")) {

					if (!plugin.IgnoreModChat.containsKey(p.getName())) {

						if (!plugin.Chatspy.containsKey(p.getName())) {

							// Here the default is false, so with the key missing the login name is
							// shown rather than the display name.
							if (!plugin.getConfig().getBoolean("ModChat.Nicknames", false)) {

								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("Prefix")) + " "
										+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ModChat.Prefix"))
										+ pName + ChatColor.WHITE + ": " + ChatColor.YELLOW
										+ event.getMessage());

							} else if (plugin.getConfig().getBoolean("ModChat.Nicknames", true)) {

								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										plugin.getConfig().getString("Prefix")) + " "
										+ ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ModChat.Prefix"))
										+ event.getPlayer().getDisplayName() + ChatColor.WHITE + ": "
										+ ChatColor.YELLOW + event.getMessage());
							}
						}

						else {

							// Spies among the permitted receivers get the short italic form
							// instead of the full prefixed line.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ModChat.Prefix"))
									+ ChatColor.RESET + ChatColor.ITALIC + pName + ": "
									+ event.getMessage());

						}
					}

				}
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void Nicks(AsyncPlayerChatEvent e) {

		// Nicknames are looked up by login name; a sender with no entry keeps their current
		// display name.
		if (plugin.getNicknames().getString(e.getPlayer().getName()) != null) {

			// The trailing reset keeps colour codes in the nickname from carrying into the text
			// that follows it.
			e.getPlayer().setDisplayName(
					plugin.getNicknames().getString(e.getPlayer().getName()) + ChatColor.RESET);

			e.getPlayer().setPlayerListName(
					plugin.getNicknames().getString(e.getPlayer().getName()) + ChatColor.RESET);

		}

		else {

			e.setCancelled(false);

		}

	}

	/**
	 * LOWEST runs before the channel handlers, which skip the cancelled message of a muted player.
	 */
	@EventHandler(priority = EventPriority.LOWEST) 
	public void MutedPlayer(AsyncPlayerChatEvent e) {
			
		Player p = e.getPlayer();
		
		// Mute is matched on login name, and only the sender is told why nothing was sent.
		if (plugin.Mute.contains(p.getName())) {
			
			e.setCancelled(true);
			
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Prefix")) + " " + ChatColor.RED + "You are muted and cannot speak.");

		}
	}

}
