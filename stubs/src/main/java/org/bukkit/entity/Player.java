package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for an online player: holds the permission nodes given on joining (case ignored, as
 * Bukkit does) and prints what it receives to the server's output behind [NAME].
 */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Spigot spigot = new Spigot();

    public Player(Server server, String name, Iterable<String> permissions) {
        this.server = server;
        this.name = name;
        for (String node : permissions) {
            this.permissions.add(node.toLowerCase());
        }
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.getOut().println("[" + name + "] " + message.replace("\n", "\n[" + name + "] "));
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node.toLowerCase());
    }

    public Spigot spigot() {
        return spigot;
    }

    /** The chat components a player's client shows: the text, its hover text and its click. */
    public class Spigot {
        public void sendMessage(BaseComponent component) {
            String line = component.toLegacyText();
            if (component.getHoverEvent() != null) {
                line += " (hover: " + TextComponent.toLegacyText(component.getHoverEvent().getValue()) + ")";
            }
            if (component.getClickEvent() != null) {
                line += " (click: " + component.getClickEvent().getValue() + ")";
            }
            Player.this.sendMessage(line);
        }
    }
}
