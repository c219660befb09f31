/*
 * One row of the feed: its ItemType plus the payload for that type, an app list for APPS rows or a
 * category for CATEGORY rows.
 */
package app.market.featured;

import com.jalvazo.platform.model.store.StoreApp;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItem {
   private final List<StoreApp> apps;
   private final FeaturedCategory category;
   private final ItemType type;

   /**
    * Only type is checked; apps and category may be null, and nothing here ties them to the type.
    */
   public FeedItem(ItemType type, List<StoreApp> apps, FeaturedCategory category) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      this.type = type;
      this.apps = apps;
      this.category = category;
   }

   // Default-argument constructor: bits 2 and 4 of the mask leave apps and category unset.
   public FeedItem(ItemType type, List<StoreApp> apps, FeaturedCategory category, int defaultsMask, DefaultConstructorMarker marker) {
      // For example, mask 4 keeps apps and drops category, giving an APPS row, while mask 6 drops
      // both.
      this(type, (defaultsMask & 2) != 0 ? null : apps, (defaultsMask & 4) != 0 ? null : category);
   }

   public final List<StoreApp> getApps() {
      return this.apps;
   }

   public final FeaturedCategory getCategory() {
      return this.category;
   }

   public final ItemType getType() {
      return this.type;
   }
}
