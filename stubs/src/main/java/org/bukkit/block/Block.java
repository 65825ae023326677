package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's block: a type and its state.
 */
public class Block {
    private final Material type;
    private final BlockState state;

    public Block(Material type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    public Material getType() {
        return type;
    }

    public BlockState getState() {
        return state;
    }
}
