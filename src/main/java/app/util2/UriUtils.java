/*
 * Compares two URIs by scheme, host and path only, so differences in query or fragment are
 * ignored.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

public abstract class UriUtils {

    /**
     * Checks whether both URIs have the same scheme, host and path; an empty path equals "/".
     */
    public static boolean isSameUri(Uri uri1, Uri uri2) {
        // Both null, or either one null, gives false. Scheme and host must match exactly, letter
        // case included.
        return  (uri1 != null || uri2 != null)
            && (uri1 != null && uri2 != null && TextUtils.equals(uri1.getScheme(), uri2.getScheme())
            && TextUtils.equals(uri1.getHost(), uri2.getHost())) && pathsMatch(uri1, uri2);
    }

    private static boolean pathsMatch(Uri uri1, Uri uri2) {
        String path1 = uri1.getPath();
        String path2 = uri2.getPath();
        if ("".equals(path1) || "/".equals(path1)) {
            return "".equals(path2) || "/".equals(path2);
        }
        return TextUtils.equals(path1, path2);
    }
}
