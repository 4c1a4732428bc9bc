// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	/** The plug-in folder's config.yml, with the config.yml the plug-in ships as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(FileConfiguration.read(configFile.exists() ? configFile.toURI().toURL() : null),
					FileConfiguration.read(getClass().getClassLoader().getResource("config.yml")));
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
