package org.bukkit;

/**
 * Stand-in for the Bukkit API's block types of the 1.12 era: the two signs and one plain block.
 */
public enum Material {
    STONE, SIGN_POST, WALL_SIGN
}
