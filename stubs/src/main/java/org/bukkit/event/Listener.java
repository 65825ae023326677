package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's listener: a class whose handlers a plug-in registers.
 */
public interface Listener {
}
