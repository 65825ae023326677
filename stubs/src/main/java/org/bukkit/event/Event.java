package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's event: what the server hands to the listeners' handlers.
 */
public abstract class Event {
}
