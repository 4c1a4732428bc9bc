package me.rensano.server;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in as the stand-in server does, types console lines and reads what it prints. */
class MainTest {
	@TempDir
	File folder;
	StandInServer server;

	/**
	 * Captures only what this call prints, server start-up included, and restores System.out in
	 * finally so a throwing line does not leave output redirected for later tests.
	 */
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			// The server is built lazily, so the first run after a stop starts a new one that
			// enables the plug-in again and reads the config it saved.
			if (server == null) {
				server = new StandInServer(getClass().getClassLoader(), folder);
			}
			for (String line : lines) {
				// handle returns false only for stop. The server is rebuilt only at the start of
				// run, so stop must be the last line of a call.
				if (!server.handle(line)) {
					server = null;
				}
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue(printed.contains(part), part + " is not in:\n" + printed);
		}
	}

	/**
	 * The plug-in's saved config, under the folder that plugin.yml's name gives.
	 */
	Path config() {
		return new File(folder, "Double/config.yml").toPath();
	}

	@BeforeEach
	void join() throws Exception {
		// A test that stops the server must type join again afterwards, as joinRestoresNickAndFly
		// and bannedShowsConfig do.
		run("join Steve", "join Alex");
	}

	@Test
	void enableCopiesConfigAndDisableSavesIt() throws Exception {
		// The shipped defaults must already be on disk right after enable, before any command has
		// run.
		has(Files.readString(config()), "banned: []");
		run("Steve /fly", "stop");
		has(Files.readString(config()), "fly: true");
	}

	@Test
	void joinRestoresNickAndFly() throws Exception {
		run("Steve /nick &4Bob", "Steve /fly", "stop");
		// The join on the new server is expected to apply the saved nick, with &4 shown as §4, and
		// the saved flight.
		has(run("join Steve"), "Steve displayName=§4Bob", "Steve allowFlight=true");
	}

	@Test
	void kill() throws Exception {
		has(run("Steve /kill", "Steve /kill Alex"), "Steve health=0.0", "Alex health=0.0", "You have killed Alex");
	}

	@Test
	void home() throws Exception {
		run("move Steve 5 70 -3", "Steve /sethome", "move Steve 1 2 3");
		has(run("Steve /home"), "Steve location=5.0 70.0 -3.0");
	}

	@Test
	void spawn() throws Exception {
		run("move Steve 1 2 3", "Steve /setspawn");
		has(run("Alex /spawn"), "Alex location=1.0 2.0 3.0");
	}

	@Test
	void chat() throws Exception {
		has(run("Steve /chat Alex hi"), "Steve < <Alex> hi");
	}

	@Test
	void load() throws Exception {
		// The expected echo keeps the raw & code, unlike the display name.
		has(run("Steve /nick &4Bob", "Steve /load"), "Steve < &4Bob");
	}

	@Test
	void level() throws Exception {
		has(run("Steve /level 5", "Steve /level 7 Alex"), "Steve level=5", "Alex level=7");
	}

	@Test
	void speedWalkingAndFlying() throws Exception {
		// Speeds are typed in tenths, so 5 gives walkSpeed 0.5. 20, 11 and x are out of range or
		// not numbers and must not print an exception; Player throws outside -1 to 1. The expected
		// lines show that once Steve is flying, /speed sets fly speed, for Alex as well.
		String printed = run("Steve /speed 5", "Steve /speed 4 Alex", "Steve /speed 20", "Steve /speed x Alex", "Steve /fly", "flying Steve", "Steve /speed 3",
				"Steve /speed 2 Alex", "Steve /speed 11");
		has(printed, "Steve walkSpeed=0.5", "Alex walkSpeed=0.4", "Steve flySpeed=0.3", "Alex flySpeed=0.2");
		assertFalse(printed.contains("Exception"));
	}

	@Test
	void flyToggles() throws Exception {
		has(run("Steve /fly", "Steve /fly", "Steve /fly Alex"), "Steve allowFlight=true", "Steve allowFlight=false", "Alex allowFlight=true");
	}

	@Test
	void bannedShowsConfig() throws Exception {
		has(run("Steve /banned", "stop"), "Steve < []");
		// Writing the file while the server is stopped acts as a manual edit, which the next run's
		// new server reads.
		Files.writeString(config(), "banned: [Alex]");
		has(run("join Steve", "Steve /banned"), "Steve < [Alex]");
	}

	@Test
	void dayAndNight() throws Exception {
		has(run("Steve /day", "Steve /night"), "world time=0", "world time=16000");
	}

	@Test
	void sun() throws Exception {
		has(run("Steve /sun"), "world storm=false", "world thundering=false");
	}

	@Test
	void tpAndTphere() throws Exception {
		run("move Alex 9 9 9");
		has(run("Steve /tp Alex"), "Steve location=9.0 9.0 9.0");
		run("move Steve 1 2 3");
		has(run("Steve /tphere Alex"), "Alex location=1.0 2.0 3.0");
	}

	@Test
	void hp() throws Exception {
		// hp takes hearts: 5 gives health 10.0 and 3 gives 6.0. 11 would be 22, so it is expected
		// to be capped at the maximum of 20.0.
		has(run("Steve /hp 5", "Steve /hp 3 Alex", "Steve /hp 11"), "Steve health=10.0", "Alex health=6.0", "Steve health=20.0");
	}

	@Test
	void kick() throws Exception {
		// A kick without a reason is expected to use a default reason that names the kicker. The
		// kicked player is no longer online, so Alex joins again before the second kick.
		has(run("Steve /kick Alex"), "Alex kicked: You have been kicked by: Steve", "Steve < §b[Double] §7Steve§a kicked §7Alex");
		has(run("join Alex", "Steve /kick Alex bye now"), "Alex kicked: bye now");
	}

	@Test
	void consoleLogs() throws Exception {
		has(run("/console"), "[INFO] Send from console");
	}

	@Test
	void banAndUnban() throws Exception {
		has(run("Steve /ban Alex", "join Alex"), "Alex kicked: You have been banned", "Alex can't join");
		has(run("Steve /unban Alex", "join Alex"), "Alex joined");
	}

	@Test
	void item() throws Exception {
		// Without an amount, a stack of 64 is expected. Names are typed in lower case, but the
		// printed Material names are upper case.
		has(run("Steve /item diamond", "Steve /item stone 5", "Steve /item dirt 3 Alex"), "Steve inventory+ DIAMOND x64", "Steve inventory+ STONE x5",
				"Alex inventory+ DIRT x3");
	}

	@Test
	void clear() throws Exception {
		run("Steve /item diamond", "Steve /item stone", "Alex /item dirt");
		// Clearing is reported as slots set back to null. Steve's slot 1 held stone, and Alex's
		// slot 0 held dirt.
		has(run("Steve /clear", "Steve /clear Alex"), "Steve inventory[1]=null", "Alex inventory[0]=null");
	}

	@Test
	void feed() throws Exception {
		has(run("Steve /feed", "Steve /feed Alex"), "Steve foodLevel=20", "Alex foodLevel=20");
	}

	@Test
	void butcher() throws Exception {
		String printed = run("Steve /butcher");
		// butcher must switch to peaceful with zero spawn limits at once. The old values, easy and
		// 15, must come back on the first tick, so the task's delay is at most one tick.
		has(printed, "world difficulty=PEACEFUL", "world animalSpawnLimit=0");
		assertFalse(printed.contains("difficulty=EASY") || printed.contains("difficulty=HARD"));
		has(run("tick"), "world difficulty=EASY", "world animalSpawnLimit=15", "world ambientSpawnLimit=15");
	}

	@Test
	void nick() throws Exception {
		has(run("Steve /nick &4Bob", "Steve /nick Al Alex"), "Steve displayName=§4Bob", "Alex displayName=Al");
		has(Files.readString(config()), "nick: Al");
	}

	@Test
	void fire() throws Exception {
		// Two bare /fire calls are expected to print 0 and then 999999, and a number sets that
		// many ticks.
		has(run("Steve /fire", "Steve /fire", "Steve /fire 40", "Steve /fire Alex 20"), "Steve fireTicks=0", "Steve fireTicks=999999", "Steve fireTicks=40",
				"Alex fireTicks=20");
	}

	@Test
	void gm() throws Exception {
		// Bare /gm is expected to switch between creative and survival.
		has(run("Steve /gm", "Steve /gm", "Steve /gm Alex"), "Steve gameMode=CREATIVE", "Steve gameMode=SURVIVAL", "Alex gameMode=CREATIVE");
	}

	@Test
	void namesNotOnline() throws Exception {
		// Bob never joined. Each command has its own not-online message, and no change line may be
		// printed for Bob, which is checked by the absence of the "Bob " prefix.
		String printed = run("Steve /kill Bob", "Steve /hp 3 Bob", "Steve /clear Bob", "Steve /feed Bob", "Steve /speed 2 Bob", "Steve /gm Bob");
		has(printed, "Could not find player", "Couldn't find player.", "Please do /clear", "Player offline", "Player is not online.", "Player is offline.");
		assertFalse(printed.contains("Bob "));
	}

	@Test
	void badArguments() throws Exception {
		// Each bad argument must print its message and change nothing, which is checked by the
		// absence of any health, fire or inventory line.
		String printed = run("Steve /hp x", "Steve /hp 0", "Steve /fire x", "Steve /item stone x", "Steve /item foo", "Steve /tp", "Steve /nick", "Steve /kick");
		has(printed, "Please use a number.", "Please use a number above 0.", "Please use a number: /item", "Please use the item name", "Please specify a player",
				"Please type a nick", "Please type a name.");
		assertFalse(printed.contains("health=") || printed.contains("fireTicks=") || printed.contains("inventory+"));
	}
}
