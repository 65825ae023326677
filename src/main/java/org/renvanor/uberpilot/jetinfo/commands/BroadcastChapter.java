package org.renvanor.uberpilot.jetinfo.commands;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.lang.Lang;
import org.renvanor.uberpilot.jetinfo.util.MessageUtils;

/**
 * Broadcasts a chapter to all players
 */
public class BroadcastChapter {

    /**
     * Attempts to broadcast a chapter
     *
     * @param p         Player executing the command
     * @param chapterID user input string chapterID
     * @return true if no errors occurred
     */
    public static boolean attemptChapter(CommandSender p, String chapterID) {
        // The lookup is exact-case, unlike ShowContents, which lowercases its ID.
        HashMap<String, Integer> chapterIndex = JetInfo.getChapterIndex();
        if (chapterIndex.get(chapterID) != null) {
            InfoChapter chapter = JetInfo.getChapters().get(chapterIndex.get(chapterID));
            // A player sender fills %name% with their display name. Console fills it with
            // "Console" and gets %title% on the next line.
            String data = p instanceof Player ? Lang.BROADCAST_FORMAT.
                    toString().replace("%name%", ((Player) p).getDisplayName()).replace("%title%", chapter.getTitle())
                    : Lang.BROADCAST_FORMAT.toString().replace("%name%", "Console");
            // Substitution runs name, then content, then title. A "%title%" written inside chapter
            // content is therefore replaced by the title, while "%name%" in content stays literal.
            data = data.replace("%content%", chapter.getContents()).replace("%title%", chapter.getTitle());
            //%name% will show the sender that broadcast the message
            Bukkit.broadcastMessage(MessageUtils.wrapString(data, '&', 60, false));
            // False is returned only when the ID is not in the chapter index.
            return true;
        } else {
            p.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.CHAPTER_NOT_FOUND.toString());
            return false;
        }
    }

    /**
     * Attempts to broadcast a chapter
     *
     * @param p         Player executing the command
     * @param chapterID user input string chapterID
     * @param target    player whose name is shown in the broadcast
     * @return true if no errors occurred
     */
    public static boolean attemptChapter(CommandSender p, String chapterID, Player target) {
        // The target comes from Bukkit.getPlayer and is null when no online player matches. That
        // case sends player-not-found but still returns true, so false means only an unknown
        // chapter.
        HashMap<String, Integer> chapterIndex = JetInfo.getChapterIndex();
        if (chapterIndex.get(chapterID) != null) {
            if (target != null) {
                InfoChapter chapter = JetInfo.getChapters().get(chapterIndex.get(chapterID));
                // The same order as above applies: name, then content, then title. A "%title%"
                // inside content is therefore replaced.
                String data = Lang.BROADCAST_FORMAT.
                        toString().replace("%name%", target.getDisplayName()).replace("%content%",
                                chapter.getContents()).replace("%title%", chapter.getTitle());
                Bukkit.broadcastMessage(MessageUtils.wrapString(data, '&', 60, false));
                return true;
            }
            else {
                p.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.PLAYER_NOT_FOUND.toString());
                return true;
            }
        } else {
            p.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.CHAPTER_NOT_FOUND.toString());
            return false;
        }
    }
}
