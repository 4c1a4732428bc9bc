// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit;

public enum Difficulty {
	PEACEFUL, EASY, HARD
}
