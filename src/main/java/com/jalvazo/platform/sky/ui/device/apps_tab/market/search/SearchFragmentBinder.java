/*
 * Puts the assisted view-model factory into a search fragment by assigning its field directly.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search;

public abstract class SearchFragmentBinder {
  public static void bindState(AppStoreSearchFragment fragment, AppStoreSearchViewModel.AssistedFactory assistedViewModelFactory) {
    fragment.viewModelAssistedFactory = assistedViewModelFactory;
  }
}
