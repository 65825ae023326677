package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's command, which the server hands to the command's executor.
 */
public class Command {
}
