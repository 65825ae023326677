package org.renvanor.uberpilot.jetinfo;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the plug-in's metrics client: the statistics service it reports to can't be reached
 * here, so it collects and sends nothing.
 */
public class Metrics {
    public Metrics(JavaPlugin plugin) {
    }
}
