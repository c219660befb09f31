/*
 * Holds one row of a settings list. A row is either a header or an item, with a required title and
 * an optional value. Equality, hashing and the text form use all three fields, with null allowed
 * only for the value.
 */
package pelrotro;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem {
    private final String title;
    private final ListItemType type;
    private final String value;

    public ListItem(ListItemType type, String title, String value) {
        // Type and title must be non-null, while value may be null, for example a header with no
        // value.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.title = title;
        this.value = value;
    }

    // Default-arguments constructor: bit 4 of the mask replaces the value with null.
    public ListItem(ListItemType type, String title, String value, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 yields a null value, and mask 0 keeps the given one.
        this(type, title, (mask & 4) != 0 ? null : value);
    }

    public final String getTitle() {
        return this.title;
    }

    public final ListItemType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItem)) {
            return false;
        }
        ListItem thatListItem = (ListItem) obj;
        // Enum constants are singletons, so comparing references is enough.
        if (this.type != thatListItem.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, thatListItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, thatListItem.value)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For type hash t, title hash h and a null value, the result is (t*31 + h)*31 + 0.
        int result = ((this.type.hashCode() * 31) + this.title.hashCode()) * 31;
        String itemValue = this.value;
        return result + (itemValue == null ? 0 : itemValue.hashCode());
    }

    public String toString() {
        ListItemType itemType = this.type;
        String itemTitle = this.title;
        String itemValue = this.value;
        return "ListItem(type=" + itemType + ", title=" + itemTitle + ", value=" + itemValue + ")";
    }
}
