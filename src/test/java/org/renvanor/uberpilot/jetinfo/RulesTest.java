/*
 * Checks the narrower rules behind the commands one case at a time, on ServerTest's freshly loaded
 * plug-in. Most cases write a data or config file, reload, and compare the exact console text.
 * Wrapping is tested by calling MessageUtils.wrapString directly. Sign clicks fire
 * PlayerInteractEvent with a hand-built Block and Sign, so the action, block type and player can
 * be varied.
 */
package org.renvanor.uberpilot.jetinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.renvanor.uberpilot.jetinfo.util.MessageUtils;

/**
 * The rules behind the commands: wrapping, the language file, the view's branches, a rank's lines,
 * contents numbering and sign clicks.
 */
class RulesTest extends ServerTest {

    @Test
    void wrapStringBreaksAtSpacesWithinTheWidthAndCarriesColours() {
        // Width 9: "§aone" (3) and "two" (3) make 3+1+3=7; "§lthree" would make 7+1+5=13, so it
        // breaks and the new line starts with "§a"; "four" would make 5+1+4=10, so it breaks
        // again, and the scan back collects §l, then stops at the colour §a.
        assertEquals("§aone two\n§a§lthree\n§a§lfour", MessageUtils.wrapString("&aone two &lthree four", '&', 9, false));
        // a word longer than the width stays whole
        assertEquals("ab\nabcdefgh\nc", MessageUtils.wrapString("ab abcdefgh c", '&', 4, false));
    }

    @Test
    void anUnreadableLangFileDisablesThePlugin() throws Exception {
        // The unclosed flow sequence can't be parsed, so loadLang returns false; the test expects
        // the plug-in disabled, and its commands then answer "is disabled".
        write("lang.yml", "plugin-prefix: [unclosed\n");
        start();
        assertFalse(plugin.isEnabled());
        assertTrue(run("jetinfo help").contains("is disabled"));
    }

    @Test
    void viewAnswersByTheNodesTheSenderHolds() throws Exception {
        // Rana may see ranks only, Chap chapters only, Gate holds just the singular rank node, and
        // None holds nothing.
        run("join Rana jetInfo.view.rank jetInfo.view.ranks", "join Chap jetInfo.view.chapter jetInfo.view.chapters",
                "join Gate jetInfo.view.rank", "join None");
        assertTrue(run("as Rana jetinfo view member").startsWith("[Rana] [Member] Member"));
        // Rana's lookup covers ranks only, so the chapter id rules is reported as a missing rank.
        assertTrue(run("as Rana jetinfo view rules").contains("Rank not Found!"));
        assertTrue(run("as Chap jetinfo view rules").startsWith("[Chap] Server Rules"));
        assertTrue(run("as Chap jetinfo view member").contains("Chapter not Found!"));
        // the gate's singular node lets the command in; the lookups need the plural nodes
        assertEquals("", run("as Gate jetinfo view member"));
        assertTrue(run("as None jetinfo view member").contains("Sorry, you do not have permission"));
    }

    @Test
    void separateSectionPermsNeedTheSectionsOwnNode() throws Exception {
        // With separate-section-perms on, a chapter also needs jetInfo.view.chapter.ID; Alex holds
        // it only for spawn, so rules prints nothing.
        write("config.yml", "perk-mode: 0\nseparate-section-perms: true\n");
        run("jetinfo reload", "join Alex jetInfo.view.chapter jetInfo.view.chapters jetInfo.view.chapter.spawn jetInfo.view.contents");
        assertEquals("", run("as Alex jetinfo view rules"));
        assertTrue(run("as Alex jetinfo view spawn").startsWith("[Alex] Getting Around"));
        // The guide prints nothing for Alex either, though he holds jetInfo.view.contents.
        assertEquals("", run("as Alex jetinfo info guide"));
    }

    @Test
    void aRankLeavesOutEmptyLinesAndPerksOfAnUnknownMode() throws Exception {
        write("ranks.json", "[{\"id\": \"guest\", \"name\": \"Guest\", \"color\": \"7\", \"price\": \"\", \"prefix\": \"\","
                + " \"description\": \"\", \"rankup\": \"\", \"perks\": [\"/spawn\"]}]");
        write("config.yml", "perk-mode: 2\n");
        run("jetinfo reload");
        // Every optional field is empty and mode 2 prints no perks, so only "" + " " + "Guest" + "
        // " + "" remains.
        assertEquals(" Guest \n", run("jetinfo view guest"));
    }

    @Test
    void contentsNumberOnlyTheSectionsThatAreChapters() throws Exception {
        write("contents.json", "[{\"id\": \"mixed\", \"name\": \"Mixed\", \"sections\": [\"spawn\", \"missing\", \"rules\"]}]");
        run("jetinfo reload");
        // missing is no chapter, so it is skipped and rules takes number 2 rather than 3; sections
        // keep their written order.
        assertEquals("Mixed\n1. Getting Around\n2. Server Rules\n", run("jetinfo info mixed"));
    }

    @Test
    void onlyARightClickOnASignByAViewerShowsIt() throws Exception {
        run("join Alex jetInfo.view.sign", "join Bob");
        Sign sign = new Sign();
        sign.setLine(2, "member");
        sign.setLine(3, "«Click for Info»");
        Player alex = Bukkit.getPlayer("Alex");
        assertTrue(click(alex, Action.RIGHT_CLICK_BLOCK, Material.SIGN_POST, sign).startsWith("[Alex] [Member] Member"));
        // A left click, a block that is not a sign, and a player without jetInfo.view.sign each
        // print nothing.
        assertEquals("", click(alex, Action.LEFT_CLICK_BLOCK, Material.SIGN_POST, sign));
        assertEquals("", click(alex, Action.RIGHT_CLICK_BLOCK, Material.STONE, sign));
        assertEquals("", click(Bukkit.getPlayer("Bob"), Action.RIGHT_CLICK_BLOCK, Material.WALL_SIGN, sign));
    }

    private String click(Player player, Action action, Material type, Sign sign) throws Exception {
        // Firing the event here lets the action and the block type vary, since the console's click
        // line always sends a right-click on a WALL_SIGN.
        plugin.getServer().getPluginManager().callEvent(new PlayerInteractEvent(player, action, new Block(type, sign)));
        return printed();
    }
}
