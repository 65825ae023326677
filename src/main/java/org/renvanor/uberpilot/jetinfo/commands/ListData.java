package org.renvanor.uberpilot.jetinfo.commands;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.Contents;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.infoTypes.Rank;
import org.renvanor.uberpilot.jetinfo.lang.Lang;

/**
 * Lists data as a command by a player
 */
public class ListData {

    /**
     * Lists all ranks to sender
     *
     * @param p The player to which ranks are listed
     * @return true, if successful; false, otherwise
     */
    public static boolean listRanks(CommandSender p) {
        //Iterate through all ranks
        ArrayList<Rank> ranks = JetInfo.getRanks();
        // The header is always sent. An empty list yields the header alone.
        p.sendMessage(Lang.RANK_LIST_HEADER.toString());
        for(Rank rank : ranks) {
            // The item template takes %ID% and %name%.
            p.sendMessage(Lang.RANK_LIST_ITEM.toString().replace("%ID%", rank.getId()).replace("%name%", rank.getName()));
        }
        // Always true as written. The error branches in Commander depend on this value.
        return true;
    }

    /**
     * Lists all info chapters to sender
     *
     * @param p The player to which chapters are listed
     * @return true, if successful
     */
    public static boolean listChapters(CommandSender p) {
        //Iterate through all chapters
        ArrayList<InfoChapter> chapters = JetInfo.getChapters();
        p.sendMessage(Lang.CHAPTER_LIST_HEADER.toString());
        for(InfoChapter chapter : chapters) {
            // The chapter item template takes %ID% and %title%.
            p.sendMessage(Lang.CHAPTER_LIST_ITEM.toString().replace("%ID%", chapter.getId()).replace("%title%", chapter.getTitle()));
        }
        return true;
    }

    /**
     * Lists all contents to sender
     *
     * @param p The sender to which contents are listed
     * @return true, if successful; false otherwise
     */
    public static boolean listContents(CommandSender p) {
        //Iterate through all contents
        ArrayList<Contents> contents = JetInfo.getContents();
        p.sendMessage(Lang.CONTENTS_LIST_HEADER.toString());
        for(Contents content : contents) {
            // The contents item template takes %ID% and %title%, the contents name.
            p.sendMessage(Lang.CONTENTS_LIST_ITEM.toString().replace("%ID%", content.getId()).replace("%title%", content.getName()));
        }
        return true;
    }
}
