/* Minecraft server API stand-in. */
package org.bukkit.entity;

import java.util.*;

public interface Entity {
    UUID getUniqueId();
}
