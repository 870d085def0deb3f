package me.solratix.elytraplus;

import static org.bukkit.ChatColor.BLACK;
import static org.bukkit.ChatColor.BOLD;
import static org.bukkit.ChatColor.DARK_RED;
import static org.bukkit.ChatColor.GOLD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A powerful Elytra equipment with slick animations!
 */
public class ElytraPlus extends JavaPlugin{
    
    /**
     * Set in onEnable, so getInstance() returns null before the plugin is enabled.
     */
    static ElytraPlus ep;
    FileConfiguration config;
    
    /**
     * Ends in GOLD so any text appended after the prefix is shown in gold.
     */
    public String PREFIX = BLACK + "[" + GOLD + "Elytra+" + BLACK + "]" + GOLD;
    public String NOT_PLAYER = PREFIX + " Only a player can use this command.";
    public String NULL_PLAYER = PREFIX + " The specified player is invalid.";
    public String MODE_ON_SELF = PREFIX + " Elytra+ Mode On.";
    public String MODE_OFF_SELF = PREFIX + " Elytra+ Mode Off.";
    public String MODE_ON_OTHER = PREFIX + " You turned Elytra+ Mode On for ";
    public String MODE_OFF_OTHER = PREFIX + " You turned Elytra+ Mode Off for ";
    public String NO_PERMISSION = PREFIX + " You have no permission to use this command.";
    public String REMOVE_CHESTPLATE = PREFIX + " Please make sure your chestplate slot is empty.";
    /**
     * The name of the Elytra+ equipment, by which removeEquipment finds it again.
     */
    public String EQUIPMENT_NAME = GOLD + "" + BOLD + "Elytra+";
    /**
     * Entries are added only when absent, so a UUID appears at most once and one remove() takes it
     * out.
     */
    public List<UUID> inMode = new ArrayList<>();
    
    /**
     * Sets up the event listener and the configuration file.
     */
    @Override
    public void onEnable(){
	PluginManager pm = Bukkit.getServer().getPluginManager();
	ep = this;
	config = getConfig();
	// The listener reads boost-cooldown once here, so a later change to that value needs the
	// listener to be built again.
	pm.registerEvents(new ElytraListener(ep), ep);
	setupConfig();
    }
    
    /**
     * Takes the equipment back from the players in mode and clears the inMode list.
     */
    @Override
    public void onDisable(){
	for(Player p : Bukkit.getOnlinePlayers()){
	    if(inMode.contains(p.getUniqueId())) removeEquipment(p);
	}
	inMode.clear();
    }
    
    /**
     * Sets up configuration file.
     */
    public void setupConfig(){
	config.options().copyDefaults(true);
	saveConfig();
    }
    
