/*
 * Applies the plugin's chat state to server events. On quit it clears a player's modes; on join it
 * puts them in the configured default channel, restores their nickname and tells moderators about
 * a found update. On chat it cancels the normal broadcast and sends the message only to the
 * sender's channel, admin or mod audience. Muted players are cancelled at the lowest priority, and
 * because onChat ignores cancelled events, their messages never reach it. Spies in Chatspy receive
 * a plain green-tagged copy instead of the configured format.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.messenger.Messenger.severe;
import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.config.NicknamesConfig;
import io.GitHub.VelnoZo.messenger.Msg;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatListener implements Listener {

	private PlayerChat plugin;
	
	public ChatListener(PlayerChat plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler		
	public void onQuit(PlayerQuitEvent e) {
		// Clears every chat mode on quit, so a returning player starts with only the join-time
		// default channel. Mutes are kept.
		plugin.CustomChat.remove(e.getPlayer().getName());
		plugin.AdminChat.remove(e.getPlayer().getName());
		plugin.ModChat.remove(e.getPlayer().getName());
	}

	@EventHandler		
	public void onJoin(PlayerJoinEvent e) {
		String channel = plugin.getConfig().getString("CustomChannels.Channel-on-Join");
		ConfigurationSection s = ChannelsConfig.getChannels().getConfigurationSection("channels");
		Player p = e.getPlayer();
		
		// If the option or the channels section is missing, no default channel is applied and
		// nothing is reported.
		if (channel == null || s == null) return;
		
		// Only direct child keys are checked, and the configured name is lowercased. So
		// Channel-on-Join: General matches a key named general, but not one named General.
		if (s.getKeys(false).contains(channel.toLowerCase())) {
			plugin.CustomChat.put(p.getName(), channel.toLowerCase());
		}	
	
		else {
			severe("The default channel-on-join (in config.yml) is invalid!");
			if (p.hasPermission("playerchat.mod")) {
				tell(p,
						"The default channel-on-join (in config.yml) is invalid!");						
			}
		}
	}
	
	@EventHandler
	public void onNicknameJoin(PlayerJoinEvent e) {

		String s = e.getPlayer().getName();

		if (NicknamesConfig.getNicknames().getString(s) != null) {

			e.getPlayer().setPlayerListName(NicknamesConfig.getNicknames().getString(s));

			// ChatColor.RESET is appended so that colour codes in the nickname do not carry into
			// the text that follows the display name.
			e.getPlayer().setDisplayName(NicknamesConfig.getNicknames().getString(s) + ChatColor.RESET);

			e.setJoinMessage(NicknamesConfig.getNicknames().getString(s) + ChatColor.YELLOW
					+ " has joined the game.");

		}

		else {

			e.setJoinMessage(ChatColor.YELLOW + s + " has joined the game.");
		}

	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onUpdateJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Only players with playerchat.mod see the notice, and only when updateCheck found an
		// update at enable.
		if (!p.hasPermission("playerchat.mod")) return;
		
		if (!PlayerChat.update) return;
		
		tell(p, PlayerChat.latestName + " is available to download.");
		tell(p, "Download the latest file at http://dev.bukkit.org/server-mods/playerchat/");		
	}
	
	// Listens for chat events and formats the chat accordingly.
	@EventHandler(ignoreCancelled = true)
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String name = player.getName();
		String displayName = player.getDisplayName();

		if (plugin.CustomChat.containsKey(name)) {
			// Cancelling stops the server's normal broadcast; the message is instead sent to each
			// chosen recipient with tell.
			e.setCancelled(true);
			for (Player p : plugin.getServer().getOnlinePlayers()) {
				// Read before the checks; a spy is let in from any channel or none, and only a
				// non-spy's channel, never null, is compared.
				String channel = plugin.CustomChat.get(p.getName());
				if (plugin.CustomChat.containsKey(p.getName()) || plugin.Chatspy.containsKey(p.getName())) {

					if (!plugin.Chatspy.containsKey(p.getName()) && !channel.equalsIgnoreCase(plugin.CustomChat.get(name))) continue;
					
					else if (plugin.Chatspy.containsKey(p.getName())) {
						tell(p, ChatColor.GREEN + "[" + plugin.CustomChat.get(name) + "] " + ChatColor.RESET + name + ": " + 
								ChatColor.GRAY + e.getMessage());
						continue;
					}

					else {
						// Uses the recipient's channel format, whose name matches the sender's
						// channel ignoring case. For example, <name> and <message> become the
						// sender's name and text, and then & codes become colours.
						tell(p, ChatColor.translateAlternateColorCodes('&', 
								ChannelsConfig.getChannels().getString("channels." + channel + ".format")
								.replace("<channel>", channel)
								.replace("<displayname>", displayName)
								.replace("<name>", name)
								.replace("<message>", e.getMessage())));
						e.setCancelled(true);
					}
				}
			}
		}

		// The three modes are separate checks, but entering one removes the others, so a sender
		// normally matches only one.
		if (plugin.AdminChat.containsKey(name)) {
			e.setCancelled(true);
			for (Player p : plugin.getServer().getOnlinePlayers()) {
				// Recipients are picked by permission, not by being in admin chat. A spy without
				// playerchat.admin.receive does not see the message, and the sender gets a copy if
				// they have the permission.
				if (!p.hasPermission("playerchat.admin.receive")) continue;

				else if (plugin.Chatspy.containsKey(p.getName())) {
					tell(p, ChatColor.GREEN + "[AdminChat] " + ChatColor.RESET + name + ": " + 
							ChatColor.GRAY + e.getMessage());
					continue;
				}

				else {
					tell (p, ChatColor.translateAlternateColorCodes('&', 
							plugin.getConfig().getString("AdminChat.Format")
							.replace("<displayname>", displayName)
							.replace("<name>", name)
							.replace("<message>", e.getMessage())));
				}
			}
		}

		if (plugin.ModChat.containsKey(name)) {
			e.setCancelled(true);
			for (Player p : plugin.getServer().getOnlinePlayers()) {
				if (!p.hasPermission("playerchat.mod.receive")) continue;

				else if (plugin.Chatspy.containsKey(p.getName())) {
					tell(p, ChatColor.GREEN + "[ModChat] " + ChatColor.RESET + name + ": " + 
							ChatColor.GRAY + e.getMessage());
					continue;
				}

				else {
					tell (p, ChatColor.translateAlternateColorCodes('&', 
							plugin.getConfig().getString("ModChat.Format")
							.replace("<displayname>", displayName)
							.replace("<name>", name)
							.replace("<message>", e.getMessage())));
				}
			}
		}
	}
	
	@EventHandler
	public void Nicks(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		String nick = NicknamesConfig.getNicknames().getString(name);
		
		if (nick!= null) {
			// Refreshes the display name from the nicknames file on each chat, so a stored
			// nickname takes effect without a rejoin.
			p.setDisplayName(nick + ChatColor.RESET);
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void MutedPlayer(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Runs first: the cancelled event is not delivered by the other chat handlers.
		if (plugin.Mute.contains(p.getName())) {
			e.setCancelled(true);
			tell(p, Msg.MUTED);
		}
	}
}
