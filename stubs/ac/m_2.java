// Stands for kotlin.text.StringsKt under its shrunk name; each member hands on to the real one
// (the $default forms take the default where their mask bit is set).
package ac;

import java.util.List;

import kotlin.text.StringsKt;

public class m_2 {
    public static boolean G(CharSequence s, CharSequence prefix, boolean ignoreCase, int mask, Object unused) { return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase); }
    public static boolean r(CharSequence s, CharSequence suffix, boolean ignoreCase, int mask, Object unused) { return StringsKt.endsWith(s, suffix, (mask & 2) == 0 && ignoreCase); }
    public static List<String> v0(CharSequence s, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) { return StringsKt.split(s, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) == 0 ? limit : 0); }
    public static boolean s(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
    public static String o0(String s, CharSequence prefix, CharSequence suffix) { return StringsKt.removeSurrounding(s, prefix, suffix); }
    public static CharSequence H0(CharSequence s) { return StringsKt.trim(s); }
    public static boolean u(CharSequence s) { return StringsKt.isBlank(s); }
    public static String F0(String s, char delimiter, String missing) { return StringsKt.substringAfterLast(s, delimiter, missing); }
    public static String m0(String s, CharSequence suffix) { return StringsKt.removeSuffix(s, suffix); }
}
