package org.renvanor.uberpilot.jetinfo.io;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.infoTypes.Contents;
import org.renvanor.uberpilot.jetinfo.infoTypes.InfoChapter;
import org.renvanor.uberpilot.jetinfo.infoTypes.Rank;

/**
 * Reads the JSON data files into lists and builds id-to-position indexes over them.
 */
public class Load {
    private static ArrayList<InfoChapter> infoChapters = new ArrayList<>();
    private static ArrayList<Rank> ranks = new ArrayList<>();
    private static ArrayList<Contents> contents = new ArrayList<>();
    private static Gson gson = new Gson();

    private static final Type RANK = new TypeToken<List<Rank>>(){}.getType();
    private static final Type INFO = new TypeToken<List<InfoChapter>>(){}.getType();
    private static final Type CONTENTS = new TypeToken<List<Contents>>(){}.getType();

    /**
     * Load the ranks file and return the results
     * @return an ArrayList containing the ranks
     */
    public static ArrayList<Rank> loadRanks() {
        // Reset first so that a missing file returns null rather than the previous load. Callers
        // must handle null.
        ranks = null;
        File toLoad = new File(JetInfo.getResourceLocation(), "ranks.json");
        try (FileReader reader = new FileReader(toLoad)) {
            ranks = gson.fromJson(reader, RANK);
            for (int i = 0; i < ranks.size(); i++) {
                JetInfo.getInstance().getLogger().finer("Loaded rank: " + ranks.get(i).getId());
            }
        } catch (IOException e) {
            //ranks == null
        }
        return ranks;
    }

    /**
     * Build a rank index from a raw rank list
     * @param toIndex the raw rank list
     * @return a HashMap containing the index
     */
    public static HashMap<String, Integer> buildRankIndex(ArrayList<Rank> toIndex) {
        HashMap<String, Integer> indexed = new HashMap<>();
        for (int i = 0; i < toIndex.size(); i++) {
            // For duplicate ids the later entry overwrites the earlier one. For example, ids [a,
            // b, a] give a→2 and b→1.
            indexed.put(toIndex.get(i).getId(), i);
        }
        return indexed;
    }

    /**
     * Build a chapter index from a raw chapter list
     * @param toIndex the raw chapter list
     * @return a HashMap containing the index
     */
    public static HashMap<String, Integer> buildChapterIndex(ArrayList<InfoChapter> toIndex) {
        HashMap<String, Integer> indexed = new HashMap<>();
        for (int i = 0; i < toIndex.size(); i++) {
            // Duplicate chapter ids keep the last position.
            indexed.put(toIndex.get(i).getId(), i);
        }
        return indexed;
    }

    /**
     * Load the chapters file and return the results
     * @return an ArrayList containing the chapters
     */
    public static ArrayList<InfoChapter> loadInfoChapters() {
        infoChapters = null;
        File toLoad = new File(JetInfo.getResourceLocation(), "chapters.json");
        try (FileReader reader = new FileReader(toLoad)) {
            infoChapters = gson.fromJson(reader, INFO);
            for (int i = 0; i < infoChapters.size(); i++) {
                JetInfo.getInstance().getLogger().finer("Loaded chapter: " + infoChapters.get(i).getId());
            }
        } catch (IOException e) {
            //infoChapters == null
        }
        return infoChapters;
    }

    /**
     * Build a contents index from a raw contents list
     * @param toIndex the raw contents list
     * @return a HashMap containing the index
     */
    public static HashMap<String, Integer> buildContentsIndex(ArrayList<Contents> toIndex) {
        HashMap<String, Integer> indexed = new HashMap<>();
        for (int i  = 0; i < toIndex.size(); i++) {
            // Duplicate contents ids keep the last position.
            indexed.put(toIndex.get(i).getId(), i);
        }
        return indexed;
    }

