/* Minecraft server API stand-in. */
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;

/**
 * A plugin's settings: its config.yml where that exists, over its own defaults.
 */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults) throws IOException {
	this.file = file;
	this.defaults = new Yaml().load(defaults);
	if (file.exists()) {
	    try (Reader in = new FileReader(file)) {
		values.putAll(new Yaml().<Map<String, Object>>load(in));
	    }
	}
    }

    /** Stands for its options too. */
    public FileConfiguration options() {
	return this;
    }

    public void copyDefaults(boolean copy) {
	copyDefaults = copy;
    }

    private Object get(String path) {
	// Reads only top-level keys, unlike Bukkit, which follows dotted paths; a key in neither map
	// makes the getters throw where Bukkit returns 0 or false.
	return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public long getLong(String path) {
	return ((Number) get(path)).longValue();
    }

    public double getDouble(String path) {
	return ((Number) get(path)).doubleValue();
    }

    public boolean getBoolean(String path) {
	return (Boolean) get(path);
    }

    public void save() throws IOException {
	Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : values);
	out.putAll(values);
	file.getParentFile().mkdirs();
	try (Writer w = new FileWriter(file)) {
	    new Yaml().dump(out, w);
	}
    }
}
