// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit;

public class World {
	private final String name;
	/**
	 * This stub fixes the spawn point at 0 64 0 and gives no way to change it, unlike Bukkit's
	 * setSpawnLocation.
	 */
	private final Location spawn = new Location(this, 0, 64, 0);
	private long time;
	private boolean storm;
	private boolean thundering;
	private Difficulty difficulty = Difficulty.EASY;
	private int animalSpawnLimit = 15;
	private int ambientSpawnLimit = 15;

	public World(String name) {
		this.name = name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	private void changed(String what, Object value) {
		System.out.println(name + " " + what + "=" + value);
	}

	public void setTime(long time) {
		this.time = time;
		changed("time", time);
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		changed("storm", storm);
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		changed("thundering", thundering);
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
		changed("difficulty", difficulty);
	}

	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	public void setAnimalSpawnLimit(int limit) {
		animalSpawnLimit = limit;
		changed("animalSpawnLimit", limit);
	}

	public int getAmbientSpawnLimit() {
		return ambientSpawnLimit;
	}

	public void setAmbientSpawnLimit(int limit) {
		ambientSpawnLimit = limit;
		changed("ambientSpawnLimit", limit);
	}
}
