/*
 * Callbacks the featured feed fires for app taps, app long-presses and category-header taps.
 */
package app.market.featured;

import com.jalvazo.platform.model.store.StoreApp;

public interface AppClickListener {
   void onAppClick(StoreApp storeApp);

   void onAppLongClick(StoreApp storeApp);

   void onCategoryClick(long categoryId, String categoryName);
}
