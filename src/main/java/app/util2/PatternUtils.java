/*
 * Text search helpers: a case-insensitive substring test built from an escaped regular expression,
 * and a lookup of the index of the n-th occurrence of a character.
 */
package app.util2;

import android.text.TextUtils;

import java.util.Objects;
import java.util.regex.Pattern;

public abstract class PatternUtils {

    public final static boolean containsIgnoreCase(final String input, final String searchText) {
        // Null or empty search text returns false before any pattern is built.
        if (TextUtils.isEmpty(searchText)) {
            return false;
        }
        Objects.requireNonNull(searchText);
        // DOTALL lets the leading and trailing .* cross line breaks, so a match on a later line
        // still counts.
        final String stringPattern = "(?i:.*" + escapeRegex(searchText) + ".*)";
        Pattern pattern = Pattern.compile(stringPattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        return pattern.matcher(input).matches();
    }

    public final static int indexOfNth(CharSequence cs, char c, int n) {
        if (n <= 0) throw new IllegalArgumentException("N must be greater than 0");
        // Each hit moves the start one past it: for "a,b,c" with ',' and n = 2, the hits at 1 and
        // 3 return 3. Fewer than n hits give -1.
        for(int pos = 0, count = 0;;) {
            pos = TextUtils.indexOf(cs, c, pos);
            if (pos != -1) {
                count++;
                if (count == n) return pos;
                pos += 1;
            }
            else break;
        }
        return -1;
    }

    private static String escapeRegex(String regex) {
        // Puts a backslash before each regex metacharacter, so "a.b" becomes a\.b and matches only
        // a literal dot.
        String pattern = regex.replaceAll("[.\\+*?\\[^\\]$(){}=!<>|:\\-\\\\]", "\\\\$0");
        return pattern;
    }
}
