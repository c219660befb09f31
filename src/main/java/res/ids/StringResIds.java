/*
 * Holds two string resource identifiers as compile-time constants.
 */
package res.ids;

public abstract class StringResIds {
    public static final int FIRST_RES_ID = 2131099717;
    public static final int SECOND_RES_ID = 2131099718;
}
