/*
 * Holds one rank's display data: name, color, price, prefix, description, rankup text and perks.
 */
package org.renvanor.uberpilot.jetinfo.infoTypes;

import java.util.List;

import org.bukkit.ChatColor;
import org.renvanor.uberpilot.jetinfo.util.ColorConverter;

public class Rank extends InfoType {
    private String name;
    private String price;
    private String prefix;
    private String description;
    private String rankup;
    private char color;
    private List<String> perks;

    private static int ranks;

    public Rank(String id, String name, String color, String price, String prefix, String description, String rankup, List<String> perks) {
        // Uids come from a counter shared by all ranks and rise by one per rank created.
        super(id, ranks++);
        this.name = name;
        // Only the first character of the color string is kept, so the string must not be empty.
        // getColorCode converts that character to a ChatColor.
        this.color = color.charAt(0);
        // A price of "0" is stored as empty, so a free rank shows no price in the rank header.
        this.price = price.equals("0") ? "" : price;
        this.prefix = prefix;
        this.description = description;
        this.rankup = rankup;
        this.perks = perks;
    }

    public String getName() {
        return name;
    }

    public char getColor() {
        return color;
    }

    public String getPrice() {
        return price;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getDescription() {
        return description;
    }

    public String getRankup() {
        return rankup;
    }

    public List<String> getPerks() {
        return perks;
    }

    public ChatColor getColorCode() {
        return ColorConverter.charConvert(color);
    }
}
