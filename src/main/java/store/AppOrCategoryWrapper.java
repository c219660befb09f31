/*
 * Immutable holder for one store list entry. A required StoreItemType says what the entry is, and
 * a category, an app and a search record are each optional and nullable. The four-argument
 * constructor stores the values as given. A second constructor nulls out selected optional fields
 * according to a bit mask. Equality and the hash code use all four fields, and null-aware handling
 * makes a null field compare and hash consistently.
 */
package store;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.sky.model.SearchRecord;

public final class AppOrCategoryWrapper {

    private final StoreApp app;
    private final StoreCategory category;
    private final SearchRecord searchRecord;
    /**
     * Required: the constructor throws on null. The other three fields may be null.
     */
    private final StoreItemType type;

    public AppOrCategoryWrapper(StoreItemType type, StoreCategory category, StoreApp app, SearchRecord searchRecord) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.category = category;
        this.app = app;
        this.searchRecord = searchRecord;
    }

    public final StoreApp getApp() {
        return this.app;
    }

    public final StoreCategory getCategory() {
        return this.category;
    }

    public final SearchRecord getSearchRecord() {
        return this.searchRecord;
    }

    public final StoreItemType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOrCategoryWrapper)) {
            return false;
        }
        AppOrCategoryWrapper appOrCategoryWrapper = (AppOrCategoryWrapper) obj;
        // type is compared by identity, as enum constants are unique; the other three go through
        // Intrinsics.areEqual.
        return this.type == appOrCategoryWrapper.type && Intrinsics.areEqual(this.category, appOrCategoryWrapper.category) && Intrinsics.areEqual(this.app, appOrCategoryWrapper.app) && Intrinsics.areEqual(this.searchRecord, appOrCategoryWrapper.searchRecord);
    }

    @Override
    public int hashCode() {
        // Each null optional field adds 0. For type hash t with all three optional fields null,
        // the result is t*31*31*31.
        int iHashCode = this.type.hashCode() * 31;
        StoreCategory storeCategory = this.category;
        int iHashCode2 = (iHashCode + (storeCategory == null ? 0 : storeCategory.hashCode())) * 31;
        StoreApp storeApp = this.app;
        int iHashCode3 = (iHashCode2 + (storeApp == null ? 0 : storeApp.hashCode())) * 31;
        SearchRecord searchRecord = this.searchRecord;
        return iHashCode3 + (searchRecord != null ? searchRecord.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppOrCategoryWrapper(type=" + this.type + ", category=" + this.category + ", app=" + this.app + ", searchRecord=" + this.searchRecord + ")";
    }

    /**
     * The mask replaces arguments with null: bit 2 for category, bit 4 for app, bit 8 for
     * searchRecord. For example, i = 6 nulls category and app and keeps searchRecord. type is
     * always passed through, and the marker argument is not read.
     */
    public AppOrCategoryWrapper(StoreItemType storeItemType, StoreCategory storeCategory, StoreApp storeApp, SearchRecord searchRecord, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(storeItemType, (i & 2) != 0 ? null : storeCategory, (i & 4) != 0 ? null : storeApp, (i & 8) != 0 ? null : searchRecord);
    }
}
