/*
 * Host contract exposing two boolean flows plus view-binding and listener-setup hooks.
 */
package app.integration.host;

import kotlinx.coroutines.flow.Flow;

public interface IntegrationScreenHost {
  Flow<Boolean> getListViewModel();

  Flow<Boolean> getDetailViewModel();

  void bindViews();

  void setupListeners();
}
