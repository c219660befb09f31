package com.jalvazo.platform.sky.ui.device.apps_tab.market.category;

/**
 * Abstract so it is never instantiated; it only hosts the static setter.
 */
public abstract class StoreCategoryBinder {

  // Injects the assisted view model factory into the fragment.
  public static void bindCategory(AppsFromStoreCategoryFragment fragment,
                                  AppsFromStoreCategoryViewModel.AssistedFactory factory) {
    fragment.viewModelAssistedFactory = factory;
  }

}
