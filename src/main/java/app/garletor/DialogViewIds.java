/*
 * Holds four fixed integer constants, named for the parts of a dialog.
 */
package app.garletor;

public abstract class DialogViewIds {
    public static final int primaryButtonId = 2131558467;
    public static final int secondaryButtonId = 2131558472;
    public static final int titleId = 2131558623;
    public static final int imageId = 2131558689;
}
