// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Holds each task until the server's clock has gone on by its delay in ticks. */
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> due = new ArrayList<>();
	private long now;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
		due.add(now + delay);
	}

	/** Moves the clock on by one tick and runs the tasks that fall due. */
	public void tick() {
		now++;
		for (int i = 0; i < tasks.size(); i++) {
			if (due.get(i) <= now) {
				due.remove(i);
				tasks.remove(i--).run();
			}
		}
	}
}
