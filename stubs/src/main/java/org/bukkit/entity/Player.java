// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** An online player; each change prints a line "NAME what=value". */
public class Player extends OfflinePlayer implements CommandSender {
	private final PlayerInventory inventory;
	private Location location;
	private String displayName;
	private boolean allowFlight;
	private boolean flying;
	private double health = 20;
	private int level;
	private int foodLevel = 20;
	private int fireTicks;
	private float flySpeed = 0.1f;
	private float walkSpeed = 0.2f;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
		displayName = name;
		inventory = new PlayerInventory(name);
	}

	private void changed(String what, Object value) {
		System.out.println(getName() + " " + what + "=" + value);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(getName() + " < " + message);
	}

	public void setDisplayName(String name) {
		displayName = name;
		changed("displayName", name);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying = flying && flight;
		changed("allowFlight", flight);
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		// Bukkit throws when flying is turned on while allowFlight is false; this stub sets it
		// regardless.
		flying = value;
		changed("flying", value);
	}

	public double getMaxHealth() {
		return 20;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("health must be from 0 to " + getMaxHealth() + ": " + health);
		}
		this.health = health;
		changed("health", health);
	}

	public void setLevel(int level) {
		this.level = level;
		changed("level", level);
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
		changed("foodLevel", value);
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
		changed("fireTicks", ticks);
	}

	private static void checkSpeed(float value) {
		if (value < -1 || value > 1) {
			throw new IllegalArgumentException("speed must be from -1 to 1: " + value);
		}
	}

	public void setFlySpeed(float value) {
		checkSpeed(value);
		flySpeed = value;
		changed("flySpeed", value);
	}

	public void setWalkSpeed(float value) {
		checkSpeed(value);
		walkSpeed = value;
		changed("walkSpeed", value);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		changed("gameMode", mode);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		location = to;
		changed("location", to);
	}

	public void teleport(Player to) {
		teleport(to.getLocation());
	}

	/** Says the text to every online player, as this player. */
	public void chat(String text) {
		// Bukkit's chat runs text that starts with / as a command, while this stub always
		// broadcasts it.
		Bukkit.getServer().broadcastMessage("<" + displayName + "> " + text);
	}

	public void kickPlayer(String reason) {
		Bukkit.getServer().players.remove(getName().toLowerCase());
		System.out.println(getName() + " kicked: " + reason);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
