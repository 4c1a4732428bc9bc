// Stand-in for the Bukkit server, not the real one: loads one plug-in and takes console lines.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

public class StandInServer {
	/** The server's log shows on its console, standard output. */
	private static final Logger LOG = Logger.getLogger("Minecraft");
	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	private final Server server = new Server();
	private final World world = server.getWorlds().get(0);
	private final CommandSender console = message -> System.out.println("CONSOLE < " + message);
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in whose plugin.yml the loader holds; its folder goes under pluginsFolder. */
	public StandInServer(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = FileConfiguration.read(loader.getResource("plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		Bukkit.setServer(server);
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	/** Takes one console line: join NAME, move NAME X Y Z, flying NAME, tick, NAME /COMMAND, /COMMAND or stop. False once stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/")) {
				dispatch(console, line.substring(1));
			} else if (words[0].equals("stop")) {
				plugin.onDisable();
				return false;
			} else if (words[0].equals("join")) {
				join(words[1]);
			} else if (words[0].equals("move")) {
				player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words[0].equals("tick")) {
				server.getScheduler().tick();
			} else if (words[0].equals("flying")) {
				Player player = player(words[1]);
				player.setFlying(player.getAllowFlight());
			} else if (words.length > 1 && words[1].startsWith("/")) {
				dispatch(player(words[0]), line.substring(line.indexOf('/') + 1));
			} else {
				System.out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		return true;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void join(String name) throws ReflectiveOperationException {
		if (server.banned.contains(name.toLowerCase())) {
			System.out.println(name + " can't join: banned");
			return;
		}
		Player player = new Player(name, world.getSpawnLocation());
		server.players.put(name.toLowerCase(), player);
		System.out.println(name + " joined");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	/** Hands a command that plugin.yml declares to the plug-in. */
	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.trim().split(" +");
		String name = words[0].toLowerCase();
		// Only names declared in plugin.yml match here, while Bukkit also accepts a command's
		// aliases.
		if (commands.containsKey(name)) {
			// The returned boolean is ignored here, while Bukkit sends the command's usage text
			// when onCommand returns false.
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	/** java -jar bukkit-standin.jar PLUGIN.jar: runs the plug-in in plugins/ under the current folder. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader());
		StandInServer standIn = new StandInServer(loader, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!standIn.handle(line)) {
				return;
			}
		}
		standIn.handle("stop");
	}
}
