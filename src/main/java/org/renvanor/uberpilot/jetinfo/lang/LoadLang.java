package org.renvanor.uberpilot.jetinfo.lang;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.io.Load;

/**
 * Loads the language file into Lang
 */
public class LoadLang {

    /**
     * Loads lang.yml, sets each key it lacks to its default without touching the keys that are set,
     * saves it and hands it to Lang and JetInfo
     * @param plugin JetInfo instance
     * @return false, with the reason logged, when the file can't be read or saved
     */
    public static boolean loadLang(JavaPlugin plugin) {
        File langFile = Load.loadLang();
        YamlConfiguration lang = new YamlConfiguration();
        try {
            lang.load(langFile);
            for (Lang item : Lang.values()) {
                if (lang.getString(item.getPath()) == null) {
                    lang.set(item.getPath(), item.getDefault());
                }
            }
            lang.save(langFile);
        } catch (Exception e) {
            plugin.getLogger().log(Level.SEVERE, "Could not load or save the language file " + langFile, e);
            return false;
        }
        Lang.setFile(lang);
        JetInfo.LANG = lang;
        JetInfo.LANG_FILE = langFile;
        return true;
    }
}
