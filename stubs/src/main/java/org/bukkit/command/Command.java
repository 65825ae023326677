package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's command: a name the server dispatches on.
 */
public class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
