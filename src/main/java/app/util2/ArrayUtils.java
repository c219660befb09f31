/*
 * Helpers for int arrays: deepCopy clones each row so that writes to the copy's rows leave the
 * source untouched, and contains scans the array linearly for a value.
 */
package app.util2;

public abstract class ArrayUtils {

    public static int[][] deepCopy(int[][] origin) {
        final int[][] copy = new int[origin.length][];
        for (int i = 0; i < origin.length; i++) {
            // Copy each row.
            copy[i] = origin[i].clone();
        }
        return copy;
    }

    public static boolean contains(int[] src, int lookFor) {
        for (int v : src)
            if (v == lookFor) return true;
        return false;
    }
}
