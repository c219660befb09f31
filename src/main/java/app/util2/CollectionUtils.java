package app.util2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CollectionUtils {

    /**
     * A null map gives null instead of throwing.
     */
    public static Object getOrNull(Map dictionary, Object key) {
        return dictionary == null ? null : dictionary.get(key);
    }

    public static ArrayList toArrayList(List list) {
        // An ArrayList is returned as the same instance, so later changes reach the caller's list.
        if (list instanceof ArrayList) {
            return (ArrayList) list;
        }

        return list != null ? new ArrayList(list) : null;
    }

    /**
     * Returns src itself when it is empty or all elements are strings; otherwise returns a new
     * list of toString() values. src must be non-null.
     */
    public static List toStringList(List src) {
        // optimistic check the source list. If all values are strings, then return the original list
        final int sz = src.size();
        for (int i = 0; i < sz; ++i) {
            if (!(src.get(i) instanceof String)) {
                // not a string, then make a new list and convert all elements
                List tmp = new ArrayList(sz);

                for (int k = 0; k < sz; ++k) {
                    // A null element throws here.
                    tmp.add(src.get(k).toString());
                }

                return tmp;
            }
        }

        // if list is empty or all values are string, then return the original src list
        return src;
    }
}
