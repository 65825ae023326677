/*
 * Looks up a contents entry by ID and prints its header, then prints one numbered line for each
 * section ID that resolves to a loaded chapter. Players receive clickable lines that run the view
 * command for that chapter, while other senders receive the same text as plain chat. Sections
 * missing from the chapter index are skipped and do not use up a number.
 */
package org.renvanor.uberpilot.jetinfo.commands;

import java.util.HashMap;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.Contents;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.lang.Lang;

/**
 * Displays contents for a given ID
 */
public class ShowContents {

    /**
     * Attempt to show contents for a given ID
     *
     * @param p User who ran the command
     * @param ID User-inputted ID to search for
     */
    public static void attemptContents(CommandSender p, String ID) {
        //Search index of existing contents

        HashMap<String, Integer> contentsIndex = JetInfo.getContentsIndex();
        // The ID is lowercased for both the check and the get, so a mixed-case argument matches
        // only a lowercase key.
        if(contentsIndex.containsKey(ID.toLowerCase())) {
            Contents contents = JetInfo.getContents().get(contentsIndex.get(ID.toLowerCase()));
            //Header of the contents
            p.sendMessage(Lang.CONTENTS_HEADER.toString().replace("%title%", contents.getName()));
            int i = 0;
            for(String item : contents.getSections()) {
                // Section IDs are matched against the chapter index as stored, with no case
                // change.
                if(JetInfo.getChapterIndex().containsKey(item)) {
                    InfoChapter c = JetInfo.getChapters().get(JetInfo.getChapterIndex().get(item));
                    // The counter grows only for resolved chapters. Sections [a, missing, b] are
                    // numbered 1 and 2.
                    ++i;
                    if (p instanceof Player) {
                        //Make contents clickable
                        TextComponent line = new TextComponent();
                        line.setText(Lang.CONTENTS_ITEM.toString().replace("%chapter%", c.getTitle()).replace("%num%", String.valueOf(i)));
                        line.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Lang.CLICK_TO_READ.toString()).create()));
                        // Clicking runs the plugin-qualified view command for this section, so the
                        // click passes through the same permission checks in Commander as a typed
                        // view.
                        line.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/jetInfo:jetinfo view " + item));
                        ((Player) p).spigot().sendMessage(line);
                    }
                    else {
                        // Senders that are not players, such as the console, cannot use click or
                        // hover events, so they get the plain template text.
                        p.sendMessage(Lang.CONTENTS_ITEM.toString().replace("%chapter%", c.getTitle()).replace("%num%", String.valueOf(i)));
                    }
                }
            }
        }
        else {
            // An unknown contents ID gets a prefixed not-found message.
            p.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.CONTENTS_NOT_FOUND.toString());
        }
    }
}
