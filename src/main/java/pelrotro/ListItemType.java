/*
 * Distinguishes header rows from ordinary item rows in a settings list.
 */
package pelrotro;

public enum ListItemType {
    TYPE_HEADER,
    TYPE_ITEM
}
