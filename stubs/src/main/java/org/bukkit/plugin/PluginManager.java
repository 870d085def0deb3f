/* Minecraft server API stand-in. */
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Object plugin) {
	listeners.add(listener);
    }

    /**
     * Ignores priority and ignoreCancelled and rethrows a handler's failure; Bukkit orders
     * handlers by priority and logs failures.
     */
    public void callEvent(Object event) {
	for (Listener l : listeners) {
	    for (Method m : l.getClass().getMethods()) {
		if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
		    try {
			m.invoke(l, event);
		    } catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		    }
		}
	    }
	}
    }
}
