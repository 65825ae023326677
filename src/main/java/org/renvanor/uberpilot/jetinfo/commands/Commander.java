/*
 * Routes each /jetinfo call by its first argument to the view, list, reload, broadcast, info,
 * plugin or help handling, and shows the help listing when no argument is given. Each branch
 * checks permission nodes first, then hands the second argument to ShowRank, ShowChapter,
 * ListData, BroadcastChapter or ShowContents. The separate-section-perms flag is read from
 * JetInfo.config on every call, so its new value applies as soon as a reload replaces the config.
 * Error replies are built by the three private helpers from Lang templates.
 */
package org.renvanor.uberpilot.jetinfo.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.renvanor.uberpilot.jetinfo.JetInfo;
import org.renvanor.uberpilot.jetinfo.lang.Lang;

/**
 * CommandExecutor class for handling arguments and commands
 */
public class Commander implements CommandExecutor {

    /**
     * The first argument is matched case-insensitively, so "V", "view" and "VIEW" all reach the
     * view branch.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase("view") || args[0].equalsIgnoreCase("v")) {
                // Entry to view needs one of the singular nodes jetInfo.view.rank or
                // jetInfo.view.chapter. The lookups below test the plural nodes jetInfo.view.ranks
                // and jetInfo.view.chapters.
                if (sender.hasPermission("jetInfo.view.rank") || sender.hasPermission("jetInfo.view.chapter")) {
                    if (args.length > 1) {
                        // Both flags start true so that a section the sender cannot search does
                        // not count as a failed lookup in the not-found checks below.
                        boolean rankSuccessful = true;
                        boolean chapterSuccessful = true;

                        if (sender.hasPermission("jetInfo.view.ranks")) {
                            // Access rank viewer
                            if (JetInfo.config.getBoolean("separate-section-perms")) {
                                // With separate-section-perms on, the sender needs the node for
                                // this exact ID or one of two wildcards. If none match, the lookup
                                // is skipped and rankSuccessful stays true.
                                if (sender.hasPermission("jetInfo.view.rank." + args[1]) || sender.hasPermission("jetInfo.view.*") || sender.hasPermission("jetInfo.view.rank.*")) {
                                    rankSuccessful = ShowRank.attemptRank(sender, args[1]);
                                }
                            } else {
                                rankSuccessful = ShowRank.attemptRank(sender, args[1]);
                            }
                        }
                        // The chapter lookup runs even when the rank lookup succeeded, so an ID
                        // that names both a rank and a chapter shows both.
                        if ( sender.hasPermission("jetInfo.view.chapters")) {
                            //Access chapter viewer
                            if (JetInfo.config.getBoolean("separate-section-perms")) {
                                if (sender.hasPermission("jetInfo.view.chapter." + args[1]) || sender.hasPermission("jetInfo.view.*") || sender.hasPermission("jetInfo.view.chapter.*")) {
                                    chapterSuccessful = ShowChapter.attemptChapter(sender, args[1]);
                                }
                            } else {
                                chapterSuccessful = ShowChapter.attemptChapter(sender, args[1]);
                            }
                        }
                        // Example: the sender holds both plural nodes and "xyz" is neither a rank
                        // nor a chapter. ShowChapter returns false without sending anything, so
                        // this single combined message is the only not-found reply.
                        if(sender.hasPermission("jetInfo.view.ranks") && !rankSuccessful && sender.hasPermission("jetInfo.view.chapters") && !chapterSuccessful) {
                            sender.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.BOTH_NOT_FOUND.toString());
                            //Both chapter and rank display failed
                            return true;
                        }
                        else if(sender.hasPermission("jetInfo.view.rank") && !rankSuccessful && !sender.hasPermission("jetInfo.view.chapter")) {
                            //Rank display failed without chapter access
                            sender.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.RANK_NOT_FOUND.toString());
                            // Reached when the rank lookup failed and the sender lacks the
                            // singular jetInfo.view.chapter node. Any other combination that is
                            // not caught here falls through to the final return with no error
                            // message.
                            return true;
                        }
                        else if(!sender.hasPermission("jetInfo.view.ranks") && sender.hasPermission("jetInfo.view.chapters") && !chapterSuccessful) {
                            //Chapter display failed without rank access
                            sender.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.CHAPTER_NOT_FOUND.toString());
                            // Chapter-only access: the sender cannot search ranks, so the
                            // not-found message names only chapters.
                            return true;
                        }
                    } else {
                        // A view command with no ID reaches here, for example "/jetinfo view".
                        showArgumentError(sender, " view [chapter or rank]");
                        //Arguments invalid for command
                        return true;
                    }
                } else {
                    // Holding neither singular view node blocks every view lookup.
                    showPermissionError(sender);
                    //No permission nodes for ranks or chapters allowed access
                    return true;
                }
            } else if (args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("l")) {
                // Any one of the three list nodes opens all three listings. A sender without any
                // of them gets no reply, because this if has no else.
                if (sender.hasPermission("jetInfo.list.ranks") || sender.hasPermission("jetInfo.list.chapters") || sender.hasPermission("jetInfo.list.contents")) {
                    if (args.length > 1) {
                        // This switch is case-sensitive, unlike the first-argument checks, so
                        // "Ranks" falls to the default usage error.
                        switch (args[1]) {
                            case "ranks":
                                if (!ListData.listRanks(sender)) {
                                    //Ranks not listed
                                    showArgumentError(sender, " list [ranks|chapters|contents]");
                                }
                                break;
                            case "chapters":
                                if (!ListData.listChapters(sender)) {
                                    //Chapters not listed
                                    showArgumentError(sender, " list [ranks|chapters|contents]");
                                }
                                break;
                            case "contents":
                                if (!ListData.listContents(sender)) {
                                    //Contents not listed
                                    showArgumentError(sender, " list [ranks|chapters|contents]");
                                }
                                break;
                            default:
                                //Invalid argument
                                showArgumentError(sender, " list [ranks|chapters|contents]");
                                break;
                        }
                    } else {
                        //List command invalid
                        showArgumentError(sender, " list [ranks|chapters|contents] [page]");
                    }
                }
            } else if (args[0].equalsIgnoreCase("reload")) {
                if(sender.hasPermission("jetInfo.admin.reload")) {
                    //Reload command called
                    sender.sendMessage(Lang.PLUGIN_PREFIX.toString() + Lang.RELOADING_WARNING.toString());
                    // Both messages are sent before the reload, which re-extracts default files
                    // and reloads the language file, the config, and the rank, chapter and
                    // contents lists with their indexes.
                    sender.sendMessage(Lang.PLUGIN_PREFIX.toString() + ChatColor.DARK_RED + "Reloading.");
                    // After this returns, every later command reads the newly built static lists
                    // and indexes.
                    JetInfo.reload();
                }
                else {
                    showPermissionError(sender);
                }
            } else if (args[0].equalsIgnoreCase("broadcast") || args[0].equalsIgnoreCase("bc")) {
                //Broadcast a chapter to everyone
                if(sender.hasPermission("jetInfo.broadcast")) {
                    // Exactly two arguments broadcast under the sender's own name ("Console" when
                    // the sender is not a player). Three arguments, as in "bc rules Steve", name
                    // an online player instead. Bukkit.getPlayer returns null when no online
                    // player matches, and BroadcastChapter then sends PLAYER_NOT_FOUND.
                    if(args.length == 2) BroadcastChapter.attemptChapter(sender, args[1]);
                    //Broadcast naming a specific player
                    else if(args.length == 3) BroadcastChapter.attemptChapter(sender, args[1], Bukkit.getPlayer(args[2]));
                    else {
                        // Four or more arguments, or only "broadcast", show the usage line.
                        showArgumentError(sender, " broadcast [chapterID] <player>");
                    }
                }
                else {
                    showPermissionError(sender);
                }
            } else if (args[0].equalsIgnoreCase("info")) {
                //Display chapter contents
                if (sender.hasPermission("jetInfo.view.contents")) {
                    // Without jetInfo.view.contents the info command sends nothing, because the
                    // permission check has no else.
                    if (args.length > 1) {
                        if (JetInfo.config.getBoolean("separate-section-perms")) {
                            // This mirrors the per-ID check in view, using the contents.<ID> node
                            // and its wildcard. A sender who fails the check gets no reply.
                            if (sender.hasPermission("jetInfo.view.contents." + args[1]) || sender.hasPermission("jetInfo.view.*") || sender.hasPermission("jetInfo.view.contents.*")) {
                                ShowContents.attemptContents(sender, args[1]);
                            }
                        } else {
                            ShowContents.attemptContents(sender, args[1]);
                        }
                    } else {
                        showArgumentError(sender, " info [chapter] ");
                    }
                }
            } else if(args[0].equalsIgnoreCase("plugin")) {
                //Display plugin info
                if(sender.hasPermission("jetInfo.view.info")) {
                    // getAuthors returns a list, so the line prints in list form with square
                    // brackets.
                    PluginDescriptionFile pdf = JetInfo.getPDF();
                    sender.sendMessage(Lang.PLUGIN_PREFIX.toString());
                    sender.sendMessage(ChatColor.GRAY + "Author: " + ChatColor.GOLD + pdf.getAuthors());
                    sender.sendMessage(ChatColor.GRAY + "Version: " + ChatColor.GOLD + pdf.getVersion());
                }
            } else if(args[0].equalsIgnoreCase("help")) {
                if(sender.hasPermission("jetInfo.view.help")) {
                    //Display help
                    sender.sendMessage(Lang.PLUGIN_PREFIX.toString());
                    sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + ChatColor.YELLOW + " Base Command");
                    // Each help line is shown only when the sender holds the node for that
                    // subcommand; the view line is gated by the plain jetInfo.view node.
                    if(sender.hasPermission("jetInfo.view")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " view [rank or chapter] " + Lang.VIEW_DESC.toString());
                    if(sender.hasPermission("jetInfo.broadcast")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " broadcast [chapter] " + Lang.BROADCAST_DESC);
                    if(sender.hasPermission("jetInfo.view.info")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " info " + Lang.INFO_DESC);
                    if(sender.hasPermission("jetInfo.view.help")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " help " + Lang.HELP_DESC);
                    if(sender.hasPermission("jetInfo.admin.reload")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " reload " + Lang.RELOAD_DESC);
                }
                else {
                    showPermissionError(sender);
                }
            }
            //No commands fit basic err message
            else {
                // An unrecognised first argument points the sender at the help subcommand.
                showInvalidCommandError(sender);
            }
        } else {
            // With no arguments, the same help listing as "help" is shown, under the same
            // jetInfo.view.help gate.
            if(sender.hasPermission("jetInfo.view.help")) {
                //Display help
                sender.sendMessage(Lang.PLUGIN_PREFIX.toString());
                sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + ChatColor.YELLOW + " Base Command");
                if(sender.hasPermission("jetInfo.view")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " view [rank or chapter] " + Lang.VIEW_DESC.toString());
                if(sender.hasPermission("jetInfo.broadcast")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " broadcast [chapter] " + Lang.BROADCAST_DESC);
                if(sender.hasPermission("jetInfo.view.info")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " info " + Lang.INFO_DESC);
                if(sender.hasPermission("jetInfo.view.help")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " help " + Lang.HELP_DESC);
                if(sender.hasPermission("jetInfo.admin.reload")) sender.sendMessage(ChatColor.GRAY + Lang.BASE_COMMAND.toString() + " reload " + Lang.RELOAD_DESC);
            }
            else {
                showPermissionError(sender);
            }
        }
        // The method always returns true, so Bukkit never prints the usage text from the plugin
        // description.
        return true;
    }

    /**
     * Convenience method for sending a basic permission error
     *
     * @param cs The sender to show the message to
     */
    private static void showPermissionError(CommandSender cs) {
        // The enum constant is concatenated directly, which calls its toString, so this matches
        // the explicit toString calls used elsewhere.
        cs.sendMessage(Lang.PLUGIN_PREFIX + Lang.PERMISSION_DENIED.toString());
    }

    /**
     * Convenience method for sending an argument error
     *
     * @param cs    The sender to show the message to
     * @param usage The command usage of the object
     */
    private static void showArgumentError(CommandSender cs, String usage) {
        // replaceAll treats "%usage%" as a regular expression and the replacement as a replacement
        // string. A $ or backslash in BASE_COMMAND would be read as a group reference. Example:
        // usage " info [chapter] " turns %usage% into BASE_COMMAND followed by " info [chapter] ".
        cs.sendMessage(Lang.PLUGIN_PREFIX + Lang.INVALID_ARGS.toString().replaceAll("%usage%", Lang.BASE_COMMAND.toString() + usage));
    }

    /**
     * Shows an error message for invalid commands
     *
     * @param cs The sender to show the message to
     */
    private static void showInvalidCommandError(CommandSender cs) {
        // The %help% placeholder becomes the base command followed by " help", the syntax that
        // reaches the help branch.
        cs.sendMessage(Lang.PLUGIN_PREFIX + Lang.INVALID_COMMAND.toString().replaceAll("%help%", Lang.BASE_COMMAND.toString() + " help"));
    }
}
