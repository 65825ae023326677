/*
 * Drives each jetinfo subcommand and both sign events end to end through ServerTest. Each test
 * gets a new temporary data folder and a newly loaded plug-in, feeds console lines to run, and
 * matches the text printed since the last read, with colour codes stripped. Plain lines run as the
 * console, which holds every permission. "join" adds a player holding only the listed nodes, and
 * "as" runs a command for that player. Tests that call writePricesAndPaths or write and reload see
 * the replaced ranks and chapters in their later assertions.
 */
package org.renvanor.uberpilot.jetinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each command and sign once, run through the console server on the default data.
 */
class PluginTest extends ServerTest {

    @Test
    void startCopiesTheDefaultFilesAndEnables() {
        // The @BeforeEach start has already enabled the plug-in, so each file must exist in
        // plugins/jetInfo; a missing file has length 0 and fails.
        for (String name : new String[]{"ranks.json", "chapters.json", "contents.json", "config.yml", "lang.yml"}) {
            assertTrue(data(name).length() > 0, name);
        }
        assertTrue(plugin.isEnabled());
    }

    @Test
    void helpShowsTheLinesTheSenderMayUse() throws Exception {
        // A bare label and "help" must print the same text, and the console holds every node, so
        // its help includes the reload line.
        String console = run("jetinfo");
        assertTrue(console.contains("/jetinfo reload Reload the Plugin"), console);
        assertEquals(console, run("jetinfo help"));
        // Alex holds only the help node, so reload must be absent from his lines, each of which is
        // matched by its [Alex] prefix; Bob holds no node and is refused.
        String player = run("join Alex jetInfo.view.help", "as Alex jetinfo help");
        assertTrue(player.contains("[Alex] /jetinfo help View this message"), player);
        assertFalse(player.contains("reload"));
        assertTrue(run("join Bob", "as Bob jetinfo").contains("[Bob] [jetInfo] Sorry, you do not have permission"));
    }

    @Test
    void viewShowsARankOrAChapter() throws Exception {
        // The rank line is prefix, name and price, followed by one line each for description,
        // promotion guide and the bulleted perks.
        String rank = run("jetinfo view veteran");
        assertTrue(rank.startsWith("[Veteran] Veteran 500 coins\nDescription: A trusted player"), rank);
        assertTrue(rank.contains("\nPromotion Guide: Buy it at spawn"), rank);
        assertTrue(rank.endsWith("\nPerks: \n - /home x3\n - /hat\n - /nick\n"), rank);
        // v is accepted as an alias of view.
        String chapter = run("jetinfo v rules");
        assertTrue(chapter.startsWith("Server Rules\nBe kind to other players."), chapter);
        assertTrue(run("jetinfo view nothing").contains("Rank or Chapter not Found!"));
        assertTrue(run("jetinfo view").contains("usage of the command is /jetinfo view [chapter or rank]"));
        // After the swap, "$1", "$5" and "\" must come out literally; a regular-expression
        // replacement would read "$n" as a group reference and "\" as an escape.
        writePricesAndPaths();
        assertEquals("[VIP] VIP $500\nDescription: Costs $500 once\n", run("jetinfo view vip"));
        assertEquals("Rules $1\nFines cost $5 a day, paid at C:\\bank.\n", run("jetinfo view rules"));
    }

    @Test
    void listShowsEachKind() throws Exception {
        // Each kind prints a heading, then one " - name (id)" line per entry; l is an alias of
        // list, and an unknown kind prints the usage.
        assertTrue(run("jetinfo list ranks").contains("List of all Ranks\n - Member (member)\n - Veteran (veteran)\n"));
        assertTrue(run("jetinfo l chapters").contains("List of all Chapters\n - Server Rules (rules)\n - Getting Around (spawn)\n"));
        assertTrue(run("jetinfo list contents").contains("\n - New Player Guide (guide)\n"));
        assertTrue(run("jetinfo list players").contains("usage of the command is /jetinfo list [ranks|chapters|contents]"));
        writePricesAndPaths();
        assertTrue(run("jetinfo list chapters").endsWith("\n - Rules $1 (rules)\n"));
    }

    @Test
    void infoNumbersTheContentsAndPlayersCanClickThem() throws Exception {
        // The lookup ignores case, so GUIDE finds guide, and sections are numbered from 1.
        assertEquals("New Player Guide\n1. Server Rules\n2. Getting Around\n", run("jetinfo info GUIDE"));
        // With the contents and chapter nodes, a player's lines carry hover and click text; the
        // click command is qualified by the plug-in name and must work when dispatched as written.
        String player = run("join Alex jetInfo.view.contents jetInfo.view.chapter jetInfo.view.chapters",
                "as Alex jetinfo info guide");
        assertTrue(player.contains("[Alex] 1. Server Rules (hover: Click to read this chapter) (click: /jetInfo:jetinfo view rules)"), player);
        assertTrue(run("as Alex /jetInfo:jetinfo view rules").startsWith("[Alex] Server Rules\n"));
        assertTrue(run("jetinfo info nothing").contains("Table of Contents not Found!"));
        writePricesAndPaths();
        // Only rules remains as a chapter after the swap, so the guide's spawn section drops out
        // and rules is number 1.
        assertEquals("New Player Guide\n1. Rules $1\n", run("jetinfo info guide"));
    }

