/*
 * Input filter that tests each inserted character on its own against the pattern and drops those
 * that do not match.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Keeps only the typed characters that match a one-character pattern such as "[0-9A-Za-z]". */
public class RegexInputFilter implements InputFilter {
    private final Pattern allowed;

    public RegexInputFilter(String characterPattern) {
        allowed = Pattern.compile(characterPattern);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowed.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
        }
        // Returning null accepts the input unchanged; otherwise the kept characters replace it.
        // For example, typing "a1!" with [0-9A-Za-z] inserts "a1".
        return kept.length() == end - start ? null : kept;
    }
}
