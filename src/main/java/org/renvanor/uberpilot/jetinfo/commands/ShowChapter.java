package org.renvanor.uberpilot.jetinfo.commands;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.lang.Lang;
import org.renvanor.uberpilot.jetinfo.util.MessageUtils;

/**
 * Shows information from a chapter to the sender
 */
public class ShowChapter {

    /**
     * Attempts to show a chapter to a sender
     *
     * @param p The player to show the chapter to
     * @param ID The user-input string identifying the chapter
     * @return true if the chapter was found and shown
     */
    public static boolean attemptChapter(CommandSender p, String ID) {

        //Gets chapter from the loaded index
        HashMap<String, Integer> chapterIndex = JetInfo.getChapterIndex();
        // The key must match exactly; no case folding is done here.
        if(chapterIndex.containsKey(ID)) {
            InfoChapter chapter = JetInfo.getChapters().get(chapterIndex.get(ID));
            p.sendMessage(Lang.CHAPTER_HEADER.toString().replace("%title%",chapter.getTitle()));
            // Only the content line is wrapped; the header is sent as is.
            p.sendMessage(MessageUtils.wrapString(Lang.CHAPTER_CONTENT.toString().replace("%content%", chapter.getContents()),'&', 60, false));
            return true;
        }
        // Returns without messaging, leaving the not-found reply to the caller.
        return false;
    }
}
