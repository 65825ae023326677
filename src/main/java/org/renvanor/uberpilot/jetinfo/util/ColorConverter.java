package org.renvanor.uberpilot.jetinfo.util;

import org.bukkit.ChatColor;

/**
 * Converts colour characters into chat colours.
 */
public class ColorConverter {

    /**
     * Converts a colour character as used in chat codes, e.g. '6' into GOLD
     * @param color the colour character
     * @return the matching ChatColor, or null when the character names none
     */
    public static ChatColor charConvert(char color) {
        return ChatColor.getByChar(color);
    }
}
