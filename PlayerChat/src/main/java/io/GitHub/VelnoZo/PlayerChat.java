/*
 * Bukkit plugin entry point. On enable it publishes itself in the static plugin field, loads the
 * config and the channels, nicknames and messages files, and registers the chat listener and the
 * chat command handler. It then starts metrics and, if enabled, checks for an update. It also owns
 * the per-player state, keyed by player name, that the other classes read and change through that
 * static field.
 */
package io.GitHub.VelnoZo;

import static io.GitHub.VelnoZo.messenger.Messenger.info;
import static io.GitHub.VelnoZo.messenger.Messenger.warning;

import io.GitHub.VelnoZo.commands.CommandHandler;
import io.GitHub.VelnoZo.config.ChannelsConfig;
import io.GitHub.VelnoZo.config.MessagesConfig;
import io.GitHub.VelnoZo.config.NicknamesConfig;
import io.GitHub.VelnoZo.resources.MetricsLite;
import io.GitHub.VelnoZo.resources.Updater;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerChat extends JavaPlugin {

	private CommandHandler handler;
	
	public static PlayerChat plugin;
	
	/**
	 * Mute and the four maps are concurrent collections because ChatListener's
	 * AsyncPlayerChatEvent handlers read them, and those handlers may run off the main server
	 * thread.
	 */
	public CopyOnWriteArrayList<String> Mute = new CopyOnWriteArrayList<String>();
    
	public ConcurrentHashMap<String, Boolean> Chatspy = new ConcurrentHashMap<String, Boolean>();
    public ConcurrentHashMap<String, Boolean> AdminChat = new ConcurrentHashMap<String, Boolean>();
    public ConcurrentHashMap<String, Boolean> ModChat = new ConcurrentHashMap<String, Boolean>();
    /**
     * Maps a player name to the custom channel they speak in; Channel aliases this same map.
     */
    public ConcurrentHashMap<String, String> CustomChat = new ConcurrentHashMap<String, String>();
    
    /**
     * Written once by updateCheck and read by ChatListener when a moderator joins.
     */
    public static boolean update = false;
    public static String latestName = "";

    @Override
	public void onEnable() {
		// Must run first, because Channel's field initializer and the static helpers read
		// PlayerChat.plugin, which stays null until setVariables sets it.
		setVariables();		
		loadConfigFiles();
		registerListeners();
		registerCommands();
		startMetrics();
        updateCheck();
	}
	
	private void updateCheck() {
        if (getConfig().getBoolean("Update-Notifications", true)) {
            // The result is stored rather than announced. With notifications off, update stays
            // false, so no join notice is sent.
            Updater updater = new Updater(this, 68348, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
            PlayerChat.update = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
            PlayerChat.latestName = updater.getLatestName();
        } else {
            warning("Why you no like being notified about updates?! :(");
       }	
	}

	private void setVariables() {
		plugin = this;
	}

	private void startMetrics() {
		try {
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		} catch (IOException e) {
			info("Why you no use metrics???");
		}
	}

	private void loadConfigFiles() {
		// Copies the bundled config.yml only if it is missing, then saves it again with the
		// generated header.
		saveDefaultConfig();
		getConfig().options().header(getHeader());
		saveConfig();
		
		ChannelsConfig.loadChannelsFile();
		NicknamesConfig.loadNicknamesFile();
		MessagesConfig.loadMessagesFile();
	}

	private void registerListeners() {
		getServer().getPluginManager().registerEvents(new ChatListener(this), this);
	}

	private void registerCommands() {
		handler = new CommandHandler(this);
		this.getCommand("chat").setExecutor(handler);
	}
	
	public boolean has(Player p, String s) {
		return p.hasPermission(s);
	}
	
	public boolean has(CommandSender s, String perm) {
		// The console passes every permission check; any other sender is cast to Player.
		if (s instanceof ConsoleCommandSender) {
			return true;
		}
		return has((Player) s, perm);
	}
	
    private String getHeader() {
        final String sep = System.getProperty("line.separator");
        return "+ ------------------------------------------------------------------------------------------ + #" +
        sep + "PlayerChat v" + this.getDescription().getVersion() + " - configuration-file" +
        sep + "Report bugs with this plugin here: https://repo.example/playerchat/issues" +
        sep + "View an in-depth config.yml: https://repo.example/PlayerChat/blob/master/config.yml" +
        sep + "Happy Configuring!" +
        sep + "+ ------------------------------------------------------------------------------------------ + #";
    }
}