    /**
     * Load the contents file and return the results
     * @return an ArrayList containing the contents
     */
    public static ArrayList<Contents> loadContents() {
        contents = null;
        File toLoad = new File(JetInfo.getResourceLocation(), "contents.json");
        try (FileReader reader = new FileReader(toLoad)) {
            contents = gson.fromJson(reader, CONTENTS);
            for (int i = 0; i < contents.size(); i++) {
                JetInfo.getInstance().getLogger().finer("Loaded contents: " + contents.get(i).getId());
            }
        } catch (IOException e) {
            //contents == null
        }
        return contents;
    }

    /**
     * A helper method to extract the default files from the jar into the plugin's data folder
     * @param instance JetInfo instance
     */
    public static void extractDefaultFiles(JavaPlugin instance) {
        ArrayList<InternalFile> files = new ArrayList<>();
        files.add(new InternalFile("ranks", "ranks.json", new File(instance.getDataFolder(), "ranks.json")));
        files.add(new InternalFile("chapters", "chapters.json", new File(instance.getDataFolder(), "chapters.json")));
        files.add(new InternalFile("config", "config.yml", new File(instance.getDataFolder(), "config.yml")));
        files.add(new InternalFile("language", "lang.yml", new File(instance.getDataFolder(), "lang.yml")));
        files.add(new InternalFile("contents", "contents.json", new File(instance.getDataFolder(), "contents.json")));

        // Defaults are copied only when the data folder does not exist yet. If the folder exists,
        // missing files are not restored here, although loadResource covers config.yml and
        // lang.yml.
        if (!instance.getDataFolder().exists()) {
            instance.getDataFolder().mkdirs();
            FileOutputStream fos = null;
            for (InternalFile file : files) {
                File pointer = file.getFile();
                if (!file.getFile().exists()) {
                    // The leading "/" resolves the name from the jar root. If the resource is
                    // absent, is is null, is.read fails, and the error is logged as SEVERE. The
                    // output file has already been opened by then, so it is left empty.
                    InputStream is = Load.class.getResourceAsStream("/" + file.getFileName());
                    try {
                        //Create a new file
                        fos = new FileOutputStream(pointer);

                        //Create a byte array buffer
                        byte[] buf = new byte[256];
                        int i;
                        // Copies in 256-byte chunks, writing only the i bytes actually read, since
                        // the last read may fill the buffer only partly.
                        while ((i = is.read(buf)) != -1) {
                            fos.write(buf, 0, i);
                        }
                    } catch (Exception e) {
                        //File failed to load
                        instance.getServer().getLogger().log(Level.SEVERE, "Failed to load default " + file.getName() + " from jarfile", e);
                    } finally {
                        //Close the input stream and file output stream
                        try {
                            // is is null when the resource is missing from the jar.
                            if (is != null) {
                                is.close();
                            }
                            // fos is shared across iterations and closed after each file.
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {
                            //Close failures are ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Load the language file
     * @return the file
     */
    public static File loadLang() {
        return loadResource(JetInfo.getInstance(), "lang.yml");
    }

    public static File loadConfig() {
        return loadResource(JetInfo.getInstance(), "config.yml");
    }

    /**
     * Copies the bundled resource only when the target file does not exist, so an existing file is
     * never overwritten.
     */
    public static File loadResource(JavaPlugin plugin, String resource) {
        File folder = plugin.getDataFolder();
        if (!folder.exists()) {
            // mkdir creates only the last folder level, so a missing parent leaves the folder
            // uncreated.
            folder.mkdir();
        }
        File resourceFile = new File(folder, resource);
        try {
            if (!resourceFile.exists()) {
                resourceFile.createNewFile();
                try (InputStream in = plugin.getResource(resource);
                     OutputStream out = new FileOutputStream(resourceFile)) {
                    ByteStreams.copy(in, out);
                }
            }
        } catch (Exception e1) {
            // Failures are only printed, and the File is still returned even if it is missing or
            // empty.
            e1.printStackTrace();
        }
        return resourceFile;
    }
}