    /**
     * This method handles the command.
     * 
     * @param cs is the command sender.
     * @param cmd is the command.
     * @param label is an unused parameter.
     * @param args is a String array of the command arguments.
     * @return true if the command has been used successfully, false if not according to the bukkit documentation.
     */
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args){
	Player p = cs instanceof Player ? (Player) cs : null;
	if(cmd.getName().equalsIgnoreCase("elytraplus")){
	    if(!(cs instanceof Player)){
		cs.sendMessage(NOT_PLAYER);
		// Returning false makes Bukkit show the command's usage to the console sender.
		return false;
	    }
	    if(p == null || p.isDead() || !p.isOnline() || !p.isValid()){
		getLogger().info(NULL_PLAYER);
		return true;
	    }
	    if(args.length == 0 || args == null){ //Command is ran by itself
		if(p.hasPermission("elytraplus.self")){
		    // Turning mode on is refused while the slot holds any item, so an existing chestplate
		    // is never overwritten. Turning it off takes the wings back.
		    if(p.getInventory().getChestplate() != null && !inMode.contains(p.getUniqueId())){
			p.sendMessage(REMOVE_CHESTPLATE);
			return true;
		    }
		    elytrafy(p);
		    return true;
		}
		else{
		    p.sendMessage(NO_PERMISSION);
		    return true;
		}
	    }
	    else if(args.length > 0 && args.length < 2){ //Target is specified
		if(p.hasPermission("elytraplus.others")){
		    Player target = Bukkit.getPlayer(args[0]);
		    if(target == null || target.isDead() || !target.isOnline() || !target.isValid()){
			p.sendMessage(NULL_PLAYER);
			return true;
		    }
		    if(target.getInventory().getChestplate() != null && !inMode.contains(target.getUniqueId())){
			// The message goes to the target, whose slot has to be emptied, not to the sender.
			target.sendMessage(REMOVE_CHESTPLATE);
			return true;
		    }
		    elytrafy(target, p);
		    return true;
		}
		else{
		    p.sendMessage(NO_PERMISSION);
		    return true;
		}
	    }
	}
	return false;
    }
    
    /**
     * Adds the target player(t) to the Elytra+ mode list if he isn't in it and
     * gives him the equipment.
     *
     * @param t is the target player.
     * @param p is the player running the command.
     * @see ElytraPlus#giveEquipment(org.bukkit.entity.Player)
     */
    public void elytrafy(Player t, Player p){
	if(!inMode.contains(t.getUniqueId())){
	    // giveEquipment fills the slot only when it is empty. The check in onCommand makes sure
	    // that holds here.
	    giveEquipment(t);
	    t.sendMessage(MODE_ON_SELF);
	    p.sendMessage(MODE_ON_OTHER + t.getName() + ".");
	    inMode.add(t.getUniqueId());
	}
	else{
	    inMode.remove(t.getUniqueId());
	    t.sendMessage(MODE_OFF_SELF);
	    p.sendMessage(MODE_OFF_OTHER + t.getName() + ".");
	    removeEquipment(t);
	}
    }
    /**
     * Adds the player to the Elytra+ mode list if he isn't in it and gives him the equipment.
     * 
     * @param p is the player who ran the command.
     * @see ElytraPlus#giveEquipment(org.bukkit.entity.Player)
     */
    public void elytrafy(Player p){
	if(!inMode.contains(p.getUniqueId())){
	    giveEquipment(p);
	    p.sendMessage(MODE_ON_SELF);
	    inMode.add(p.getUniqueId());
	}
	else{
	    inMode.remove(p.getUniqueId());
	    p.sendMessage(MODE_OFF_SELF);
	    removeEquipment(p);
	}
    }
    
    /**
     * Gives the player the Elytra+ equipment to his chestplate slot.
     *
     * @param p is the player who will be receiving the equipment.
     */
    public void giveEquipment(Player p){
	if(p.getInventory().getChestplate() == null){
	    ItemStack elytrawings = setMeta(new ItemStack(Material.ELYTRA), EQUIPMENT_NAME, Arrays.asList(DARK_RED + "Cut through the sky with the exclusive Elytra+"));
	    p.getInventory().setChestplate(elytrawings);
	}
    }
    
    /**
     * Takes the Elytra+ equipment from the player's chestplate slot and inventory, and leaves every
     * other item.
     *
     * @param p is the player who will be losing the equipment.
     */
    public void removeEquipment(Player p){
	PlayerInventory inv = p.getInventory();
	for(ItemStack item : inv.getContents()){
	    if(isEquipment(item)) inv.remove(item);
	}
	if(isEquipment(inv.getChestplate())) inv.setChestplate(null);
    }
    
    /**
     * @param item is the item to check, or null.
     * @return true if the item has the name of the Elytra+ equipment.
     */
    public boolean isEquipment(ItemStack item){
	return item != null && EQUIPMENT_NAME.equals(item.getItemMeta().getDisplayName());
    }
    
    /**
     * Sets the meta data of the given item.
     * 
     * @param item is the given item.
     * @param name is the name to be given to the item.
     * @param lore is the lore to be given to the item.
     * @return The item with display name and lore, or null if the item is null or air or both name and lore are null.
     */
    public ItemStack setMeta(ItemStack item, String name, List<String> lore){
	// With ELYTRA and a non-null name, as giveEquipment passes, the item itself is returned and
	// not null.
	if(item == null || item.getType() == Material.AIR || (name == null && lore == null)) return null;
	ItemMeta itemMeta = item.getItemMeta();
	if(name != null) itemMeta.setDisplayName(name);
	if(lore != null) itemMeta.setLore(lore);
	// The edited meta is written back to the item here so the name and lore show on it.
	item.setItemMeta(itemMeta);
	return item;
    }
    
    /**
     * 
     * @return The plugin instance.
     */
    public static ElytraPlus getInstance(){
	return ep;
    }
}
