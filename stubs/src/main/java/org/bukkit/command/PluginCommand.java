package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's plug-in command: a command of plugin.yml, run by the executor the
 * plug-in sets, and refused while the plug-in is disabled.
 */
public class PluginCommand extends Command {
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(JavaPlugin owner) {
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "': plugin " + owner.getName() + " is disabled.");
            return true;
        }
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
