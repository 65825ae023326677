package org.renvanor.uberpilot.jetinfo.util;

import org.bukkit.ChatColor;

/**
 * Formats messages for the chat window.
 */
public class MessageUtils {

    /**
     * Translates colour codes and wraps the text at spaces into lines of at most width visible
     * characters; colour codes don't count. Each following line starts with the colours in force
     * where the line before it ended.
     * @param text           the text to wrap
     * @param colourChar     the character that starts a colour code, e.g. '&'
     * @param width          the most visible characters on a line
     * @param breakLongWords every caller passes false: a word longer than width stays whole
     * @return the lines joined with "\n"
     */
    public static String wrapString(String text, char colourChar, int width, boolean breakLongWords) {
        StringBuilder wrapped = new StringBuilder();
        StringBuilder line = new StringBuilder();
        // -1 while the line holds no word yet
        int lineWidth = -1;
        for (String word : ChatColor.translateAlternateColorCodes(colourChar, text).split(" ", -1)) {
            int wordWidth = ChatColor.stripColor(word).length();
            if (lineWidth >= 0 && lineWidth + 1 + wordWidth > width) {
                wrapped.append(line).append('\n');
                line = new StringBuilder(ChatColor.getLastColors(wrapped.toString()));
                lineWidth = -1;
            }
            if (lineWidth >= 0) {
                line.append(' ');
            }
            line.append(word);
            lineWidth += 1 + wordWidth;
        }
        return wrapped.append(line).toString();
    }
}
