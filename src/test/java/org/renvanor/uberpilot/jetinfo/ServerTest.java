package org.renvanor.uberpilot.jetinfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import console.ConsoleServer;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in from target/classes in the console server, with its data in a temporary folder.
 */
abstract class ServerTest {
    @TempDir
    File root;
    ConsoleServer server;
    JavaPlugin plugin;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        server = new ConsoleServer(root, new PrintStream(out, true, "UTF-8"));
        plugin = server.load(new File("target/classes"));
    }

    /** Handles the console lines; returns what they printed, colour codes stripped. */
    String run(String... lines) throws UnsupportedEncodingException {
        for (String line : lines) {
            server.handle(line);
        }
        return printed();
    }

    /** What was printed since the last call, colour codes stripped. */
    String printed() throws UnsupportedEncodingException {
        String printed = ChatColor.stripColor(out.toString("UTF-8"));
        out.reset();
        return printed;
    }

    File data(String name) {
        return new File(root, "plugins/jetInfo/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    void write(String name, String text) throws IOException {
        Files.write(data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a rank and a chapter whose text holds "$" and "\", as prices and paths do, then reloads. */
    void writePricesAndPaths() throws IOException {
        write("ranks.json", "[{\"id\": \"vip\", \"name\": \"VIP\", \"color\": \"6\", \"price\": \"$500\", \"prefix\": \"[VIP]\","
                + " \"description\": \"Costs $500 once\", \"rankup\": \"\", \"perks\": []}]");
        write("chapters.json", "[{\"id\": \"rules\", \"title\": \"Rules $1\", \"contents\": \"Fines cost $5 a day, paid at C:\\\\bank.\"}]");
        server.handle("jetinfo reload");
        out.reset();
    }
}
