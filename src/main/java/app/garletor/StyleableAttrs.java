/*
 * Holds two index constants, 0 and 1, and a two-element array of fixed integers.
 */
package app.garletor;

public abstract class StyleableAttrs {
    public static final int startIndex = 0;
    public static final int endIndex = 1;
    public static final int[] styleableAttrs = {2130969456, 2130969462};
}
