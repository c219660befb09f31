/*
 * Holds one fixed integer constant, layoutId, for other code to use.
 */
package app.garletor;

public abstract class DialogLayoutIds {
    public static final int layoutId = 2131231195;
}
