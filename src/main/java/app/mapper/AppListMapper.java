package app.mapper;

import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.model.store.StoreCategoryType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the store's lists for the market screens: which bottom tabs the categories fill, and the
 * order they show in.
 */
public final class AppListMapper {
    private AppListMapper() {
    }

    /** A copy with store categories in their order (unordered last); other items keep theirs. */
    public static List map(List items) {
        List result = new ArrayList(items);
        result.sort(Comparator.comparingInt(item -> item instanceof StoreCategory && ((StoreCategory) item).getOrder() != null
                ? ((StoreCategory) item).getOrder() : Integer.MAX_VALUE));
        return result;
    }

    /** Some category holds apps that need no "plus" subscription. */
    public static boolean isFree(List categories) {
        for (Object category : categories) {
            if (((StoreCategory) category).getPlus() == null) return true;
        }
        return false;
    }

    /** Some category is offered with a "plus" subscription. */
    public static boolean isPaid(List categories) {
        for (Object category : categories) {
            if (((StoreCategory) category).getPlus() != null) return true;
        }
        return false;
    }

    /** Some category is a collection the store features. */
    public static boolean isFeatured(List categories) {
        for (Object category : categories) {
            if (((StoreCategory) category).getType() == StoreCategoryType.COLLECTION) return true;
        }
        return false;
    }
}
