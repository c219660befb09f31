/*
 * Item kinds with the int codes the adapter uses as RecyclerView view types; -1 is rejected.
 */
package app.devices.adapter;

public enum ItemType {
    TYPE_UNKNOWN(-1),
    TYPE_HEADER(0),
    TYPE_TIME(1),
    TYPE_SKY(2);

    ItemType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    private final int type;

}
