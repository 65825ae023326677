/*
 * Sends a player the details of one rank, looked up by its id. The details are a header with
 * prefix, name and price, then optional description and rankup lines, then perks laid out as the
 * perk-mode setting chooses. The boolean result tells the caller whether the id was found, so a
 * false result lets the caller fall back to another lookup.
 */
package org.renvanor.uberpilot.jetinfo.commands;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.Rank;
import org.renvanor.uberpilot.jetinfo.lang.Lang;
import org.renvanor.uberpilot.jetinfo.util.MessageUtils;

public class ShowRank {
    public static boolean attemptRank(CommandSender p, String rankID) {
        HashMap<String, Integer> rankIndex = JetInfo.getRankIndex();
        // The index maps each rank id to its position in the rank list. The match is exact and
        // case-sensitive, so the id must be spelled as stored.
        if (rankIndex.containsKey(rankID)) {
            Rank rank = JetInfo.getRanks().get(rankIndex.get(rankID));
            p.sendMessage(MessageUtils.wrapString(Lang.RANK_HEADER.toString()
                    .replace("%prefix%", rank.getPrefix())
                    .replace("%name%", rank.getName())
                    .replace("%price%", rank.getPrice()), '&', 60, false));
            // An empty description or rankup means there is none, and that line is skipped.
            if (!rank.getDescription().equals("")) {
                p.sendMessage(MessageUtils.wrapString(rank.getColorCode() + Lang.DESCRIPTION.toString()
                        .replace("%description%", rank.getDescription()), '&', 60, false));
            }
            if (!rank.getRankup().equals("")) {
                p.sendMessage(MessageUtils.wrapString(rank.getColorCode() + Lang.RANKUP.toString()
                        .replace("%rankup%", rank.getRankup()), '&', 60, false));
            }
            if (!rank.getPerks().isEmpty()) {
                // Mode "0" sends a title and then one message per perk. Mode "1" joins the perks
                // into one wrapped line, so perks [A, B, C] give PERKS + A + delimiter + B +
                // delimiter + C. Any other value sends no perk lines.
                switch (JetInfo.config.getString("perk-mode")) {
                    case "0":
                        p.sendMessage(rank.getColorCode() + Lang.PERKS.toString());
                        for (String perk : rank.getPerks()) {
                            p.sendMessage(rank.getColorCode() + Lang.PERK_LINE.toString() + ChatColor.translateAlternateColorCodes('&', perk));
                        }
                        break;
                    case "1":
                        List<String> perks = rank.getPerks();
                        String perkString = rank.getColorCode() + Lang.PERKS.toString();
                        for (int i = 0; i < perks.size(); i++) {
                            if (i == 0) {
                                perkString += ChatColor.translateAlternateColorCodes('&', perks.get(0));
                            } else {
                                perkString += ChatColor.translateAlternateColorCodes('&', Lang.PERK_DELIMETER.toString() + perks.get(i));
                            }
                        }
                        p.sendMessage(MessageUtils.wrapString(perkString, '&', 60, false));
                        break;
                }
            }
            return true;
        }
        return false;
    }
}
