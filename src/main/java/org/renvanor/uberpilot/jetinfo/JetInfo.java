package org.renvanor.uberpilot.jetinfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.renvanor.uberpilot.jetinfo.commands.Commander;
import org.renvanor.uberpilot.jetinfo.events.Events;
import org.renvanor.uberpilot.jetinfo.infoTypes.Contents;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.infoTypes.Rank;
import org.renvanor.uberpilot.jetinfo.io.Load;
import org.renvanor.uberpilot.jetinfo.lang.LoadLang;

/**
 * Main class and hub for the plugin
 */
public class JetInfo extends JavaPlugin {

    /**
     * Held statically so command classes can read them through the static getters. Each index maps
     * a key to a position in its matching list, so a list and its index must always be replaced
     * together.
     */
    private static ArrayList<Rank> ranks = new ArrayList<Rank>();
    private static ArrayList<InfoChapter> chapters = new ArrayList<InfoChapter>();
    private static ArrayList<Contents> contents = new ArrayList<>();
    /**
     * Stays null until onLoad builds it, so the lookups in the command classes depend on onLoad
     * having run.
     */
    private static HashMap<String, Integer> rankIndex;
    private static HashMap<String, Integer> chapterIndex;
    private static HashMap<String, Integer> contentsIndex;
    private static File configFile;
    public static YamlConfiguration config;

    //Localized strings
    public static YamlConfiguration LANG;
    public static File LANG_FILE;

    /**
     * Default files are extracted first so the loaders find files on first start. Each index is
     * then built from the list loaded just before it.
     */
    @Override
    public void onLoad() {
        //Loads all data from file
        Load.extractDefaultFiles(this);

        ranks = Load.loadRanks();
        rankIndex = Load.buildRankIndex(ranks);

        chapters = Load.loadInfoChapters();
        chapterIndex = Load.buildChapterIndex(chapters);

        contents = Load.loadContents();
        contentsIndex = Load.buildContentsIndex(contents);
    }

    /**
     * Actions to perform on enabling the plugin
     */
    @Override
    public void onEnable() {
        // registers all events with the server
        getServer().getPluginManager().registerEvents(new Events(),this);
        // gets the jetInfo command and registers a JetInfo commander for it
        getCommand("jetinfo").setExecutor(new Commander());
        // Loads language file
        setEnabled(LoadLang.loadLang(this));
        // Loads config
        configFile = Load.loadConfig();
        // Config is loaded here rather than in onLoad, so JetInfo.config is null until the plugin
        // is enabled. Commander reads it for separate-section-perms.
        config = YamlConfiguration.loadConfiguration(configFile);

        // Initializes metrics
        new Metrics(this);
        // Sets logger to print everything
        getLogger().setLevel(Level.FINEST);
    }

    /**
     * Actions to perform on disabling the plugin
     */
    @Override
    public void onDisable() {
    }

    /**
     * Reloads data from files
     */
    public static void reload() {
        // Same steps as onLoad and onEnable, with language and config reloaded first. Unlike
        // onEnable, the result of loadLang does not change the enabled state here.
        Load.extractDefaultFiles(getInstance());
        // Loads language file
        LoadLang.loadLang(getInstance());
        // Loads config file
        configFile = Load.loadConfig();
        config = YamlConfiguration.loadConfiguration(configFile);

        // Each list is reassigned before its index is rebuilt, so a lookup between the two lines
        // can pair a new list with the old index.
        ranks = Load.loadRanks();
        rankIndex = Load.buildRankIndex(ranks);

        chapters = Load.loadInfoChapters();
        chapterIndex = Load.buildChapterIndex(chapters);

        contents = Load.loadContents();
        contentsIndex = Load.buildContentsIndex(contents);
    }

    /**
     * Gets the active instance of the plugin
     *
     * @return The current instance of this plugin
     */
    public static JavaPlugin getInstance() {
        // Returns the instance the server created for JetInfo.
        return getPlugin(JetInfo.class);
    }

    /**
     * Gets the plugin description file for the current instance
     *
     * @return This plugin's plugin description file
     */
    public static PluginDescriptionFile getPDF() {
        return JetInfo.getInstance().getDescription();
    }

    /**
     * Gets the directory where plugin data is located
     */
    public static File getResourceLocation() {
        return JetInfo.getInstance().getDataFolder();
    }

    /**
     * Gets the list of all defined ranks
     *
     * @return ArrayList&lt;Rank&gt; of all loaded ranks
     */
    public static ArrayList<Rank> getRanks() {
        // Returns the field itself, so callers see the current list and not a copy. After reload
        // this field points at a new list.
        return ranks;
    }

    /**
     * Gets the list of all defined info chapters
     *
     * @return ArrayList&lt;InfoChapter&gt; of all loaded chapters
     */
    public static ArrayList<InfoChapter> getChapters() {
        return chapters;
    }

    /**
     * Gets the index of keys to rankID mappings
     *
     * @return HashMap of String to Integer mappings for rank keys to IDs
     */
    public static HashMap<String, Integer> getRankIndex() {
        return rankIndex;
    }

    /**
     * Gets the index of keys to chapterID mappings
     */
    public static HashMap<String, Integer> getChapterIndex() {
        return chapterIndex;
    }

    /**
     * Gets the loaded contents to the plugin
     */
    public static ArrayList<Contents> getContents() {
        return contents;
    }

    /**
     * Gets the loaded contents index
     */
    public static HashMap<String, Integer> getContentsIndex() {
        return contentsIndex;
    }

    /**
     * Returns the public LANG field as it stands.
     */
    public static YamlConfiguration getLang() {
        return LANG;
    }

    /**
     * Returns the public LANG_FILE field as it stands.
     */
    public static File getLangFile() {
        return LANG_FILE;
    }
}
