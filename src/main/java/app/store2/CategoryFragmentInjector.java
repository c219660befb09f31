/*
 * Declares the single injection call that HiltCategoryFragment makes to supply dependencies to
 * AppsFromStoreCategoryFragment.
 */
package app.store2;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryFragment;

public interface CategoryFragmentInjector {
    void inject(AppsFromStoreCategoryFragment appsFromStoreCategoryFragment);
}
