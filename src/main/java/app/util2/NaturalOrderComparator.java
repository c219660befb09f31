/*
 * Orders strings by splitting each into alternating digit and non-digit runs. Numeric ordering
 * applies only when both strings have the same number of runs and exactly one run differs, and
 * that run parses as an int in both. In every other case the plain String.compareTo result is
 * returned.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NaturalOrderComparator implements Comparator
{
    private final Pattern chunkPattern = Pattern.compile("(\\d+|\\D+)");

    private List splitChunks(String in)
    {
        List chunks = new ArrayList();

        Matcher matcher = chunkPattern.matcher(in);
        while(matcher.find()) {
            chunks.add(matcher.group(1));
        }

        return chunks;
    }

    public int compareNatural(String s1, String s2)
    {
        String split1 = "";
        String split2 = "";

        List chunks1 = splitChunks(s1);
        List chunks2 = splitChunks(s2);
        final int numChunks = chunks1.size();

        // Empty input or differing run counts skip the numeric path, so "a1" and "a1b" compare as
        // plain strings.
        if (numChunks == 0 || numChunks != chunks2.size())
        {
            return s1.compareTo(s2);
        }

        int i = 0;
        boolean equal = true;
        while (i < numChunks && equal)
        {
            split1 = (String) chunks1.get(i);
            split2 = (String) chunks2.get(i);

            equal = split1.equals(split2);
            i += 1;
        }

        if (equal)
        {
            return 0;
        }

        int number1;
        int number2;
        try
        {
            number1 = Integer.parseInt(split1);
            number2 = Integer.parseInt(split2);
        } catch (NumberFormatException e)
        {
            // Non-numeric differing runs, or digit runs too large for an int, fall back to plain
            // comparison.
            return s1.compareTo(s2);
        }

        // i already points past the first differing chunk; the rest must match.
        while (i < numChunks)
        {
            split1 = (String) chunks1.get(i);
            split2 = (String) chunks2.get(i);

            if (!split1.equals(split2))
            {
                return s1.compareTo(s2);
            }

            i += 1;
        }

        // For "file2" and "file10", 2 < 10 gives -1 where compareTo would not. Equal values such
        // as "01" and "1" fall back to compareTo.
        return number1 != number2 ? (number1 < number2 ? -1 : 1) : s1.compareTo(s2);
    }

    @Override
    public int compare(Object o, Object o1)
    {
        // Arguments that are not Strings throw a ClassCastException here.
        return compareNatural((String)o,(String)o1);
    }
}
