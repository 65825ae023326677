package org.bukkit.block;

/**
 * Stand-in for the Bukkit API's sign state: its four lines of text.
 */
public class Sign implements BlockState {
    private final String[] lines = {"", "", "", ""};

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
