/* Minecraft server API stand-in. */
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    private FileConfiguration config;

    /**
     * Called by the server before onEnable.
     */
    public final void init(File dataFolder) throws IOException {
	config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	return false;
    }

    public FileConfiguration getConfig() {
	return config;
    }

    public void saveConfig() {
	try {
	    config.save();
	} catch (IOException e) {
	    // Throws on a write failure, whereas Bukkit's saveConfig logs it and returns.
	    throw new UncheckedIOException(e);
	}
    }

    public Logger getLogger() {
	return Logger.getLogger(getClass().getName());
    }
}
