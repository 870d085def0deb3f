/* Stand-in for the Minecraft server: loads the plugin that plugin.yml names and plays typed lines to it. */
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_9_R1.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

/**
 * Acts as the console sender itself, unlike Bukkit, where Server is an interface and the console
 * is a separate ConsoleCommandSender.
 */
public class Server implements CommandSender {
    final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;
    /** What the console was sent by the last line. */
    public final List<String> console = new ArrayList<>();

    /**
     * Enables the main class that plugin.yml names, with the data folder pluginsFolder/NAME.
     */
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws Exception {
	Bukkit.server = this;
	Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	commands = (Map<String, Map<String, String>>) yml.get("commands");
	plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
	plugin.init(new File(pluginsFolder, (String) yml.get("name")));
	plugin.onEnable();
    }

    public PluginManager getPluginManager() {
	return pluginManager;
    }

    @Override
    public void sendMessage(String message) {
	System.out.println("console <- " + message);
	console.add(message);
    }

    /**
     * Plays a line that README.md lists, and prints what the plugin did.
     *
     * @return false after stop.
     */
    public boolean run(String line) {
	console.clear();
	for (Player p : world.getPlayers()) {
	    p.messages.clear();
	    p.velocity = null;
	    p.particles.clear();
	}
	String[] w = line.trim().split(" +");
	Player p = w.length > 1 ? Bukkit.getPlayer(w[1]) : null;
	switch (w[0]) {
	    case "join":
		// Joining fires no PlayerJoinEvent here, unlike Bukkit, so no listener hears of the new
		// player.
		world.getPlayers().add(new CraftPlayer(w[1], new Location(world, 0, 64, 0)));
		break;
	    case "quit":
		pluginManager.callEvent(new PlayerQuitEvent(p));
		world.getPlayers().remove(p);
		break;
	    case "perm":
		p.permissions.add(w[2]);
		break;
	    case "wear":
		if (p.getInventory().getChestplate() != null) {
		    p.getInventory().items.add(p.getInventory().getChestplate());
		}
		p.getInventory().setChestplate(new ItemStack(Material.valueOf(w[2])));
		break;
	    case "show":
		System.out.println(w[1] + " wears " + p.getInventory().getChestplate() + ", holds " + p.getInventory().items);
		break;
	    case "glide":
		((CraftPlayer) p).getHandle().gliding = Boolean.parseBoolean(w[2]);
		break;
	    case "look":
		p.location.yaw = Float.parseFloat(w[2]);
		p.location.pitch = Float.parseFloat(w[3]);
		break;
	    case "sneak":
		pluginManager.callEvent(new PlayerToggleSneakEvent(p));
		p.sneaking = !p.sneaking;
		break;
	    case "move":
		pluginManager.callEvent(new PlayerMoveEvent(p));
		break;
	    case "damage":
		EntityDamageEvent e = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2]));
		pluginManager.callEvent(e);
		System.out.println(w[1] + " damage cancelled: " + e.isCancelled());
		break;
	    case "stop":
		plugin.onDisable();
		return false;
	    default:
		int at = w.length > 1 && w[1].startsWith("/") ? 1 : 0;
		CommandSender sender = at == 1 ? Bukkit.getPlayer(w[0]) : this;
		String label = w[at].substring(at);
		Map<String, String> command = commands.get(label);
		if (command == null) {
		    sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, at + 1, w.length))) {
		    sender.sendMessage(command.get("usage").replace("<command>", label));
		}
	}
	for (Player q : world.getPlayers()) {
	    q.particles.forEach((k, v) -> System.out.println(q.getName() + " sees " + v.size() + " " + k));
	}
	return true;
    }

    /**
     * Starts the server with the data folder plugins/NAME and plays standard input to it, line by line.
     */
    public static void main(String[] args) throws Exception {
	Server server = new Server(new File("plugins"));
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	String line;
	do {
	    line = in.readLine();
	} while (server.run(line == null ? "stop" : line));
    }
}
