package org.bukkit.event.block;

/**
 * Stand-in for the Bukkit API's kinds of player interaction with a block.
 */
public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
