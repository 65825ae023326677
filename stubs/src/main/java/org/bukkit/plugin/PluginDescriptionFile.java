package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's reading of a plug-in's plugin.yml.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        // Unlike Bukkit's, this checks nothing; Bukkit throws InvalidDescriptionException for bad
        // YAML or a missing name, main or version.
        map = (Map<String, Object>) new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        Object authors = map.get("authors");
        return authors == null ? new ArrayList<>() : (List<String>) authors;
    }

    /** The commands' names, each with its settings. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        Object commands = map.get("commands");
        return commands == null ? new LinkedHashMap<>() : (Map<String, Object>) commands;
    }
}
