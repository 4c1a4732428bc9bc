/*
 * Provides a single Bukkit plugin class that is both its own join listener and the handler for
 * every command it declares. onCommand picks a branch by comparing the command name
 * case-insensitively. Each branch mostly acts on the sending player, on an online player named in
 * the arguments, or on the sender's world. Per-player data (nick, fly flag, home coordinates) and
 * the shared spawn point live in the plugin config under keys built from the player's name.
 * onPlayerJoin reads the nick and fly keys back to restore them. Some writes save the config at
 * once, while fly flags stay in memory until onDisable saves them.
 */
package me.rensano.server;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Toggled by /fire with no arguments; it is one field for the whole plugin instance, so every
	 * player who runs /fire flips the same flag.
	 */
	boolean onFire = false;
	boolean fly = false;
	
	  /**
	   * Restores a joining player's display name and flight permission from the config keys
	   * "<name>.nick" and "<name>.fly".
	   */
	  @EventHandler
	  public void onPlayerJoin(PlayerJoinEvent event) {
	    Player p = event.getPlayer();
	    
	    // Nicks are stored with '&' color markers, as typed to /nick, and are turned into '§'
	    // section codes only when applied, so "&aBob" becomes "§aBob".
	    String nick = (String) getConfig().get(p.getName() + ".nick");
	    
	    if (nick != null) {
	      p.setDisplayName(nick.replaceAll("&", "§"));
	    }
	    
	    // Echoes the stored fly value to the player as a string.
	    p.sendMessage(getConfig().getString(p.getName() + ".fly"));
	    
	    // getString turns the Boolean stored by /fly into "true" or "false". Putting the constant
	    // first makes a player with no fly key fall into the else branch and lose flight.
	    if ("true".equals(getConfig().getString(p.getName() + ".fly"))) {
	      p.setAllowFlight(true);
	    } else {
	    	p.setAllowFlight(false);
	    }
	    
	  }
	
	  /**
	   * Logger named "Minecraft", used for the enable, disable and console messages.
	   */
	  Logger logger = Logger.getLogger("Minecraft");
	  
	@Override
	public void onEnable() {
		// Registers this same instance as the listener, so onPlayerJoin reads the config this
		// class manages.
		getServer().getPluginManager().registerEvents(this, this);
		
		logger.info("De plugin die alles doet is aan!");
		// Defaults are copied and written before reloadConfig rereads the file from disk.
		loadConfiguration();
		reloadConfig();
	}
	@Override
	public void onDisable() {
		logger.info("De plugin die alles doet is uit!");
		// Writes the in-memory config, including fly flags that /fly sets without saving.
		saveConfig();
	}
	
  /**
   * Captured once when the plugin object is built; used only for the kick broadcast.
   */
  Server server = Bukkit.getServer();
  
  /**
   * Treats any string Double.parseDouble accepts as numeric, so "2.5", "-3" and "1e2" all pass.
   * Callers then parse again and often cast to int, which truncates, e.g. "2.9" becomes 2.
   */
  public static boolean isNumeric(String str)
  {
    try
    {
      Double.parseDouble(str);
    }
    catch(NumberFormatException nfe)
    {
      return false;
    }
    return true;
  }
	
  /**
   * Sets inventory indexes 0 to 37 to null one by one, then clears the four armor slots
   * explicitly.
   */
  public void clearInv(Player p){
		for(int j =0; j< 38; j++)
		{
			p.getInventory().setItem(j, null);
		}
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
	}
  
	/**
	 * copyDefaults(true) makes the defaults appear in the live config, and saveConfig writes them
	 * so the file exists on disk.
	 */
	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Dispatches by command name through one if/else chain, and p is null for a console sender.
	 * Returning false makes Bukkit show the command's usage; most branches fall through to the
	 * final return true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Player p = sender instanceof Player ? (Player) sender : null;
		
		if (cmd.getName().equalsIgnoreCase("kill")){
			// With no arguments the sender kills themselves. Otherwise args[0] names the online
			// player to kill, and extra arguments are ignored.
			if(args.length == 0){
			p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN +" You have killed yourself.");
			p.setHealth(0);
			return true;
			}else{
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null){
					p.sendMessage(ChatColor.RED+"Could not find player");
					return true;
				} else{
					target.setHealth(0);
					target.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN +" A admin didn't like you i guess.");
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN +" You have killed " + target.getName());
					return true;
				}
			}
		} else
		
		if(cmd.getName().equalsIgnoreCase("sethome")){
			// Only whole-block coordinates are stored, keyed by player name. The world is not
			// saved, so /home later teleports within whatever world the player is in.
			getConfig().set(p.getName() + ".x", p.getLocation().getBlockX());
			getConfig().set(p.getName() + ".y", p.getLocation().getBlockY());
			getConfig().set(p.getName() + ".z", p.getLocation().getBlockZ());
			saveConfig();
		} else
		if(cmd.getName().equalsIgnoreCase("home")){
			// Each coordinate falls back to the current world's spawn block when no home was set,
			// so a player without a home is sent to spawn.
			int x = getConfig().getInt(p.getName() + ".x", p.getWorld().getSpawnLocation().getBlockX());
			int y = getConfig().getInt(p.getName() + ".y", p.getWorld().getSpawnLocation().getBlockY());
			int z = getConfig().getInt(p.getName() + ".z", p.getWorld().getSpawnLocation().getBlockZ());
			p.teleport(new Location(p.getWorld(),x, y, z));
		} else
		if(cmd.getName().equalsIgnoreCase("spawn")){
			// Reads the keys written by /setspawn, with the same world-spawn fallback for each
			// coordinate.
			int x = getConfig().getInt(".spawn.x", p.getWorld().getSpawnLocation().getBlockX());
			int y = getConfig().getInt(".spawn.y", p.getWorld().getSpawnLocation().getBlockY());
			int z = getConfig().getInt(".spawn.z", p.getWorld().getSpawnLocation().getBlockZ());
			p.teleport(new Location(p.getWorld(),x, y, z));
		} else
		if(cmd.getName().equalsIgnoreCase("chat")){
			// Joins args[1] onward, each followed by a space, so "/chat Alex hi all" produces "hi
			// all ", which Alex is made to say.
			StringBuilder builder = new StringBuilder();
		    for (int i = 1; i < args.length; ++i) {
		    	builder.append(args[i] + " ");
		    }
		    String text = builder.toString();
		    if(args.length == 0){
			    p.sendMessage(ChatColor.RED + "Select a player.");
			    return false;
			} else if(args.length > 0){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null){
					p.sendMessage(ChatColor.RED+"Could not find player");
					return false;
				} else{
					target.chat(text);
				}
			}
		    return true;
		
		} else
		if(cmd.getName().equalsIgnoreCase("load")){
			// Shows the sender their stored nick.
			p.sendMessage(getConfig().getString(p.getName() + ".nick"));
		} else
		if(cmd.getName().equalsIgnoreCase("level")){
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please use /level <PLAYER> <LEVEL>.");
			} else if(args.length == 1 && isNumeric(args[0])){
				p.setLevel((int) Double.parseDouble(args[0]));
			} else if(args.length == 2){
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is offline.");
				} else if(isNumeric(args[0])){
					target.setLevel((int) Double.parseDouble(args[0]));
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+"'s level to "+ChatColor.GRAY+args[0]+ChatColor.GREEN+".");
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("speed")){
			// The sender's own flying state picks fly speed or walk speed, even when the change is
			// aimed at another player.
			if(p.isFlying()){
				if(args.length == 0){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Specify a speed/player.");
				} else if(args.length == 1){
					// Input from -10 to 10 is divided by 10 into the -1 to 1 range the speed
					// setters take, so "5" gives 0.5. Out-of-range or non-numeric input does
					// nothing and sends no message.
					if(isNumeric(args[0]) && Math.abs(Float.parseFloat(args[0])) <= 10){
						p.setFlySpeed(Float.parseFloat(args[0])/10);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Flyspeed set to "+ChatColor.GRAY+args[0]);
					}
				} else if(args.length == 2){
					// With two arguments the speed comes first and the player second.
					Player target = Bukkit.getServer().getPlayer(args[1]);
					if(target == null){
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is not online.");
					} else if(isNumeric(args[0]) && Math.abs(Float.parseFloat(args[0])) <= 10){
						target.setFlySpeed(Float.parseFloat(args[0])/10);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+"'s flying speed to "+ChatColor.GRAY+args[0]);
					}
				}
			} else if (!p.isFlying()){
				if(args.length == 0){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Specify a speed/player.");
				} else if(args.length == 1){
					if(isNumeric(args[0]) && Math.abs(Float.parseFloat(args[0])) <= 10){
						p.setWalkSpeed(Float.parseFloat(args[0])/10);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Walkspeed set to "+ChatColor.GRAY+args[0]);
					}
				} else if(args.length == 2){
					Player target = Bukkit.getServer().getPlayer(args[1]);
					if(target == null){
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is not online.");
					} else if(isNumeric(args[0]) && Math.abs(Float.parseFloat(args[0])) <= 10){
						target.setWalkSpeed(Float.parseFloat(args[0])/10);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+"'s walk speed to "+ChatColor.GRAY+args[0]);
					}
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("fly")){
			if(args.length == 0){
				// Toggles flight and records the new state under "<name>.fly". The change stays in
				// memory until onDisable saves it, though onPlayerJoin reads it within the same
				// run.
				if(p.getAllowFlight()){
					p.setAllowFlight(false);
					getConfig().set(p.getName() + ".fly", false);
				} else
				if(!p.getAllowFlight()){
					p.setAllowFlight(true);
					getConfig().set(p.getName() + ".fly", true);
				}
		    } else
			if(args.length == 1){
				// With one argument the named online player is toggled instead; an unknown name
				// does nothing.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target != null){
					if(target.getAllowFlight()){
						target.setAllowFlight(false);
						getConfig().set(target.getName() + ".fly", false);
						} else
					if(!target.getAllowFlight()){
						target.setAllowFlight(true);	
						getConfig().set(target.getName() + ".fly", true);
					}
				}
		    }
		} else
		if(cmd.getName().equalsIgnoreCase("banned")){
			// Prints whatever object is stored under ".banned" via toString.
			p.sendMessage(getConfig().get(".banned").toString());
		} else
		if (cmd.getName().equalsIgnoreCase("day")) {
			p.sendMessage(ChatColor.AQUA+"[Double] "+ChatColor.GREEN+" Set the time to "+ChatColor.GRAY+"day.");
			// Sets the sender's world clock to tick 0; /night uses tick 16000.
			p.getWorld().setTime(0L);
		} else
		if (cmd.getName().equalsIgnoreCase("night")) {
			p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set the time to "+ChatColor.GRAY+"night.");
			p.getWorld().setTime(16000L);
		} else
		if (cmd.getName().equalsIgnoreCase("sun")) {
		    // Clears both storm and thunder so the weather is fully clear.
		    p.getWorld().setStorm(false);
			p.getWorld().setThundering(false);
			p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Weather set to sunny.");
		} else
		if(cmd.getName().equalsIgnoreCase("tp")){
			// Teleports the sender to the named player; more than one argument does nothing.
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please specify a player: /tp <PLAYER>");
			} else if(args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is offline.");
				} else{
					p.teleport(target);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Teleported you to "+ target.getName());
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("hp")){
			// Amounts are in hearts: they are doubled into health points and capped by max health,
			// so "5" sets 10.0 and "15" with max 20 sets 20.0. Values below 1 are refused.
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA + "Please do: /hp <PLAYER> <AMOUNT>");
			} else if (args.length == 1){
				if(isNumeric(args[0])){
					if(Double.parseDouble(args[0]) < 1){
						p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use a number above 0.");
					} else {
						p.setHealth(Math.min(Double.parseDouble(args[0]) * 2, p.getMaxHealth()));
						p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN + " Set your health to " + ChatColor.GRAY + args[0]);
					}
				} else{
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use a number.");
				}
			} else if(args.length == 2){
				// With two arguments the amount comes first and the player second, and no
				// confirmation is sent on success.
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if (target == null) {
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Couldn't find player.");
				} else {
					if (isNumeric(args[0])) {
						if (Double.parseDouble(args[0]) < 1) {
							p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use a number above 0.");
						} else {
							target.setHealth(Math.min(Double.parseDouble(args[0]) * 2, target.getMaxHealth()));
						}
					} else {
						p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use a number.");
					}
				}
			} 
		} else
		if(cmd.getName().equalsIgnoreCase("kick")){
			// Builds the reason from args[1] onward, each word followed by a space.
			StringBuilder builder = new StringBuilder();
		    for (int i = 1; i < args.length; ++i) {
		        builder.append(args[i] + " ");
		    }
		    String kickMessage = builder.toString();
		    if(args.length == 0){
		    	p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please type a name. /kick <PLAYER>");
		    	return false;
		    }else
		    	if(args.length == 1){
		    		Player target = Bukkit.getServer().getPlayer(args[0]);
		    		if(target == null){
		    			p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Player is offline.");
		    			return false;
		    		}
		    		target.kickPlayer("You have been kicked by: " + p.getName());
		    		server.broadcastMessage(ChatColor.AQUA + "[Double] " + ChatColor.GRAY + p.getName() + ChatColor.GREEN + " kicked " + ChatColor.GRAY + target.getName());
		    		return true;
		    	}else
			    	if(args.length >= 2){
			    		 	Player target = Bukkit.getServer().getPlayer(args[0]);
			    		 	if(target == null){
			    		 		p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Player is offline.");
				    			return false;
			    		 	}
			    		 	target.kickPlayer(kickMessage);
			    		 	return true;
					}else{
						p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please do: /kick <PLAYER> <REASON>");
					    return false;
					}
		} else
		if(cmd.getName().equalsIgnoreCase("setspawn")){
			// The server spawn uses keys beginning with ".spawn", separate from per-player names,
			// and is saved immediately.
			getConfig().set(".spawn.x", p.getLocation().getBlockX());
			getConfig().set(".spawn.y", p.getLocation().getBlockY());
			getConfig().set(".spawn.z", p.getLocation().getBlockZ());
			saveConfig();
		} else
		if (cmd.getName().equalsIgnoreCase("console")) {
	        // Only logs when the sender is not a player; players who run it get no response.
	        if (!(sender instanceof Player)) {
	        	logger.info("Send from console");
	        }
		} else
		if(cmd.getName().equalsIgnoreCase("unban")){
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please select a player");
			} else if(args.length == 1){
				// Looks up the player by name whether or not they are online, so offline players
				// can be unbanned. The confirmation echoes the typed name.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				target.setBanned(false);
				p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN + " Un Banned " + ChatColor.GRAY + args[0]);
			}
		} else
		if(cmd.getName().equalsIgnoreCase("ban")){
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please select a player");
			} else if(args.length == 1){
				// Banning needs the target online. They are kicked first, and the ban flag is set
				// afterwards.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Player is offline");
				} else{
					target.kickPlayer("You have been banned");
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN + " Banned " + ChatColor.GRAY + target.getName());
					target.setBanned(true);
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("item")){
			if(args.length == 0){
				
			} else if(args.length == 1){
				// Item names are matched by upper-casing the argument against Material constants,
				// so "diamond" finds DIAMOND. One argument gives a stack of 64.
				Material mat = Material.getMaterial(args[0].toUpperCase());
				if(mat == null){
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use the item name: /item diamond");
				} else{
					ItemStack item = new ItemStack(mat, 64);
					p.getInventory().addItem(item);
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.GREEN + " Gave you " + ChatColor.GRAY + mat);
				}
			} else if(args.length == 2){
				// The second argument is the amount, truncated to an int, e.g. "32.7" gives 32.
				Material mat = Material.getMaterial(args[0].toUpperCase());
				if(mat == null){
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use the item name: /item diamond");
				} else if(isNumeric(args[1])){
					ItemStack item = new ItemStack(mat, (int) Double.parseDouble(args[1]));
					p.getInventory().addItem(item);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Gave you "+ChatColor.GRAY+mat+ChatColor.GREEN+" with amount of "+ChatColor.GRAY+(int) Double.parseDouble(args[1]));
				} else{
					p.sendMessage(ChatColor.AQUA + "[Double]" + ChatColor.RED + " Error: Please use a number: /item diamond 32");
				}
			} else if(args.length == 3){
				// Three arguments give the items to the player named third, as in "/item diamond
				// 16 Alex". The target gets the message, not the sender.
				Material mat = Material.getMaterial(args[0].toUpperCase());
				if(mat == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please use the item name: /item diamond");
				} else if(isNumeric(args[1])){
					Player target = Bukkit.getServer().getPlayer(args[2]);
					if(target == null){
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is offline.");
					} else{
						ItemStack item = new ItemStack(mat, (int) Double.parseDouble(args[1]));
						target.getInventory().addItem(item);
						target.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Gave you "+ChatColor.GRAY+mat+ChatColor.GREEN+" with amount of "+ChatColor.GRAY+(int) Double.parseDouble(args[1])+ChatColor.GREEN+" to "+ChatColor.GRAY+target.getName());
					}
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("clear")){
			// Without arguments the sender's own inventory is cleared. The unknown-player message
			// repeats the usage.
			if(args.length == 0){
				clearInv(p);
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Cleared your inventory.");
			} else if(args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please do /clear <PLAYER>");
				} else{
					clearInv(target);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Cleared "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+" inventory.");
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("feed")){
			if(args.length == 0){
				// 20 is a full food bar.
				p.setFoodLevel(20);
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Feeded you.");
			} else if(args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player offline");
				} else{
					target.setFoodLevel(20);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Feeded "+ChatColor.GRAY+target.getName());
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("butcher")){
			// Saves the world's difficulty and its animal and ambient spawn limits before
			// overwriting them. The task scheduled one tick later puts the same values back.
			World world = p.getWorld();
			Difficulty difficulty = world.getDifficulty();
			int animals = world.getAnimalSpawnLimit();
			int ambient = world.getAmbientSpawnLimit();
			world.setDifficulty(Difficulty.PEACEFUL);
			world.setAnimalSpawnLimit(0);
			world.setAmbientSpawnLimit(0);
			// Runs on the server scheduler after a one-tick delay, so peaceful mode and zero spawn
			// limits last a single tick; the lambda uses the saved locals.
			getServer().getScheduler().runTaskLater(this, () -> {
				world.setDifficulty(difficulty);
				world.setAnimalSpawnLimit(animals);
				world.setAmbientSpawnLimit(ambient);
			}, 1L);
		} else
		if(cmd.getName().equalsIgnoreCase("nick")){
			// One argument sets the sender's nick; two set the nick (first) for the player named
			// second. The raw text with '&' is saved at once so onPlayerJoin can reapply it.
			if(args.length == 0){
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please type a nick");
			} else if(args.length == 1){
				p.setDisplayName(args[0].replaceAll("&", "§"));
				p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set your nick to "+ChatColor.GRAY+args[0]);
				getConfig().set(p.getName() + ".nick", args[0]);
				saveConfig();
			} else if(args.length == 2){
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+"  Error: Player is offline");
				} else{
					target.setDisplayName(args[0].replaceAll("&", "§"));
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+" nick to "+ChatColor.GRAY+args[0]);
					getConfig().set(target.getName()+ ".nick", args[0]);
					saveConfig();
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("tphere")){
			// Pulls the named online player to the sender; no arguments or an unknown name do
			// nothing.
			if(args.length == 0){
				
			} else if(args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target != null){
					target.teleport(p);
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("fire")){
			// With no arguments, the shared onFire flag decides whether to ignite for 999999 ticks
			// or extinguish, regardless of the sender's actual fire state.
			if(args.length == 0){
				if(onFire == false){
					onFire = true;
					p.setFireTicks(999999);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Turned yourself on fire.");
				} else if(onFire == true){
					onFire = false;
					p.setFireTicks(0);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Extenquesed yourself.");
				}
			} else if(args.length == 1){
				// One numeric argument sets the sender's fire ticks directly, truncated to an int,
				// so "0" puts them out.
				if(isNumeric(args[0])){
					p.setFireTicks((int) Double.parseDouble(args[0]));
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Put yourself on fire for "+ChatColor.GRAY+args[0]+ChatColor.GREEN+" ticks");
				} else{
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Please use a number.");
				}
			} else if(args.length == 2){
				// With two arguments the player comes first and the ticks second; a non-numeric
				// tick count does nothing.
				if(isNumeric(args[1])){
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null){
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is offline.");
					} else{
						target.setFireTicks((int) Double.parseDouble(args[1]));
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Put "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+" on fire for "+ChatColor.GRAY+args[1]+ChatColor.GREEN+" tick(s)");
					}
				}
			}
		} else
		if(cmd.getName().equalsIgnoreCase("gm")){
			// Toggles only between creative and survival: any mode other than creative, such as
			// adventure, becomes creative.
			if(args.length == 0){
				if(p.getGameMode() == GameMode.CREATIVE){
					p.setGameMode(GameMode.SURVIVAL);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set your gamemode to Survival.");
				} else{
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set your gamemode to Creative.");
				}
			} else if(args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target == null){
					p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.RED+" Error: Player is offline.");
				} else{
					if(target.getGameMode() == GameMode.CREATIVE){
						target.setGameMode(GameMode.SURVIVAL);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+" gamemode to Survival");
					} else{
						target.setGameMode(GameMode.CREATIVE);
						p.sendMessage(ChatColor.AQUA+"[Double]"+ChatColor.GREEN+" Set "+ChatColor.GRAY+target.getName()+ChatColor.GREEN+" gamemode to Creative");
					}
				}
			}
		}
		return true;
	}
}