    @Test
    void broadcastReachesEveryoneNamingTheSenderOrAPlayer() throws Exception {
        // The console's broadcast reaches the console and Alex, and each copy is tagged [Console].
        String console = run("join Alex jetInfo.broadcast", "jetinfo broadcast spawn");
        assertTrue(console.startsWith("[Console] Type /spawn"), console);
        assertTrue(console.contains("\n[Alex] [Console] Type /spawn"), console);
        // A broadcast sent by a player, or given a player name as its third word, is tagged with
        // that player; alex finds Alex because the name lookup ignores case.
        assertTrue(run("as Alex jetinfo broadcast spawn").startsWith("[Alex] Type /spawn"));
        assertTrue(run("jetinfo bc spawn alex").startsWith("[Alex] Type /spawn"));
        assertTrue(run("jetinfo broadcast spawn Zed").contains("Player not found!"));
        assertTrue(run("jetinfo broadcast nothing").contains("Chapter not Found!"));
        writePricesAndPaths();
        // The broadcast carries the chapter's contents, not its title.
        assertTrue(run("jetinfo broadcast rules").startsWith("[Console] Fines cost $5 a day, paid at C:\\bank.\n"));
        assertTrue(run("jetinfo bc rules alex").startsWith("[Alex] Fines cost $5 a day, paid at C:\\bank.\n"));
    }

    @Test
    void reloadTakesUpEditedFiles() throws Exception {
        // The files are edited under the running plug-in, so reload must re-read chapters, config
        // and language.
        write("chapters.json", "[{\"id\": \"news\", \"title\": \"News\", \"contents\": \"The market opens today.\"}]");
        write("config.yml", "perk-mode: 1\n");
        write("lang.yml", "chapter-header: '&7== %title% =='\n");
        assertTrue(run("jetinfo reload").contains("Reloading."));
        assertEquals("== News ==\nThe market opens today.\n", run("jetinfo view news"));
        // perk-mode 1 puts the perks on one comma-separated line instead of the bulleted list.
        assertTrue(run("jetinfo view member").endsWith("\nPerks: /home, /spawn\n"));
    }

    @Test
    void pluginShowsAuthorsAndVersion() throws Exception {
        assertTrue(run("jetinfo plugin").endsWith("Author: [uberpilot]\nVersion: 1.0\n"));
    }

    @Test
    void signsAreRewrittenOnlyForTheirCreators() throws Exception {
        run("join Alex jetInfo.createSign", "join Bob");
        // For a holder of createSign, the sign is rewritten to the prefix, name, id and click
        // hint; a chapter sign gets its title and an empty second line, and Bob's lines stay as
        // typed.
        assertEquals("sign: [Veteran]|Veteran|veteran|«Click for Info»\n", run("sign Alex [jRank]|Veteran"));
        assertEquals("sign: Server Rules||rules|«Click for Info»\n", run("sign Alex [jChapter]|rules"));
        assertEquals("sign: [jChapter]|rules||\n", run("sign Bob [jChapter]|rules"));
    }

    @Test
    void clickingASignShowsItsRankOrChapter() throws Exception {
        // click replays a right-click on the sign Alex wrote last, so each sign is clicked right
        // after it is written.
        run("join Alex jetInfo.createSign jetInfo.view.sign", "sign Alex [jRank]|member");
        // Member's price is empty, which leaves a trailing space after the name.
        assertTrue(run("click Alex").startsWith("[Alex] [Member] Member \n"));
        run("sign Alex [jChapter]|spawn");
        assertTrue(run("click Alex").startsWith("[Alex] Getting Around\n"));
    }

    @Test
    void anUnknownSubcommandIsInvalid() throws Exception {
        assertEquals("[jetInfo] Invalid command. Use /jetinfo help for help.\n", run("jetinfo teleport"));
    }

    @Test
    void langMessagesCanBeChangedAndMissingOnesAreFilledIn() throws Exception {
        // Only one key is set before start loads again: the edited value must survive and every
        // other key must be filled in with its default.
        write("lang.yml", "rank-not-found: '&cNo such rank'\n");
        start();
        assertTrue(run("join Alex jetInfo.view.rank jetInfo.view.ranks", "as Alex jetinfo view nothing").contains("No such rank"));
        String lang = read("lang.yml");
        assertTrue(lang.contains("rank-not-found: '&cNo such rank'"), lang);
        assertTrue(lang.contains("chapter-not-found: '&cChapter not Found!'"), lang);
    }
}
