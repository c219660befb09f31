/*
 * Holds one layout resource identifier as a compile-time constant.
 */
package res.ids;

public abstract class LayoutResIds {
    public static final int LAYOUT_RES_ID = 2130968762;
}
