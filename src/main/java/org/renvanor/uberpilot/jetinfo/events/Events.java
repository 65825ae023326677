/*
 * Turns signs into clickable info signs and answers clicks on them. When a sign is written with a
 * [jRank] or [jChapter] tag and an id, its lines are rewritten to show the matching rank or
 * chapter. The stored id goes on the third line and a click-for-info marker on the fourth. A right
 * click on a sign bearing that marker reads the id back and shows the rank, or else the chapter.
 */
package org.renvanor.uberpilot.jetinfo.events;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.commands.ShowChapter;
import org.renvanor.uberpilot.jetinfo.commands.ShowRank;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.infoTypes.Rank;
import org.renvanor.uberpilot.jetinfo.lang.Lang;

public class Events implements Listener {
    /**
     * Create a sign for jInfo
     * @param e the SignChange event
     */
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        if (e.getLine(0).equalsIgnoreCase("[jRank]") && e.getPlayer().hasPermission("jetInfo.createSign")) {
            for (Rank rank : JetInfo.getRanks()) {
                if (rank.getId().equalsIgnoreCase(e.getLine(1))) {
                    e.setLine(0, ChatColor.translateAlternateColorCodes('&', rank.getPrefix()));
                    e.setLine(1, rank.getColorCode() + rank.getName());
                    e.setLine(2, ChatColor.GRAY + rank.getId());
                    e.setLine(3, ChatColor.DARK_GRAY + "«" + Lang.CLICK_FOR_INFO.toString() + ChatColor.DARK_GRAY + "»");
                }
            }
        }
        if (e.getLine(0).equalsIgnoreCase("[jChapter]") && e.getPlayer().hasPermission("jetInfo.createSign")) {
            for (InfoChapter chapter : JetInfo.getChapters()) {
                if (chapter.getId().equalsIgnoreCase(e.getLine(1))) {
                    e.setLine(0, chapter.getTitle());
                    e.setLine(1, "");
                    e.setLine(2, ChatColor.GRAY + chapter.getId());
                    e.setLine(3, ChatColor.DARK_GRAY + "«" + Lang.CLICK_FOR_INFO.toString() + ChatColor.DARK_GRAY + "»");
                }
            }
        }
    }

    /**
     * Allow jInfo sign to be right clicked to show the rank or chapter
     * @param e the PlayerInteractEvent event
     */
    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Player p = e.getPlayer();
        Block b = e.getClickedBlock();
        if ((b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) && p.hasPermission("jetInfo.view.sign")) {
            Sign sign = (Sign) b.getState();
            // Colors are stripped from both sides, and the language text is first translated from
            // & codes so that its codes are stripped too. The sign then matches the marker
            // whatever colors it was drawn with.
            if (ChatColor.stripColor(sign.getLine(3)).equalsIgnoreCase("«" + ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', Lang.CLICK_FOR_INFO.toString())) + "»")) {
                // A chapter is tried only when no rank has that id, so a rank hides a chapter with
                // the same id.
                if (!ShowRank.attemptRank(p, ChatColor.stripColor(sign.getLine(2))) && !ShowChapter.attemptChapter(p, ChatColor.stripColor(sign.getLine(2)))) {
                    p.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.BOTH_NOT_FOUND.toString());
                }
            }
        }
    }
}
