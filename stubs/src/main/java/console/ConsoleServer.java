package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server's console: loads one plug-in from its jar or classes folder as
 * the server does (plugin.yml, onLoad, onEnable, data in plugins/NAME), then takes lines:
 * <pre>
 * jetinfo ARGS                 the console runs a command (a leading slash is optional)
 * join NAME [NODE ...]         a player comes online holding those permission nodes
 * as NAME COMMAND              that player runs a command
 * sign NAME L1|L2|L3|L4        that player writes a wall sign
 * click NAME                   that player right-clicks the sign they wrote last
 * stop                         the plug-in is disabled and the server stops
 * </pre>
 */
public class ConsoleServer {
    private final Server server;
    private final File root;
    private final Map<String, Block> signs = new HashMap<>();
    private JavaPlugin plugin;

    public ConsoleServer(File root, PrintStream out) {
        this.root = root;
        this.server = new Server(out);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar host-stub.jar PLUGIN_JAR_OR_CLASSES_FOLDER");
            System.exit(2);
        }
        ConsoleServer console = new ConsoleServer(new File("."), System.out);
        console.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && console.handle(line)) {
            // each line is handled in the condition
        }
        console.stop();
    }

    /** Loads the plug-in, then calls onLoad and onEnable. */
    public JavaPlugin load(File pluginPath) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{pluginPath.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(root, "plugins/" + description.getName()));
        plugin.onLoad();
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        plugin.setEnabled(false);
    }

    /** Handles one console line; false once the server is to stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            switch (words[0].toLowerCase()) {
                case "stop":
                    return false;
                case "join":
                    String[] joining = line.trim().split(" +");
                    server.addPlayer(new Player(server, joining[1], Arrays.asList(joining).subList(2, joining.length)));
                    break;
                case "as":
                    dispatch(player(words[1]), words[2]);
                    break;
                case "sign":
                    Sign sign = new Sign();
                    String[] lines = Arrays.copyOf(words[2].split("\\|", -1), 4);
                    SignChangeEvent event = new SignChangeEvent(player(words[1]), lines);
                    server.getPluginManager().callEvent(event);
                    for (int i = 0; i < 4; i++) {
                        sign.setLine(i, event.getLine(i) == null ? "" : event.getLine(i));
                    }
                    signs.put(words[1].toLowerCase(), new Block(Material.WALL_SIGN, sign));
                    server.getOut().println("sign: " + String.join("|", sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)));
                    break;
                case "click":
                    server.getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK,
                            signs.get(words[1].toLowerCase())));
                    break;
                default:
                    dispatch(server.getConsoleSender(), line);
            }
        } catch (Exception e) {
            server.getLogger().log(Level.SEVERE, "Could not handle: " + line, e);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    /** Runs a command line as the sender; a plug-in's name may stand before the label, as in /jetInfo:jetinfo. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.trim().replaceFirst("^/", "").split(" +");
        String label = args[0];
        if (label.toLowerCase().startsWith(plugin.getName().toLowerCase() + ":")) {
            label = label.substring(plugin.getName().length() + 1);
        }
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
    }
}
