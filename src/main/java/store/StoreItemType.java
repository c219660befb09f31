/*
 * Kinds of store list entries, each with a fixed integer code from 0 to 2.
 */
package store;

public enum StoreItemType {
    APP(0),
    CATEGORY(1),
    LAST_SEARCHED_ITEM(2);

    private final int code;

    StoreItemType(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
