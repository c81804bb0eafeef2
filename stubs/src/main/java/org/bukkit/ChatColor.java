// Stand-in for the Bukkit API (no real server): the colour codes the plug-in uses.
package org.bukkit;

/**
 * Only six of Bukkit's colours and formats are defined.
 */
public enum ChatColor {
	DARK_PURPLE('5'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), RESET('r');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/**
	 * Turns altColorChar followed by a colour or format code into the section-sign form, e.g.
	 * "&cHi" into "\u00A7cHi".
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) > -1) {
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
