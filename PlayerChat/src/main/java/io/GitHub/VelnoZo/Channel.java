/*
 * Manages custom chat channels. Definitions live under channels.<name> in the channels file, and
 * membership is the shared CustomChat map from player name to channel name. Creating, joining,
 * leaving and removing update these as needed and message the affected players. Creating or
 * joining a channel also removes mod and admin chat, and membership checks compare channel names
 * ignoring case.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.messenger.Messenger.tell;

import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.messenger.Msg;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Channel {
	private PlayerChat plugin;
	private String channel;
	private ConfigurationSection section;
	
    /**
     * This is the same map object as the plugin's CustomChat, so membership changes made here are
     * seen by ChatListener. It is read whenever a Channel is built, including the static instance,
     * so PlayerChat.plugin must already be set.
     */
    private ConcurrentHashMap<String, String> customChannel = PlayerChat.plugin.CustomChat;
    
	private Channel() {
	}

	private static Channel instance = new Channel();
	
	public static Channel getInstance() {
		return instance;
	}

	/**
	 * Binds the section channels.<channel>, which setJoinable writes to. The section is null if
	 * that channel does not exist.
	 */
	public Channel(PlayerChat plugin, String channel) {
		this.plugin = plugin;
		this.channel = channel;
		this.section = ChannelsConfig.getChannels().getConfigurationSection("channels." + channel);
	}
	
	public boolean createChannel(Player p, String channelName) {
		if (ChannelsConfig.getChannels().getConfigurationSection("channels").contains(channelName)) {
			tell(p, Msg.CUSTOM_CHANNELS_EXISTS);
			return false;
		}
		else {
			// New channels are joinable and use a default format whose placeholders ChatListener
			// fills in. The file is saved before the creator is moved into the channel.
			ChannelsConfig.getChannels().createSection("channels." + channelName);
			ChannelsConfig.getChannels().set("channels." + channelName + ".joinable", true);
			ChannelsConfig.getChannels().set("channels." + channelName + ".format", 
					"&e[<channel>] &7<name>&e >>&r <message>");
			ChannelsConfig.saveChannels();
			
			customChannel.put(p.getName(), channelName);
			
			PlayerChat.plugin.ModChat.remove(p.getName());
			PlayerChat.plugin.AdminChat.remove(p.getName());
			
			tell(p, Msg.CUSTOM_CHANNELS_CREATED, channelName);

			return true;
		}
	}

	public boolean removeChannel(Player p, String channelName) {
    	if (ChannelsConfig.getChannels().contains("channels." + channelName)) {
    		
			// Members are removed first through leaveChannel, so each one gets the leave message.
			// The whole path is then deleted by setting it to null.
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (customChannel.containsKey(player.getName()) && 
						customChannel.get(player.getName()).equalsIgnoreCase(channelName)) {
					leaveChannel(player, channelName);
				}
			}
			ChannelsConfig.getChannels().set("channels." + channelName, null);
			ChannelsConfig.saveChannels();
			tell(p, Msg.CUSTOM_CHANNELS_REMOVED, channelName);
    	}

    	else {
    		tell(p, Msg.CUSTOM_CHANNELS_NULL);
    		return false;
    	}
	
		return true;
	}
	
	public void leaveChannel(Player p, String channelName) {
		if (customChannel.containsKey(p.getName())) {
			String channel = customChannel.get(p.getName());
			// The leaver is removed before the loop, so they are not sent the player-left notice.
			// Players in no channel get null from the map and never match.
			customChannel.remove(p.getName());
			
			tell(p, Msg.CUSTOM_CHANNELS_LEFT);
					
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (channel.equalsIgnoreCase(customChannel.get(player.getName()))) {
					tell(player, Msg.CUSTOM_CHANNELS_PLAYER_LEFT, p.getName());
				}
			}
		}
		else {
			tell(p, Msg.MISC_NOT_IN_CHANNEL);
		}
	}

	public void joinChannel(Player p, String channelName) {
		if (!ChannelsConfig.getChannels().contains("channels." + channelName)) {
			tell(p, Msg.CUSTOM_CHANNELS_NULL);
		}
	
		else if (!isJoinable(channelName) && !p.hasPermission("playerchat.join.bypass")) {
			tell(p, Msg.CUSTOM_CHANNELS_JOIN_DISABLED);
		}
	
		else {
			// A player who is already in any channel must leave it before joining another.
			if (!customChannel.containsKey(p.getName())) {
				customChannel.put(p.getName(), channelName);
				PlayerChat.plugin.ModChat.remove(p.getName());
				PlayerChat.plugin.AdminChat.remove(p.getName());
					
				tell(p, Msg.CUSTOM_CHANNELS_ENTERED);
					
				// The joiner is already in the map at this point, so they receive their own joined
				// notice along with the other members.
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (customChannel.get(p.getName()).equalsIgnoreCase(customChannel.get(player.getName()))) {
						tell(player, Msg.CUSTOM_CHANNELS_PLAYER_JOINED, p.getName());
					}
				}
			}
					
			else {
				tell(p, Msg.MISC_ALREADY_IN_CHANNEL);
			}
		}
	}

	public String getChannel() {
		return channel;
	}
	
	public PlayerChat getPlugin() {
		return plugin;
	}
	
	public boolean isJoinable(String channel) {
		this.channel = channel;
		// getBoolean yields false when the key is missing, so a channel without a joinable entry
		// can only be joined with the bypass permission.
		if (ChannelsConfig.getChannels().getBoolean("channels." + channel + ".joinable")) {
			return true;
		}
		return false;
	}
	
	public void setJoinable(boolean joinable) {
		this.section.set("joinable", joinable);
		ChannelsConfig.saveChannels();
	}
	
}
