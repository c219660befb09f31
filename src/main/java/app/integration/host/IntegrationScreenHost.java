package app.integration.host;

import app.viewmodel.ScreenViewModel;

/**
 * Supplies the list and detail view models and wires up views and listeners for an integration
 * screen.
 */
public interface IntegrationScreenHost {
  ScreenViewModel getListViewModel();

  ScreenViewModel getDetailViewModel();

  void bindViews();

  void setupListeners();
}
