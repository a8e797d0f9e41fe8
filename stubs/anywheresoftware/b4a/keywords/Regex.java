// Stand-in for the B4A runtime's Regex keyword (written from this app's calls): regular expressions over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /**
     * Splits the text around the matches of the pattern, like String.split: trailing empty strings
     * are dropped, and an empty text gives one empty string.
     */
    public static String[] Split(String pattern, String text) {
        if (text.length() == 0)
            return new String[] {""};
        return Pattern.compile(pattern).split(text);
    }
}
