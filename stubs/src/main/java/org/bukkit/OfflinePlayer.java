// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBanned(boolean banned) {
		if (banned) {
			Bukkit.getServer().banned.add(name.toLowerCase());
		} else {
			Bukkit.getServer().banned.remove(name.toLowerCase());
		}
		System.out.println(name + " banned=" + banned);
	}
}
