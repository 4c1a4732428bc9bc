// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit;

public enum Material {
	STONE, DIRT, COBBLESTONE, SAND, TORCH, APPLE, BREAD, IRON_INGOT, GOLD_INGOT, DIAMOND, DIAMOND_SWORD;

	/** The material of that name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
