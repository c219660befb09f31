/*
 * Three fixed layout identifiers, kept as int constants.
 */
package app.resources;

public abstract class LayoutIds {

    public static final int layoutTitle = 2131427330;

    public static final int layoutRow = 2131427371;

    public static final int layoutFooter = 2131427384;
}
