/*
 * Static setter that places the assisted view model factory into IntegrationDetailFragment's
 * injected field.
 */
package app.integration.ui;

public abstract class ViewModelFactoryInjector {
   public static void injectViewModelFactory(IntegrationDetailFragment fragment,
         IntegrationSettingsViewModel.AssistedFactory factory) {
      fragment.viewModelAssistedFactory = factory;
   }
}
