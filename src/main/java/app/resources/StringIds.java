/*
 * One fixed int identifier for a title string.
 */
package app.resources;

public abstract class StringIds {

    public static final int titleString = 2131886086;
}
