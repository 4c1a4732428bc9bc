// Stand-in for the Bukkit server, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;
	/** Slots 0 to 35 hold items, 36 to 39 boots, leggings, chestplate and helmet. */
	private final ItemStack[] slots = new ItemStack[40];

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void setItem(int slot, ItemStack item) {
		if (slots[slot] != item) {
			slots[slot] = item;
			System.out.println(owner + " inventory[" + slot + "]=" + item);
		}
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(37, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}

	public void setHelmet(ItemStack item) {
		setItem(39, item);
	}

	/** Puts the stack in the first empty slot; a full inventory takes nothing. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < 36; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				System.out.println(owner + " inventory+ " + item);
				return;
			}
		}
	}
}
