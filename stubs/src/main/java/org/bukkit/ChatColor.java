package org.bukkit;

/**
 * Stand-in for the Bukkit API's chat colours: a code is the colour character followed by the
 * colour's own character.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
    UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** True for the formats (magic, bold, strikethrough, underline, italic), which add to a colour. */
    public boolean isFormat() {
        return code >= 'k' && code <= 'o';
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    public static ChatColor getByChar(char code) {
        for (ChatColor color : values()) {
            if (color.code == code) {
                return color;
            }
        }
        return null;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && getByChar(Character.toLowerCase(chars[i + 1])) != null) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    /** The colour and the formats after it that are in force at the end of input. */
    public static String getLastColors(String input) {
        String result = "";
        for (int i = input.length() - 2; i >= 0; i--) {
            ChatColor color = input.charAt(i) == COLOR_CHAR ? getByChar(input.charAt(i + 1)) : null;
            if (color != null) {
                result = color + result;
                if (!color.isFormat()) {
                    break;
                }
            }
        }
        return result;
    }
}
