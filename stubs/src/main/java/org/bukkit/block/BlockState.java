package org.bukkit.block;

/**
 * Stand-in for the Bukkit API's block state: what a block holds beside its type.
 */
public interface BlockState {
}
